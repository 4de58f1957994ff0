package com.altator.navigator.utils;

import android.content.Context;

/**
 * dp to pixels and the screen width, as NaviActivity1 sizes its junction view.
 */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        return Utils.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
