/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): lane information; this engine knows no lanes and reports none. */
package com.amap.api.navi.model;

public class AMapLaneInfo {
    public double pointLatitude, pointLongitude;
    /** Per lane: the recommended and the background lane kinds. */
    public int[] frontLane = new int[0], backgroundLane = new int[0];
}
