package com.altator.navigator.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckStep;

import java.util.List;

/**
 * A truck route on the map, drawn as DrivingRouteOverlay draws a driving route; colourful, the
 * line takes the traffic colour of each section.
 */
public class TruckRouteColorfulOverLay extends DrivingRouteOverlay {

    public TruckRouteColorfulOverLay(Context context, AMap aMap, TruckPath path, LatLonPoint start, LatLonPoint target, List<LatLonPoint> throughPoints) {
        super(context, aMap, start, target, throughPoints);
        for (TruckStep step : path.getSteps()) {
            addStep(step.getPolyline(), step.getTMCs());
        }
    }

    public void setIsColorfulline(boolean colorful) {
        this.colorful = colorful;
    }
}
