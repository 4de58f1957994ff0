package com.example.socket.order;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class OrderBodyCreator {

    private static Map<Integer, Supplier<IOrderBody>> orderBodyMap = new HashMap<>();


    // Builds the class name Order0xNNNN from the id, padded to four hex digits
    @SuppressLint("NewApi")
    public static IOrderBody createOrderBody(int id) {
        String intStr = Integer.toHexString(id);
        StringBuilder sb = new StringBuilder();
        sb.append("com.example.socket.order.Order0x");
        for (int i = 0; i < 4 - intStr.length(); i++) {
            sb.append("0");
        }
        sb.append(intStr);
        try {
            Class<?> cls = Class.forName(sb.toString());
            return (IOrderBody) cls.newInstance();
        } catch (Exception e) {
        }
        return null;
    }

    public static void init() {

    }
}
