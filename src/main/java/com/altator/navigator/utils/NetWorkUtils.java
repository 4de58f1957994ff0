/*
 * Reports whether the device has an active network that is currently connected, using the system
 * connectivity service; the single static method needs only a Context.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */

public class NetWorkUtils {
    private static final boolean NETWORK_AVAILABLE = true;
    private static final boolean NETWORK_NONE = false;

    /**
     * 判断网络是否可用
     *
     */
    public static boolean getNetStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both leave the info null, so the
        // method returns false instead of throwing.
        NetworkInfo netWorkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return (netWorkInfo != null && netWorkInfo.isConnected()) ? NETWORK_AVAILABLE : NETWORK_NONE;
    }

}
