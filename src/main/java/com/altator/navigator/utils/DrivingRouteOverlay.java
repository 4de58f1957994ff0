/*
 * Draws a route on an AMap from lists of points per step and traffic (TMC) sections. The
 * constructors fill stepLines and stepTmcs through addStep. addToMap then flattens them into one
 * points list with a parallel colors list, adds a single polyline and the markers, and keeps them
 * so removeFromMap can take them off. zoomToSpan reads the points that addToMap collected, so it
 * frames the whole line only after addToMap has run.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.altator.navigator.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route on the map: one line through the steps' points (coloured by traffic when colourful),
 * start and end markers, a node marker at each step and a marker at each through point.
 */
public class DrivingRouteOverlay {
    private static final int COLOR_DEFAULT = 0xFF537EDC;
    private final Context context;
    private final AMap aMap;
    private final LatLonPoint start;
    private final LatLonPoint target;
    private final List<LatLonPoint> throughPoints;
    private final List<List<LatLonPoint>> stepLines = new ArrayList<>();
    private final List<List<TMC>> stepTmcs = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Points of the line in drawing order; colors holds one colour per point at the same index,
     * for colorValues.
     */
    private final List<LatLng> points = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private Polyline polyline;
    private boolean nodeIconVisible = true;
    protected boolean colorful;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint target, List<LatLonPoint> throughPoints) {
        this(context, aMap, start, target, throughPoints);
        for (DriveStep step : path.getSteps()) {
            addStep(step.getPolyline(), step.getTMCs());
        }
    }

    DrivingRouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint target, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        this.start = start;
        this.target = target;
        this.throughPoints = throughPoints;
    }

    /**
     * Keeps stepLines and stepTmcs the same length, with step i at index i in both, by storing an
     * empty list for a null argument, so addToMap can index both.
     */
    void addStep(List<LatLonPoint> line, List<TMC> tmcs) {
        stepLines.add(line == null ? new ArrayList<LatLonPoint>() : line);
        stepTmcs.add(tmcs == null ? new ArrayList<TMC>() : tmcs);
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        // Clearing first lets addToMap run again, for instance after colorful changes, without
        // leaving the previous line and markers on the map or doubling the points.
        removeFromMap();
        addPoint(start, COLOR_DEFAULT);
        for (int i = 0; i < stepLines.size(); i++) {
            if (!stepLines.get(i).isEmpty()) {
                // Each step's first point gets a white dot marker, which is still added but hidden
                // when nodeIconVisible is false.
                addMarker(stepLines.get(i).get(0), dot(0xFFFFFFFF), nodeIconVisible);
            }
            // A colourful step with traffic data is drawn from the polylines of its TMC sections,
            // each point coloured by its section's status; otherwise the step's own points are
            // drawn in COLOR_DEFAULT.
            if (colorful && !stepTmcs.get(i).isEmpty()) {
                for (TMC tmc : stepTmcs.get(i)) {
                    addPoints(tmc.getPolyline(), color(tmc.getStatus()));
                }
            } else {
                addPoints(stepLines.get(i), COLOR_DEFAULT);
            }
        }
        addPoint(target, COLOR_DEFAULT);
        PolylineOptions options = new PolylineOptions().addAll(points).width(18).color(COLOR_DEFAULT);
        // colorValues gives each vertex the colour at its index in colors; when not colourful, the
        // line uses COLOR_DEFAULT alone.
        polyline = aMap.addPolyline(colorful ? options.colorValues(colors) : options);
        if (throughPoints != null) {
            for (LatLonPoint p : throughPoints) {
                addMarker(p, dot(0xFFFF9900), true);
            }
        }
        addMarker(start, BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_start_point), true);
        addMarker(target, BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_end_point), true);
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        points.clear();
        colors.clear();
    }

    /** Moves the camera so that start, end, through points and the line all show. */
    public void zoomToSpan() {
        // Without both ends there is nothing to frame, so the camera stays where it is.
        if (start == null || target == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(latLng(start)).include(latLng(target));
        for (LatLng p : points) {
            builder.include(p);
        }
        if (throughPoints != null) {
            for (LatLonPoint p : throughPoints) {
                builder.include(latLng(p));
            }
        }
        // The 100 is the padding in pixels left around the bounds.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    private void addPoints(List<LatLonPoint> line, int color) {
        if (line != null) {
            for (LatLonPoint p : line) {
                addPoint(p, color);
            }
        }
    }

    private void addPoint(LatLonPoint p, int color) {
        if (p != null) {
            points.add(latLng(p));
            colors.add(color);
        }
    }

    private void addMarker(LatLonPoint p, Bitmap icon, boolean visible) {
        if (p != null) {
            // The anchor centres the icon on the point, and the marker is kept so removeFromMap
            // can remove it.
            markers.add(aMap.addMarker(new MarkerOptions().position(latLng(p)).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon)).visible(visible)));
        }
    }

    private static LatLng latLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    private static Bitmap dot(int color) {
        // A 16 by 16 square filled with one colour serves as the icon for step nodes and through
        // points.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The colour of an AMap traffic status. */
    private static int color(String status) {
        // A null status becomes the empty string, which matches no case and gets the default
        // colour. The cases are AMap's Chinese status words for smooth, slow, congested and
        // heavily congested traffic.
        switch (status == null ? "" : status) {
            case "畅通":
                return 0xFF00BE3C;
            case "缓行":
                return 0xFFFFBA00;
            case "拥堵":
                return 0xFFF31C1C;
            case "严重拥堵":
                return 0xFFA80000;
            default:
                return COLOR_DEFAULT;
        }
    }
}
