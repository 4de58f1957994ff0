package com.altator.navigator.model.entity;

import java.io.Serializable;

/**
 * One searched place kept in the input history: name, address and position.
 */
public class HistoryInfo implements Serializable {

    private String name;
    private String address;
    private LatLonPointInfo point;

    public HistoryInfo(String name, String address, LatLonPointInfo point) {
        this.name = name;
        this.address = address;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPointInfo getPoint() {
        return point;
    }
}
