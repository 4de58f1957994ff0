/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): a road link of a step. */
package com.amap.api.navi.model;

public class AMapNaviLink {
    private final String roadName;
    private final int roadClass;

    AMapNaviLink(String roadName, int roadClass) {
        this.roadName = roadName;
        this.roadClass = roadClass;
    }

    public String getRoadName() { return roadName; }

    /** 0 motorway, 1 national road, 6 urban expressway, 9 ordinary road, ... */
    public int getRoadClass() { return roadClass; }
}
