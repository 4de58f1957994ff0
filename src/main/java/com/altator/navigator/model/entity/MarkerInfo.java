/*
 * Pairs an AMap Marker with a long time value in a plain mutable holder. It has no logic, and its
 * getters return exactly what the constructor or setters stored.
 */
package com.altator.navigator.model.entity;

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
