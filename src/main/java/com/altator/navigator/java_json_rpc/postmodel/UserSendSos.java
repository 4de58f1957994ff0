/*
 * Holds the token, the position as two strings, the event text and an int trigger type, all fixed
 * by the constructor. Gson writes each of them under its field name.
 */
package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of v20userSendSos: an SOS from the position lng, lat.
 */
public class UserSendSos {

    private String token;
    /**
     * The constructor takes lng before lat, so callers must pass longitude first; a swapped pair
     * still builds but names another place.
     */
    private String lng;
    private String lat;
    private String event;
    private int triggertype;

    public UserSendSos(String token, String lng, String lat, String event, int triggertype) {
        this.token = token;
        this.lng = lng;
        this.lat = lat;
        this.event = event;
        this.triggertype = triggertype;
    }

    public String getToken() {
        return token;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getEvent() {
        return event;
    }

    public int getTriggertype() {
        return triggertype;
    }
}
