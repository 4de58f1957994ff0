/*
 * Same countdown-button behaviour as TimeCount with different styling. During ticks the view
 * cannot be clicked and shows the login_getcode2 background, six_9 text and the remaining seconds
 * with "s". On finish it gets the label back with gray text and the login_getcode background, and
 * becomes clickable again.
 */
package com.example.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.R;

// 计时器
public class TimeCount5 extends CountDownTimer {
    private TextView mTextView;
    private Context mContext;

    public TimeCount5(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mContext = context;
    }

    @Override
    public void onTick(long l) {
        mTextView.setBackgroundResource(R.drawable.login_getcode2);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.six_9));
        mTextView.setClickable(false);
        mTextView.setText((l / 1000) + "s");
    }


    @Override
    public void onFinish() {

        mTextView.setText("获取验证码");
        mTextView.setTextColor(mContext.getResources().getColor(R.color.gray));
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.login_getcode);
    }

}
