/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): the textures a RouteOverLay draws a route with. */
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class RouteOverlayOptions {
    private Bitmap smoothTraffic, unknownTraffic, slowTraffic, jamTraffic, veryJamTraffic, arrowOnTrafficRoute;

    public void setSmoothTraffic(Bitmap b) { smoothTraffic = b; }

    public void setUnknownTraffic(Bitmap b) { unknownTraffic = b; }

    public void setSlowTraffic(Bitmap b) { slowTraffic = b; }

    public void setJamTraffic(Bitmap b) { jamTraffic = b; }

    public void setVeryJamTraffic(Bitmap b) { veryJamTraffic = b; }

    public void setArrowOnTrafficRoute(Bitmap b) { arrowOnTrafficRoute = b; }

    /** This engine knows no traffic, so a route is drawn with the unknown-traffic texture. */
    public Bitmap getUnknownTraffic() { return unknownTraffic; }
}
