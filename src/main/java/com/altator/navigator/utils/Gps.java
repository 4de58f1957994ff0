/*
 * Holds a latitude and longitude pair, set once in the constructor and read back through the two
 * getters.
 */
package com.altator.navigator.utils;

/**
 * A WGS-84 position (Utils.gcj_To_Gps84).
 */
public class Gps {
    private double wgLat;
    private double wgLon;

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }
}
