package com.altator.navigator.utils;

/**
 * Flags kept across screens. isShowLogin: the log-in prompt has been shown; cleared when the map closes.
 */
public class CacheActivity {
    public static boolean isShowLogin;
}
