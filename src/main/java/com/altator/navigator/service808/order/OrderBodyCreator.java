package com.altator.navigator.service808.order;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class OrderBodyCreator {

    private static Map<Integer, Supplier<IOrderBody>> orderBodyMap = new HashMap<>();


    // Builds the class name Order0xNNNN from the id, padded to four upper-case hex digits; an id
    // without a class gets an empty body, which decodes nothing, so a decoded order always has a body
    @SuppressLint("NewApi")
    public static IOrderBody createOrderBody(int id) {
        String intStr = Integer.toHexString(id).toUpperCase();
        StringBuilder sb = new StringBuilder();
        sb.append("com.altator.navigator.service808.order.Order0x");
        for (int i = 0; i < 4 - intStr.length(); i++) {
            sb.append("0");
        }
        sb.append(intStr);
        try {
            Class<?> cls = Class.forName(sb.toString());
            return (IOrderBody) cls.newInstance();
        } catch (Exception e) {
        }
        return new BaseOrderBody();
    }

    public static void init() {

    }
}
