/*
 * Drives a resend-code button from a CountDownTimer. Each tick shows the remaining whole seconds
 * with an "s" and keeps the view unclickable, with the prove_click background and white text.
 * Finishing restores the label, green text, the prove background and clickability.
 */
package com.example.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.R;

// 计时器
public class TimeCount extends CountDownTimer {
    private TextView mTextView;
    private Context mContext;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mContext = context;
    }

    @Override
    public void onTick(long l) {
        mTextView.setBackgroundResource(R.drawable.prove_click);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        mTextView.setClickable(false);
        // Integer division truncates, e.g. 59999 ms shows "59s".
        mTextView.setText((l / 1000) + "s");
    }


    @Override
    public void onFinish() {

        mTextView.setText("获取验证码");
        mTextView.setTextColor(mContext.getResources().getColor(R.color.green));
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.prove);
    }

}
