package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of tripInfo: trip is the trip's id.
 */
public class TripInfo {

    private String token;
    private String trip;

    public TripInfo(String token, String trip) {
        this.token = token;
        this.trip = trip;
    }

    public String getToken() {
        return token;
    }

    public String getTrip() {
        return trip;
    }
}
