package com.altator.navigator.service808.order.Utils;

/**
 * Log of the order codec; plain standard output, so the codec also runs outside Android.
 */
public final class Logger {

    public static void Info(String msg) {
        System.out.println(msg);
    }
}
