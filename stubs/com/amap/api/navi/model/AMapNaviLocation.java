/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): the car's position on the route. */
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final float speed, bearing;

    /** speed in km/h, bearing in degrees clockwise from north. */
    public AMapNaviLocation(NaviLatLng coord, float speed, float bearing) {
        this.coord = coord;
        this.speed = speed;
        this.bearing = bearing;
    }

    public NaviLatLng getCoord() { return coord; }

    /** The engine plans on a flat earth: no height. */
    public double getAltitude() { return 0; }

    public float getSpeed() { return speed; }

    public float getBearing() { return bearing; }

    /** The device's fix on the planned route is exact. */
    public float getAccuracy() { return 0; }
}
