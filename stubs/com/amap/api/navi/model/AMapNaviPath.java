/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): a planned route. The engine has no road
 * network: a route runs straight between its turn points, with a point every ~50 m, and is driven at a fixed
 * cruising speed. It knows no road names, tolls, traffic lights or traffic. */
package com.amap.api.navi.model;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMapNaviPath {
    public static final int CRUISE_KMH = 60;
    private static final String ROAD = "无名道路";
    private final List<NaviLatLng> coords = new ArrayList<>();
    private final List<Double> at = new ArrayList<>(); // metres from the start to each point
    private final List<AMapNaviStep> steps = new ArrayList<>();
    private final String labels;

    /** A route through turns (at least two points); each stretch between two turns is a step. */
    public AMapNaviPath(List<NaviLatLng> turns, String labels) {
        this.labels = labels;
        coords.add(turns.get(0));
        at.add(0d);
        for (int t = 1; t < turns.size(); t++) {
            NaviLatLng a = turns.get(t - 1), b = turns.get(t);
            double d = AMapUtils.calculateLineDistance(latLng(a), latLng(b)), start = at.get(at.size() - 1);
            int n = Math.max(1, (int) Math.ceil(d / 50));
            for (int k = 1; k <= n; k++) {
                coords.add(new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * k / n,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * k / n));
                at.add(start + d * k / n);
            }
            int icon = t == turns.size() - 1 ? 15 : turn(bearing(b, turns.get(t + 1)) - bearing(a, b));
            steps.add(new AMapNaviStep(start + d, icon, new AMapNaviLink(ROAD, 9)));
        }
    }

    private static LatLng latLng(NaviLatLng p) { return new LatLng(p.getLatitude(), p.getLongitude()); }

    private static double bearing(NaviLatLng a, NaviLatLng b) {
        double c = Math.cos(Math.toRadians(a.getLatitude()));
        return Math.toDegrees(Math.atan2((b.getLongitude() - a.getLongitude()) * c, b.getLatitude() - a.getLatitude()));
    }

    /** The manoeuvre (NaviInfo icon type) for a change of heading in degrees, positive to the right. */
    private static int turn(double change) {
        double d = ((change % 360) + 540) % 360 - 180, a = Math.abs(d);
        int right = d > 0 ? 1 : 0;
        return a < 10 ? 9 : a < 45 ? 4 + right : a < 135 ? 2 + right : a < 170 ? 6 + right : 8;
    }

    /** Guidance after driving `driven` metres at speed km/h. */
    public NaviInfo infoAt(double driven, int speed) {
        int s = 0;
        while (s < steps.size() - 1 && steps.get(s).end <= driven) s++;
        double left = getAllLength() - driven;
        return new NaviInfo(s, (int) Math.max(0, steps.get(s).end - driven), (int) left, (int) (left * 3.6 / CRUISE_KMH),
                speed, steps.get(s).iconType, ROAD, s + 1 < steps.size() ? ROAD : "目的地");
    }

    /** Position after driving `driven` metres at speed km/h. */
    public AMapNaviLocation locationAt(double driven, float speed) {
        int i = 1;
        while (i < coords.size() - 1 && at.get(i) < driven) i++;
        NaviLatLng a = coords.get(i - 1), b = coords.get(i);
        double len = at.get(i) - at.get(i - 1), f = len > 0 ? Math.min(1, Math.max(0, (driven - at.get(i - 1)) / len)) : 1;
        NaviLatLng p = new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
        return new AMapNaviLocation(p, speed, (float) ((bearing(a, b) + 360) % 360));
    }

    public List<NaviLatLng> getCoordList() { return coords; }

    public List<AMapNaviStep> getSteps() { return steps; }

    /** Metres. */
    public int getAllLength() { return (int) Math.round(at.get(at.size() - 1)); }

    /** Seconds at the cruising speed. */
    public int getAllTime() { return (int) (getAllLength() * 3.6 / CRUISE_KMH); }

    public int getTollCost() { return 0; }

    public List<NaviLatLng> getLightList() { return Collections.emptyList(); }

    public String getLabels() { return labels; }
}
