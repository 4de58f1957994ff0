/*
 * Countdown for a code-request button: each tick greys the TextView, disables clicks and shows the
 * remaining seconds, and finishing restores the label, main color, clicks and normal background.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.altator.navigator.R;

public class TimeCount extends CountDownTimer {


    private Context mContext;
    private TextView mTextView;


    public TimeCount(long millisInFuture, long countDownInterval, TextView tv, Context mContext) {
        super(millisInFuture, countDownInterval);
        this.mTextView = tv;
        this.mContext = mContext;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setBackgroundResource(R.drawable.prove_click);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.six_9));
        mTextView.setClickable(false);
        // Integer division truncates, so 59,800 ms shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setTextColor(mContext.getResources().getColor(R.color.main_color));
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.prove);
    }


}
