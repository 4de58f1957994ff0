/*
 * Pairs a map Marker from the AMap SDK with a long time value; both fields are package-visible,
 * set by the constructor and read or replaced through the accessors.
 */
package com.example.model.entity;

import com.amap.api.maps.model.Marker;

public class MarkerInfo {

    long time;
    Marker marker;

    public MarkerInfo(long time, Marker marker) {
        this.time = time;
        this.marker = marker;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
