/*
 * Logs messages at error level under one tag; a null message becomes "null".
 */
package com.altator.navigator.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "navigator";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
