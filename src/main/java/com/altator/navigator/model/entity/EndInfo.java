package com.altator.navigator.model.entity;

/**
 * The end of a route kept in the navigation history.
 */
public class EndInfo extends HistoryInfo {

    public EndInfo(String name, String address, LatLonPointInfo point) {
        super(name, address, point);
    }
}
