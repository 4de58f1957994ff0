package com.altator.navigator.model.entity;

import java.io.Serializable;

/**
 * A stored position; Serializable, since Share stores it serialized.
 */
public class LatLonPointInfo implements Serializable {

    private double lat;
    private double lng;

    public LatLonPointInfo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
