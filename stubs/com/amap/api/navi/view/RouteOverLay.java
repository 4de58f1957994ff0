/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): draws a planned route on a real AMap as a
 * polyline, with start and end markers. */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap aMap;
    private AMapNaviPath path;
    private Bitmap startBitmap = dot(Color.GREEN), endBitmap = dot(Color.RED); // null: no marker
    private RouteOverlayOptions options;
    private boolean trafficLine, trafficLightsVisible;
    private float transparency = 1, zIndex;
    private Polyline line;
    private Marker start, end;

    /**
     * In this stub the Context is ignored, unlike the SDK class, which uses it for its resources;
     * the default start and end markers are green and red dots drawn in code.
     */
    public RouteOverLay(AMap aMap, AMapNaviPath path, Context context) {
        this.aMap = aMap;
        this.path = path;
    }

    private static Bitmap dot(int color) {
        Bitmap b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        new Canvas(b).drawCircle(12, 12, 11, p);
        return b;
    }

    public void setAMapNaviPath(AMapNaviPath path) { this.path = path; }

    public AMapNaviPath getAMapNaviPath() { return path; }

    public void setStartPointBitmap(Bitmap b) { startBitmap = b; }

    public void setEndPointBitmap(Bitmap b) { endBitmap = b; }

    /** With the traffic line on, the route is drawn with the options' (unknown) traffic texture. */
    public void setTrafficLine(boolean on) { trafficLine = on; }

    /** No traffic lights are known, so none are drawn either way. */
    public void setTrafficLightsVisible(boolean visible) { trafficLightsVisible = visible; }

    public void setRouteOverlayOptions(RouteOverlayOptions options) { this.options = options; }

    public void setTransparency(float t) {
        transparency = t;
        if (line != null) line.setTransparency(t);
    }

    public void setZindex(int z) {
        zIndex = z;
        if (line != null) line.setZIndex(z);
    }

    public void addToMap() {
        removeFromMap();
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng p : path.getCoordList()) points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        // Unlike the SDK overlay, which colours the route by traffic, this stub draws the whole
        // route as one polyline of a fixed blue, 30 pixels wide.
        PolylineOptions o = new PolylineOptions().addAll(points).width(30).color(Color.rgb(0, 145, 255))
                .transparency(transparency).zIndex(zIndex);
        if (trafficLine && options != null && options.getUnknownTraffic() != null)
            o.setUseTexture(true).setCustomTexture(BitmapDescriptorFactory.fromBitmap(options.getUnknownTraffic()));
        line = aMap.addPolyline(o);
        if (startBitmap != null) start = aMap.addMarker(new MarkerOptions().position(points.get(0))
                .icon(BitmapDescriptorFactory.fromBitmap(startBitmap)));
        if (endBitmap != null) end = aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(BitmapDescriptorFactory.fromBitmap(endBitmap)));
    }

    public void removeFromMap() {
        if (line != null) line.remove();
        if (start != null) start.remove();
        if (end != null) end.remove();
        line = null;
        start = end = null;
    }
}
