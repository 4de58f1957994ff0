/*
 * A plain ViewPager under its own name; its OnPageChangeListener only extends the support one, so
 * its implementations are accepted wherever that one is.
 */
package com.altator.navigator.down;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The player's pager of images and videos.
 */
public class NoPreloadViewPager extends ViewPager {
    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
