/*
 * Countdown that shows whole remaining seconds on a TextView and keeps the latest remaining
 * milliseconds in time. When it finishes, and only if isSend was set beforehand, it sets
 * MyApplication.isAutoSend, shows "0s" and calls helpListeners with the constructor's type on
 * BaseActivity.baseActivity.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.altator.navigator.application.MyApplication;
import com.altator.navigator.base.BaseActivity;

public class TimeCount2 extends CountDownTimer {

    private int type;
    private TextView mTextView;
    public long time;
    public boolean isSend = false;


    public TimeCount2(long millisInFuture, long countDownInterval, TextView tv, Context mContext, int type) {
        super(millisInFuture, countDownInterval);
        this.mTextView = tv;
        this.type = type;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.time = millisUntilFinished;
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public boolean isSend() {
        return isSend;
    }

    @Override
    public void onFinish() {

        // Without isSend, finishing changes nothing and the text keeps the last tick's value.
        if (isSend) {
            //开始发送
            MyApplication.isAutoSend = true;
            mTextView.setText("0s");
            BaseActivity.baseActivity.helpListeners(type);
        }
    }
}
