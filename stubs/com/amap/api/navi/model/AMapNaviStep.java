/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): a step of a route, from one manoeuvre to the next. */
package com.amap.api.navi.model;

import java.util.Collections;
import java.util.List;

public class AMapNaviStep {
    final double end;   // metres from the route's start to the step's end
    final int iconType; // manoeuvre at the step's end, see NaviInfo
    private final List<AMapNaviLink> links;

    AMapNaviStep(double end, int iconType, AMapNaviLink link) {
        this.end = end;
        this.iconType = iconType;
        links = Collections.singletonList(link);
    }

    public List<AMapNaviLink> getLinks() { return links; }
}
