/*
 * Adds nothing to RoundProgressBar; both constructors pass straight through, the two-argument one
 * being the one layout inflation calls.
 */
package com.altator.navigator.down;

import android.content.Context;
import android.util.AttributeSet;

import com.altator.navigator.customview.RoundProgressBar;

/**
 * The download dialog's progress ring.
 */
public class CustomCircleProgressBar extends RoundProgressBar {
    public CustomCircleProgressBar(Context context) {
        super(context);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
