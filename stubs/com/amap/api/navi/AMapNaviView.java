/* Plain stand-in of AMap's navigation engine (com.amap.api.navi): the navigation view. It draws no map (no GL
 * here); while resumed it shows each guidance report's next manoeuvre on its next-turn view, and it keeps the
 * follow-the-car (locked) or overview state. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.OverviewButtonView;

public class AMapNaviView extends FrameLayout {
    private AMapNavi navi;
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private NextTurnTipView nextTurnTipView;
    private OverviewButtonView overviewButtonView;
    private DriveWayView driveWayView;
    private int naviMode;
    private boolean resumed, locked = true;

    private MapView mapView;

    public AMapNaviView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** The map under the guidance (for overlays such as a junction view); it draws nothing here. */
    public AMap getMap() {
        if (mapView == null) mapView = new MapView(getContext());
        return mapView.getMap();
    }

    public void onCreate(Bundle savedInstanceState) {
        navi = AMapNavi.getInstance(getContext());
        navi.views.add(this);
    }

    public void onResume() { resumed = true; }

    public void onPause() { resumed = false; }

    public void onDestroy() {
        resumed = false;
        if (navi != null) navi.views.remove(this);
    }

    void show(NaviInfo info) {
        if (resumed && nextTurnTipView != null) nextTurnTipView.setIconType(info.getIconType());
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) { this.listener = listener; }

    /** 0 car heading up, 1 north up. */
    public void setNaviMode(int mode) { naviMode = mode; }

    public AMapNaviViewOptions getViewOptions() { return options; }

    public void setViewOptions(AMapNaviViewOptions options) { this.options = options; }

    public void setLazyNextTurnTipView(NextTurnTipView view) { nextTurnTipView = view; }

    public void setLazyOverviewButtonView(OverviewButtonView view) { overviewButtonView = view; }

    public void setLazyDriveWayView(DriveWayView view) { driveWayView = view; }

    public void recoverLockMode() { lock(true); }

    public void displayOverview() { lock(false); }

    private void lock(boolean lock) {
        boolean changed = locked != lock;
        locked = lock;
        if (changed && listener != null) listener.onLockMap(lock);
    }
}
