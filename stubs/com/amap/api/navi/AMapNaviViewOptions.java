/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): the settings of the navigation view. */
package com.amap.api.navi;

import android.graphics.Bitmap;

/**
 * Settings are stored but never read, so none of them changes the view here, unlike the library,
 * where they shape the navigation view.
 */
public class AMapNaviViewOptions {
    private boolean layoutVisible = true, trafficLine = true, autoLockCar = true, afterRouteAutoGray, laneInfoShow = true,
            realCrossDisplayShow = true, modeCrossDisplayShow = true, autoNaviViewNightMode, trafficBarEnabled = true;
    private Bitmap carBitmap;

    public void setLayoutVisible(boolean b) { layoutVisible = b; }

    public void setTrafficLine(boolean b) { trafficLine = b; }

    public void setAutoLockCar(boolean b) { autoLockCar = b; }

    public void setAfterRouteAutoGray(boolean b) { afterRouteAutoGray = b; }

    public void setLaneInfoShow(boolean b) { laneInfoShow = b; }

    public void setRealCrossDisplayShow(boolean b) { realCrossDisplayShow = b; }

    public void setModeCrossDisplayShow(boolean b) { modeCrossDisplayShow = b; }

    public void setAutoNaviViewNightMode(boolean b) { autoNaviViewNightMode = b; }

    public void setTrafficBarEnabled(boolean b) { trafficBarEnabled = b; }

    public void setCarBitmap(Bitmap bitmap) { carBitmap = bitmap; }
}
