/*
 * Timer used as a repeating loop: the constructor turns the text red and starts the image's frame
 * animation, ticks do nothing, and onFinish restarts it until setFinish(true) is called.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;

public class TimeCount4 extends CountDownTimer {

    private boolean isFinish = false;

    /**
     * The ImageView's background must be an AnimationDrawable, or the cast throws
     * ClassCastException.
     */
    public TimeCount4(long millisInFuture, long countDownInterval, Context mContext, ImageView iv, TextView mTextView) {
        super(millisInFuture, countDownInterval);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.red));
        ((AnimationDrawable) iv.getBackground()).start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    @Override
    public void onFinish() {
        if (!isFinish) {
            start();
        }

    }
}
