package com.altator.navigator.utils;

import java.text.DecimalFormat;

public class NaviUtil {

    /** Under 1000 m in metres ("800米"), else km with one decimal ("1.2公里"). */
    public static String formatKM(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        return new DecimalFormat("0.#").format(meters / 1000.0) + "公里";
    }
}
