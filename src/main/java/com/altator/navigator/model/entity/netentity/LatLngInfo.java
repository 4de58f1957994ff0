package com.altator.navigator.model.entity.netentity;

/**
 * A position, latitude first.
 */
public class LatLngInfo {

    private double lat;
    private double lng;

    public LatLngInfo(double lat, double lng) {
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
