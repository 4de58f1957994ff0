/*
 * A ScrollView that passes only one sixth of each fling velocity to the base class, so a fast
 * swipe coasts a shorter distance.
 */
package com.altator.navigator.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    public void fling(int velocityY) {
        // Integer division truncates, so a velocity of 1000 becomes 166.
        super.fling(velocityY/6);
    }
}
