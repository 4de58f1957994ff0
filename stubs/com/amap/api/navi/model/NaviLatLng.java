/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): a point of a route. */
package com.amap.api.navi.model;

public class NaviLatLng {
    private final double latitude, longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }
}
