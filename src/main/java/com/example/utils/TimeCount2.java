/*
 * Counts down on a TextView in whole seconds and keeps the last remaining milliseconds in time.
 * When the timer ends with isSend set, it sets MyApplication.isAutoSend, shows "0s" and calls
 * BaseActivity.helpListeners with the type given at construction. Otherwise finishing changes
 * nothing and the last tick's text stays.
 */
package com.example.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.application.MyApplication;
import com.example.base.BaseActivity;

public class TimeCount2 extends CountDownTimer {
    private TextView mTextView;
    public long time;
    private int type;
    public boolean isSend;

    public TimeCount2(long millisInFuture, long countDownInterval, TextView textView,
                      Context context, int type) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.type = type;
    }

    @Override
    public void onTick(long l) {
        time = l;
        mTextView.setText((l / 1000) + "s");
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public boolean isSend() {
        return isSend;
    }

    @Override
    public void onFinish() {
        if (isSend) {
            MyApplication.isAutoSend = true;
            mTextView.setText("0s");
            BaseActivity.helpListeners(type);
        }
    }

}
