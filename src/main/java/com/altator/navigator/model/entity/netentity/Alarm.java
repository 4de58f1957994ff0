/*
 * Pairs an int warning code with the position where it was raised. Analysis.getJourneyInfo builds
 * one of these for each entry of a trip's "alarmList", taking the code from "message" and the
 * position from "lnglat".
 */
package com.altator.navigator.model.entity.netentity;

/**
 * @Description: 多个警告的经纬度
 */
public class Alarm {
    //警告
    private int message;
    //对应的经纬度
    private com.altator.navigator.model.entity.netentity.LatLngInfo latLng;

    public Alarm() {

    }

    public Alarm(int message, com.altator.navigator.model.entity.netentity.LatLngInfo latLng) {
        this.message = message;
        this.latLng = latLng;
    }

    /**
     * Only the position is set here, so message keeps its default of 0 until setMessage is called.
     */
    public Alarm(com.altator.navigator.model.entity.netentity.LatLngInfo latLng) {
        this.latLng = latLng;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public com.altator.navigator.model.entity.netentity.LatLngInfo getLatLng() {
        return latLng;
    }

    public void setLatLng(com.altator.navigator.model.entity.netentity.LatLngInfo latLng) {
        this.latLng = latLng;
    }
}
