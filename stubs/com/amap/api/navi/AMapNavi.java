/* Plain stand-in of AMap's navigation engine (com.amap.api.navi). It plans a route straight between the points
 * it is given (see AMapNaviPath), up to three variants, and, once navigation starts, drives the chosen route at
 * the cruising speed, reporting position, guidance and voice text to its listeners every second on the main thread. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    public static final int GPSNaviMode = 1, EmulatorNaviMode = 2;
    private static final int MULTIPLE_ROUTES = 16;
    private static final String[] LABELS = {"推荐", "方案二", "方案三"};
    private static final String[] MANOEUVRES = {"", "", "左转", "右转", "向左前方行驶", "向右前方行驶", "向左后方行驶",
            "向右后方行驶", "掉头", "直行", "", "", "", "", "", "到达目的地"};
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    final List<AMapNaviView> views = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private AMapNaviPath path, route; // the selected route, the route being driven
    private AMapCarInfo carInfo;
    private int broadcastMode, naviType, step;
    private double driven;
    private boolean navigating;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    /** The engine is ready at once: a new listener hears onInitNaviSuccess, on the main thread. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) { listeners.remove(listener); }

    private List<AMapNaviListener> listeners() { return new ArrayList<>(listeners); }

    public void setBroadcastMode(int mode) { broadcastMode = mode; }

    public void setCarInfo(AMapCarInfo info) { carInfo = info; }

    /** The strategy code: the avoid/prefer flags, and whether up to three routes are wanted. */
    public int strategyConvert(boolean congestion, boolean cost, boolean highSpeed, boolean avoidHighSpeed, boolean multipleRoute) {
        return (congestion ? 1 : 0) | (cost ? 2 : 0) | (highSpeed ? 4 : 0) | (avoidHighSpeed ? 8 : 0) | (multipleRoute ? MULTIPLE_ROUTES : 0);
    }

    /** Plans from the first start point through the way points to the first end point. Variant 0 is straight;
     *  variants 1 and 2 leave each stretch to the right or left through a point off its middle. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        paths.clear();
        path = null;
        final int error = from == null || from.isEmpty() ? 3 : to == null || to.isEmpty() ? 6 : 0;
        final int[] ids = new int[error != 0 ? 0 : (strategy & MULTIPLE_ROUTES) != 0 ? 3 : 1];
        for (int v = 0; v < ids.length; v++) {
            List<NaviLatLng> stops = wayPoints == null ? new ArrayList<NaviLatLng>() : new ArrayList<>(wayPoints);
            stops.add(to.get(0));
            List<NaviLatLng> turns = new ArrayList<>();
            NaviLatLng a = from.get(0);
            turns.add(a);
            for (NaviLatLng b : stops) {
                if (v > 0) turns.add(aside(a, b, v == 1 ? 0.2 : -0.2));
                turns.add(b);
                a = b;
            }
            paths.put(ids[v] = v, new AMapNaviPath(turns, LABELS[v]));
        }
        path = paths.get(0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : listeners()) {
                    if (error == 0) {
                        l.onCalculateRouteSuccess(ids);
                        l.onCalculateRouteSuccess(new AMapCalcRouteResult());
                    } else {
                        l.onCalculateRouteFailure(error);
                        l.onCalculateRouteFailure(new AMapCalcRouteResult());
                    }
                }
            }
        });
        return error == 0;
    }

    /** The middle of a to b, moved sideways by k times their distance (right for k > 0). */
    private static NaviLatLng aside(NaviLatLng a, NaviLatLng b, double k) {
        double c = Math.cos(Math.toRadians((a.getLatitude() + b.getLatitude()) / 2));
        double north = b.getLatitude() - a.getLatitude(), east = (b.getLongitude() - a.getLongitude()) * c;
        return new NaviLatLng((a.getLatitude() + b.getLatitude()) / 2 - east * k,
                (a.getLongitude() + b.getLongitude()) / 2 + north * k / c);
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() { return paths; }

    public boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) return false;
        path = paths.get(id);
        return true;
    }

    public AMapNaviPath getNaviPath() { return path; }

    /** No traffic is known: the whole route is one stretch of unknown traffic. */
    public List<AMapTrafficStatus> getTrafficStatuses(int start, int distance) {
        return path == null ? Collections.<AMapTrafficStatus>emptyList()
                : Collections.singletonList(new AMapTrafficStatus(0, path.getAllLength()));
    }

    public int getNaviType() { return naviType; }

    /** Both types drive the selected route at the cruising speed. */
    public boolean startNavi(final int type) {
        if (path == null) return false;
        stopNavi();
        naviType = type;
        route = path;
        driven = 0;
        step = -1;
        navigating = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!navigating) return;
                for (AMapNaviListener l : listeners()) l.onStartNavi(type);
                speak(String.format("开始导航，全程%.1f公里，预计%d分钟", route.getAllLength() / 1000.0, (route.getAllTime() + 59) / 60));
            }
        });
        handler.post(tick);
        return true;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!navigating) return;
            boolean arrived = driven >= route.getAllLength();
            int speed = arrived ? 0 : AMapNaviPath.CRUISE_KMH;
            NaviInfo info = route.infoAt(driven, speed);
            AMapNaviLocation location = route.locationAt(driven, speed);
            for (AMapNaviListener l : listeners()) {
                l.onLocationChange(location);
                l.onNaviInfoUpdate(info);
            }
            for (AMapNaviView v : new ArrayList<>(views)) v.show(info);
            if (!arrived && info.getCurStep() != step) {
                step = info.getCurStep();
                speak("前方" + info.getCurStepRetainDistance() + "米" + MANOEUVRES[info.getIconType()]);
            }
            if (arrived) {
                stopNavi();
                speak("已到达目的地，本次导航结束");
                for (AMapNaviListener l : listeners()) {
                    if (naviType == EmulatorNaviMode) l.onEndEmulatorNavi();
                    else l.onArriveDestination();
                }
            } else if (navigating) {
                driven = Math.min(route.getAllLength(), driven + AMapNaviPath.CRUISE_KMH / 3.6);
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void speak(String text) {
        for (AMapNaviListener l : listeners()) l.onGetNavigationText(1, text);
    }

    public void stopNavi() {
        navigating = false;
        handler.removeCallbacks(tick);
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        paths.clear();
        path = null;
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }
}
