/*
 * Countdown for a code-request button: while counting, the TextView gets the login_getcode2
 * background, grey text, no clicks and the remaining seconds; finishing restores the label, main
 * color, clicks and login_getcode background.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.altator.navigator.R;

public class TimeCount5 extends CountDownTimer {


    private Context mContext;
    private TextView mTextView;


    public TimeCount5(long millisInFuture, long countDownInterval, TextView tv, Context mContext) {
        super(millisInFuture, countDownInterval);
        this.mTextView = tv;
        this.mContext = mContext;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setBackgroundResource(R.drawable.login_getcode2);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.six_9));
        mTextView.setClickable(false);
        // Integer division truncates, so 1,500 ms shows "1s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setTextColor(mContext.getResources().getColor(R.color.main_color));
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.login_getcode);
    }


}
