/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): a speed camera on the way; this engine knows none. */
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
    /** Speed limit of the camera in km/h, 0 for none. */
    public int getCameraSpeed() { return 0; }
}
