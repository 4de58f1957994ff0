/*
 * Pairs an int message code with a LatLngInfo position; three constructors allow neither, both, or
 * only the position to be set.
 */
package com.example.model.entity.netentity;

public class Alarm {

    private int message;
    private LatLngInfo latLng;

    public Alarm() {
    }

    public Alarm(int message, LatLngInfo latLng) {
        this.message = message;
        this.latLng = latLng;
    }

    /**
     * Sets only the position; message stays 0, the same value the no-argument constructor leaves.
     */
    public Alarm(LatLngInfo latLng) {
        this.latLng = latLng;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public LatLngInfo getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLngInfo latLng) {
        this.latLng = latLng;
    }
}
