package com.umeng.socialize;

/**
 * Stand-in of UMeng socialize's settings (the sign-in service is not rebuilt). The stand-in
 * authorizes on every getPlatformInfo, as isNeedAuthOnGetUserInfo(true), the code's setting, asks.
 */
public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
