/*
 * Holds a token, the page window and a TripObject filter, all fixed by the constructor. Since
 * pages count from 0, page 2 with pageSize 10 asks for the 21st to 30th trips.
 */
package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of tripList: one page, counted from 0, of the trips that trip_object selects.
 */
public class TripList {

    private String token;
    private int page;
    private int pageSize;
    /**
     * Gson nests the whole TripObject as a JSON object under the key trip_object.
     */
    private TripObject trip_object;

    public TripList(String token, int page, int pageSize, TripObject trip_object) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
        this.trip_object = trip_object;
    }

    public String getToken() {
        return token;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public TripObject getTrip_object() {
        return trip_object;
    }
}
