/*
 * Runs a seconds countdown on one TextView while a second view is shown. The constructor applies
 * the starting state at once through setInfo, before start is ever called: the first view reads
 * "60" in green and cannot be clicked. Ticks show the bare number of seconds. Finishing hides the
 * second view and restores the label, the six_9 color and clickability.
 */
package com.example.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.example.R;

public class TimeCount3 extends CountDownTimer {
    private Context mContext;
    private TextView mTextView;
    private TextView mTextView2;

    public TimeCount3(long millisInFuture, long countDownInterval, TextView textView, TextView textView2,
                      Context context) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mTextView2 = textView2;
        this.mContext = context;
        setInfo();
    }

    public void setInfo() {
        // This 60 is fixed text and does not follow millisInFuture.
        mTextView.setText("60");
        mTextView.setTextColor(mContext.getResources().getColor(R.color.green));
        mTextView.setClickable(false);
        mTextView2.setVisibility(View.VISIBLE);
        mTextView2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long l) {
        mTextView.setText(l / 1000 + "");
    }

    @Override
    public void onFinish() {
        mTextView2.setVisibility(View.GONE);
        mTextView.setText("获取验证码");
        mTextView.setTextColor(mContext.getResources().getColor(R.color.six_9));
        mTextView.setClickable(true);
    }

}
