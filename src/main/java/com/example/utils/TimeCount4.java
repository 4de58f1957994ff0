/*
 * Animates a warning icon and text color in 200 ms steps and repeats until told to stop. Each tick
 * picks one of three images from the remaining time. onFinish restarts the same timer unless
 * setFinish(true) was called first.
 */
package com.example.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;

public class TimeCount4 extends CountDownTimer {
    private Context mContext;
    private ImageView mImageView;
    private TextView mTextView;
    private int[] imageArray = new int[]{R.mipmap.warning_1, R.mipmap.warning_2, R.mipmap.warning_3};
    private boolean isFinish = false;

    public TimeCount4(long millisInFuture, long countDownInterval, Context context, ImageView imageView,
                      TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.mImageView = imageView;
        this.mTextView = textView;
    }

    @Override
    public void onTick(long l) {
        // Remaining time in 200 ms units picks the frame. E.g. 599 ms gives 2, case 1: red text
        // and warning_2; 399 ms gives 1, case 0: white text and warning_3. Values under 200 or
        // from 800 up match no case and leave the views as they are.
        int last = (int) (l / 200);
        switch (last - 1) {
            case 0:
                mTextView.setTextColor(Color.WHITE);
                mImageView.setImageResource(imageArray[2]);
                break;
            case 1:
                mTextView.setTextColor(Color.parseColor("#F74848"));
                mImageView.setImageResource(imageArray[1]);
                break;
            case 2:
                mTextView.setTextColor(Color.parseColor("#F74848"));
                mImageView.setImageResource(imageArray[0]);
                break;
        }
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
