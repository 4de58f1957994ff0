package com.altator.navigator.model.entity;

/**
 * The start of a route kept in the navigation history.
 */
public class StartInfo extends HistoryInfo {

    public StartInfo(String name, String address, LatLonPointInfo point) {
        super(name, address, point);
    }
}
