/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): the traffic of a stretch of the route. */
package com.amap.api.navi.model;

public class AMapTrafficStatus {
    private final int status, length;

    /** status 0 unknown, 1 smooth, 2 slow, 3 jam, 4 heavy jam; length in metres. */
    public AMapTrafficStatus(int status, int length) {
        this.status = status;
        this.length = length;
    }

    public int getStatus() { return status; }

    public int getLength() { return length; }
}
