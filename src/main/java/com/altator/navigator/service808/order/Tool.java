package com.altator.navigator.service808.order;

/**
 * Byte helpers of the orders (big-endian, as the protocol writes numbers) and the distance
 * between two points.
 */
public class Tool {

    public static byte[] int2bytes(int i) {
        return new byte[]{(byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i};
    }

    public static byte[] short2bytes(int i) {
        return new byte[]{(byte) (i >> 8), (byte) i};
    }

    /**
     * "180102030405" gives 18 01 02 03 04 05; an odd length gets a leading 0.
     */
    public static byte[] str2Bcd(String s) {
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] bcd = new byte[s.length() / 2];
        for (int i = 0; i < bcd.length; i++) {
            bcd[i] = (byte) (Character.digit(s.charAt(2 * i), 16) << 4 | Character.digit(s.charAt(2 * i + 1), 16));
        }
        return bcd;
    }

    /**
     * Great-circle distance in metres between two points given in degrees.
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double a = Math.sin(Math.toRadians(lat2 - lat1) / 2);
        double b = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double h = a * a + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * b * b;
        return 2 * 6378137 * Math.asin(Math.sqrt(h));
    }
}
