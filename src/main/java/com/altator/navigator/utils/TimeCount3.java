/*
 * Countdown for a code-request control paired with a second view. Construction at once sets the
 * first view to "60", main color and unclickable, and shows the second view. Ticks show bare whole
 * seconds, and finishing hides the second view and restores a grey, clickable label.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.altator.navigator.R;

public class TimeCount3 extends CountDownTimer {

    private Context mContext;
    private TextView mTextView;
    private TextView mTextView2;


    public TimeCount3(long millisInFuture, long countDownInterval, TextView tv, TextView tv2, Context mContext) {
        super(millisInFuture, countDownInterval);
        this.mTextView = tv;
        this.mTextView2 = tv2;
        this.mContext = mContext;
        // Runs at construction, so the views change before start() is called, and "60" is shown
        // whatever millisInFuture is.
        setInfo();
    }

    public void setInfo() {
        mTextView.setText("60");
        mTextView.setTextColor(mContext.getResources().getColor(R.color.main_color));
        mTextView.setClickable(false);
        mTextView2.setVisibility(View.VISIBLE);
        mTextView2.setVisibility(View.VISIBLE);
    }


    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        mTextView2.setVisibility(View.GONE);
        mTextView.setText("获取验证码");
        mTextView.setTextColor(mContext.getResources().getColor(R.color.six_9));
        mTextView.setClickable(true);
    }
}
