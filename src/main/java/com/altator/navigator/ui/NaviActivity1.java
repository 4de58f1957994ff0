/*
 * Runs truck turn-by-turn navigation on the AMap navigation SDK and lets the driver report road
 * problems from the map. A caller first stores the start point, end point and truck data through
 * the static setNaviLatLng; initView then puts the points into lists, onInitNaviSuccess builds the
 * truck profile and requests a route, and onCalculateRouteSuccess(int[]) starts emulated
 * navigation. Each location fix is kept in fields and reverse-geocoded, so the snippet of the
 * nearest POI is ready in ads. A report passes through aKeyTo, selected, problemCallBack and
 * postRoad, which sends the stored fix, lane and event to PostRoadPresenter.
 */
package com.altator.navigator.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.CrossOverlayOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.autonavi.ae.gmap.gloverlay.GLCrossVector;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.AkeyToPopuwindowListener;
import com.altator.navigator.contract.HelpListener;
import com.altator.navigator.contract.PostRoadContract;
import com.altator.navigator.contract.ProblemListener;
import com.altator.navigator.dialog.AKeyToPopuWindow;
import com.altator.navigator.dialog.HelpPopuWindow;
import com.altator.navigator.dialog.ProblemPopuWindow;
import com.altator.navigator.model.entity.SpeakInfo;
import com.altator.navigator.model.entity.TruckRouteInfo;
import com.altator.navigator.model.entity.netentity.IsPostRoad;
import com.altator.navigator.model.entity.netentity.UserEvent;
import com.altator.navigator.presenter.PostRoadPresenter;
import com.altator.navigator.utils.DateUtils;
import com.altator.navigator.utils.DensityUtils;
import com.altator.navigator.utils.Gps;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.NaviUtil;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;
import com.altator.navigator.utils.VoiceUtils;
import com.altator.navigator.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NaviActivity1 extends BaseActivity implements AMapNaviViewListener, AMapNaviListener, PostRoadContract.View, AkeyToPopuwindowListener, HelpListener, ProblemListener, GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "NaviActivity";
    /**
     * Static, so setNaviLatLng can fill these before the activity exists; initView adds them to
     * sList and eList as they are, so setNaviLatLng must run before the activity is launched.
     */
    protected static NaviLatLng mStartLatlng;
    protected static NaviLatLng mEndLatlng;
    /**
     * One-element origin and destination lists handed to calculateDriveRoute; each is filled once,
     * in initView.
     */
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    /**
     * Passed as the waypoint list to calculateDriveRoute; it is not assigned anywhere in this
     * class.
     */
    protected List<NaviLatLng> mWayPointList;
    private AMapNaviViewOptions options;
    private AMapNavi aMapNavi;
    private AKeyToPopuWindow mAKeToPopuWindow;
    private HelpPopuWindow helpPopuWindow;
    private ProblemPopuWindow problemPopuWindow;
    private AMapNaviView aMapNaviView;
    private PostRoadPresenter postRoadPresenter;
    /**
     * Lane names looked up by the backgroundLane value in showLaneInfo, so the order of entries
     * must match the SDK's lane codes.
     */
    String[] array = {"直行车道", "左转车道", "左转或直行车道", "右转车道",
            "右转或直行车道", "左掉头车道", "左转或者右转车道",
            " 左转或右转或直行车道", "右转掉头车道",
            "直行或左转掉头车道", "直行或右转掉头车道", "左转或左掉头车道",
            "右转或右掉头车道", "无", "无", "不可以选择该车道", "直行+左转+左掉头车道", "右转+右掉头,扩展 车道",
            "左转+右掉头 车道", "直行+右转+右掉头 车道", "左转+左掉头，扩展 车道", "公交车道", "空车道", "可变车道"};
    /**
     * Lane actions looked up by the frontLane value in showLaneInfo; the index space is the same
     * as array's.
     */
    String[] actions = {"直行", "左转", "左转或直行", "右转", "右转或这行",
            "左掉头", "左转或者右转",
            " 左转或右转或直行", "右转掉头", "直行或左转掉头", "直行或右转掉头",
            "左转或左掉头", "右转或右掉头", "无", "无", "不可以选择", "直行+左转+左掉头",
            "右转+右掉头,扩展", "左转+右掉头", "直行+右转+右掉头", "左转+左掉头，扩展", "公交车道", "空车道", "可变车道"};
    /**
     * Static truck profile read by onInitNaviSuccess and cleared in onDestroy, so each launch
     * needs a fresh setNaviLatLng call.
     */
    static TruckRouteInfo truckRouteInfo;
    GeocodeSearch geocoderSearch;
    /**
     * The permission problemCallBack checks before it posts a report; onActivityResult checks its
     * first entry again.
     */
    private String[] permissions2 = {Manifest.permission.READ_PHONE_STATE};

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviSetting() {
        Log.e(TAG, "onNaviSetting: " );
    }

    @Override
    public void onNaviCancel() {
        Log.e(TAG, "onNaviCancel: " );
        Log.e(TAG, "onNaviCancel: 11111111111111111111111111111111111111");
        // Closing the activity leads to onDestroy, which stops and destroys the navigation.
        finish();
    }

    @Override
    public void onNaviMapMode(int i) {
        Log.e(TAG, "onNaviMapMode: "+i );
    }

    @Override
    public void onNaviTurnClick() {
        Log.e(TAG, "onNaviTurnClick: " );
    }

    @Override
    public void onNextRoadClick() {
        Log.e(TAG, "onNextRoadClick: " );
    }

    @Override
    public void onScanViewButtonClick() {
        Log.e(TAG, "onScanViewButtonClick: " );
    }

    @Override
    public void onLockMap(boolean b) {
        Log.e(TAG, "onLockMap: " );
    }

    @Override
    public void onMapTypeChanged(int i) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override
    public void onNaviViewShowMode(int i) {
    }

    @Override
    public void onNaviViewLoaded() {
        Log.e(TAG, "onNaviViewLoaded: " );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navi;
    }

    @Override
    protected boolean hasHead() {
        return false;
    }

    @Override
    protected boolean hasBack() {
        return false;
    }

    @Override
    protected void getBack(View view) {

    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasTitleRight() {
        return false;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void getTitleRight(View view) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The view gets the lifecycle calls (onCreate here, then onResume, onPause and onDestroy
        // below) forwarded by hand; it relies on them to render.
        aMapNaviView =  findViewById(R.id.navi_view);
        aMapNaviView.setAMapNaviViewListener(this);
        aMapNaviView.onCreate(savedInstanceState);

        // getInstance returns the shared navigator. Registering this activity as its listener is
        // what brings in the callbacks below: init, route result, location, voice text and lane
        // info.
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Popup height scaled from the screen height against a 1334-pixel reference; on a
        // 1920-pixel screen this gives 1920*708/1334 = 1019 in integer division. It is passed to
        // both report popups.
        height = dm.heightPixels * 708 / 1334 ;

    }

    /**
     * Copies the two points into NaviLatLng objects and keeps the truck data in static fields for
     * the next launch; all three are read later by initView and onInitNaviSuccess.
     */
    public static void setNaviLatLng(LatLonPoint startPoint, LatLonPoint endPoint, TruckRouteInfo truckRouteInfo) {
        mStartLatlng = new NaviLatLng(startPoint.getLatitude(), startPoint.getLongitude());
        mEndLatlng = new NaviLatLng(endPoint.getLatitude(), endPoint.getLongitude());
        NaviActivity1.truckRouteInfo = truckRouteInfo;
    }

    @Override
    protected void initData() {
        // Created only once; onDestroy and onApiFail reuse the same presenter, so initData must
        // have run before either.
        if (postRoadPresenter == null) {
            postRoadPresenter = new PostRoadPresenter(this);
        }
        // Event 7 is sent on start and event 8 from onDestroy. onApiFail sends the same pairs again
        // when codes 7 and 8 fail.
        UserEvent userEvent = new UserEvent(7, 0, Utils.getIMEI(this), 2, new DateUtils().getDates());
        postRoadPresenter.userEvent(userEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        aMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        aMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The end event goes out before the navigator is torn down; a failure comes back through
        // onApiFail, which sends it once more.
        UserEvent userEvent = new UserEvent(8, 0, Utils.getIMEI(this), 3, new DateUtils().getDates());
        postRoadPresenter.userEvent(userEvent);
        /**
         * 导航销毁
         */
        aMapNavi.stopNavi();
        aMapNavi.destroy();
        aMapNaviView.onDestroy();
        // Cleared so a later launch cannot build its car profile from an old route's truck data.
        truckRouteInfo = null;
    }


    @Override
    public void onInitNaviFailure() {
        Log.e(TAG, "onInitNaviFailure: " );
    }

    @Override
    public void onInitNaviSuccess() {
        Log.e(TAG, "onInitNaviSuccess: " );
        // Stays 0 if strategyConvert throws, so a route is still requested with the default
        // strategy.
        int strategy = 0;
        try {
            strategy = aMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AMapCarInfo mCarInfo = new AMapCarInfo();
        //设置车型与车牌
        mCarInfo.setCarType("1");
        // The plate is the province prefix joined to the number, both taken from truckRouteInfo.
        mCarInfo.setCarNumber(truckRouteInfo.getProvince()+truckRouteInfo.getNumber());
        //设置车尺寸
        mCarInfo.setVehicleSize(""+truckRouteInfo.getTruckSize());
        //设置车载
        mCarInfo.setVehicleLoad(""+truckRouteInfo.getTruckLoad());
        //设置车重
        mCarInfo.setVehicleWeight(""+truckRouteInfo.getTruckWeight());
        //设置汽车长度与外宽外高
        mCarInfo.setVehicleLength("10");
        mCarInfo.setVehicleWidth(""+truckRouteInfo.getTruckWidth());
        mCarInfo.setVehicleHeight(""+truckRouteInfo.getTruckHeight());
        //设置车轴数
        mCarInfo.setVehicleAxis(""+truckRouteInfo.getTruckAxis());
        //设置是否载货
        mCarInfo.setVehicleLoadSwitch(true);
        //设置是否考虑限行
        mCarInfo.setRestriction(true);
        aMapNavi.setCarInfo(mCarInfo);
        // The route is computed with the truck profile set just above, so setCarInfo must come
        // first. The result arrives through the route callbacks, and
        // onCalculateRouteSuccess(int[]) then starts navigation.
        aMapNavi.calculateDriveRoute(sList,eList, mWayPointList, strategy);//算路
    }

    @Override
    public void onStartNavi(int type) {
        Log.e(TAG, "onStartNavi onStartNavi: " + type);
    }

    @Override
    public void onTrafficStatusUpdate() {
        Log.e(TAG, "onTrafficStatusUpdate: " );
    }


    /**
     * Derived from the screen height in initView and passed to AKeyToPopuWindow and
     * ProblemPopuWindow.
     */
    int height;
    /** The last navigation fix (GCJ-02), sent with a road report. */
    private double lat, lng, altitude;
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        // Every fix overwrites lat, lng and altitude, so postRoad always sends the latest
        // position; before the first fix they stay 0.0.
        lat = aMapNaviLocation.getCoord().getLatitude();
        lng = aMapNaviLocation.getCoord().getLongitude();
        altitude = aMapNaviLocation.getAltitude();
        // The geocoder is created on the first fix and reused after that, with this activity as
        // its listener.
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        // Looks up addresses within 200 of the fix, in AMap coordinates; the navigation fix is in
        // the same system, so no conversion is needed here.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200f,
                GeocodeSearch.AMAP);

        // Asynchronous; one request is sent per location update, and the answer comes back in
        // onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);


        Log.e(TAG, "onLocationChange: "+ aMapNaviLocation.getAccuracy() );
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On any other result code nothing changes and ads keeps its previous value.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            regeocodeAddress.getCity();

            // Only the first POI's snippet is used as the report address. With no POIs a toast is
            // shown and ads keeps either its default or the last address found.
            if (regeocodeAddress.getPois().size() > 0) {
                ads = regeocodeAddress.getPois().get(0).getSnippet();
            } else {
                ToastUtil.showToast(this, "当前位置附近没有建筑物,请重新选择位置");
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {
        // Each spoken prompt from the SDK is handed to VoiceUtils as a SpeakInfo with type 99 and
        // the current time.
        VoiceUtils.getInstance(this).setMessage(new SpeakInfo(99, s, System.currentTimeMillis()));
        LogUtils.e(s);
    }

    @Override
    public void onGetNavigationText(String s) {
        Log.e(TAG, "onGetNavigationText: " + s);
    }

    @Override
    public void onEndEmulatorNavi() {
        Log.e(TAG, "onEndEmulatorNavi: " );
    }


    @Override
    public void onArriveDestination() {
        Log.e(TAG, "onArriveDestination: " );
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        Log.e(TAG, "onCalculateRouteFailure: error=" + i);
    }

    @Override
    public void onReCalculateRouteForYaw() {
        Log.e(TAG, "onReCalculateRouteForYaw: " );
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        Log.e(TAG, "onReCalculateRouteForTrafficJam: " );
    }

    @Override
    public void onArrivedWayPoint(int i) {
        Log.e(TAG, "onArrivedWayPoint: "+i );
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
        Log.e(TAG, "onGpsOpenStatus: "+b );
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        Log.e(TAG, "getNextRoadName: " + naviInfo.getNextRoadName());
        Log.e(TAG, "NaviUtil: " + NaviUtil.formatKM(naviInfo.getCurStepRetainDistance()));
        Log.e(TAG, "getPathRetainTime: " + naviInfo.getPathRetainTime());
        Log.e(TAG, "getCurrentRoadName: " + naviInfo.getCurrentRoadName());
        Log.e(TAG, "getPathRetainDistance: " + naviInfo.getPathRetainDistance());
        Log.e(TAG, "getCurLink: " + naviInfo.getCurLink());
        Log.e(TAG, "getCurPoint: " + naviInfo.getCurPoint());
        Log.e(TAG, "getCurrentSpeed: " + naviInfo.getCurrentSpeed());
        Log.e(TAG, "getCurStep: " + naviInfo.getCurStep());
        Log.e(TAG, "getCurStepRetainTime: " + naviInfo.getCurStepRetainTime());

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
        Log.e(TAG, "onNaviInfoUpdated: " + aMapNaviInfo);
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        Log.e(TAG, "updateCameraInfo: " );
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
        Log.e(TAG, "updateIntervalCameraInfo: " );
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
        Log.e(TAG, "onServiceAreaUpdate: " );
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        Log.e(TAG, "showCross: " );
    }

    @Override
    public void hideCross() {
        Log.e(TAG, "hideCross: " );
    }

    private CrossOverlay crossOverlay;

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        Log.e(TAG, "showModeCross: ");

        try {
            // Builds the display attributes for the 3D junction view: a band across the full
            // screen width from 48dp to 300dp, with its background, border and arrow colours.
            GLCrossVector.AVectorCrossAttr crossAttr = new GLCrossVector.AVectorCrossAttr();
            crossAttr.stAreaRect = new Rect(0, DensityUtils.dp2px(getApplicationContext(), 48), DensityUtils.getScreenWidth(getApplicationContext()), DensityUtils.dp2px(getApplicationContext(), 300));
            crossAttr.stAreaColor = Color.argb(217, 95, 95, 95);
            crossAttr.fArrowBorderWidth = DensityUtils.dp2px(getApplicationContext(), 22);
            crossAttr.stArrowBorderColor = Color.argb(0, 0, 50, 20);
            crossAttr.fArrowLineWidth = DensityUtils.dp2px(getApplicationContext(), 18);
            crossAttr.stArrowLineColor = (Color.argb(255, 255, 253, 65));
            crossAttr.dayMode = false;
            // These later assignments override the ones a few lines up, so the width in effect is
            // 18 and dayMode ends as true.
            crossAttr.fArrowLineWidth = 18;
            crossAttr.stArrowLineColor = (Color.argb(255, 255, 253, 65));
            crossAttr.dayMode = true;



            Resources res = getResources();
            InputStream in;
            in = res.getAssets().open("b1.png");
            // Any earlier overlay is removed before a new one is added. crossOverlay keeps the
            // current one, and hideModeCross hides that one.
            if (crossOverlay != null) {
                crossOverlay.remove();
            }
            crossOverlay = aMapNaviView.getMap().addCrossOverlay(new CrossOverlayOptions()
                    .setAttribute(crossAttr)
                    .setRes(BitmapFactory.decodeStream(in)));
            // The SDK's model buffer for this junction supplies what the overlay draws.
            crossOverlay.setData(aMapModelCross.getPicBuf1());
            crossOverlay.setVisible(true);
            in.close();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void hideModeCross() {
        Log.e(TAG, "hideModeCross: " );
        // Only hidden, not removed; the next showModeCross removes it before adding a new overlay.
        if (crossOverlay != null) {
            crossOverlay.setVisible(false);
        }
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
        Log.e(TAG, "showLaneInfo: " );
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        Log.e(TAG, "showLaneInfo: "+aMapLaneInfo.pointLatitude+"--"+aMapLaneInfo.pointLongitude );
        StringBuffer sb = new StringBuffer();
        // Builds one sentence for all lanes. For example, with background codes {0, 1} and front
        // codes {0, 255} it reads 共2车道，第1车道为直行车道，当前车道可 直行，第2车道为左转车道.
        sb.append("共"+aMapLaneInfo.frontLane.length+"车道");
        for (int i = 0; i < aMapLaneInfo.frontLane.length; i++) {
            // backgroundLane is indexed with the length of frontLane, so both arrays are expected
            // to be the same length.
            int back = aMapLaneInfo.backgroundLane[i];
            int recommend = aMapLaneInfo.frontLane[i];
            Log.e("ggb", "---->>> background is " + back + " ; recommend is " + recommend);
            // A code past the end of a table throws inside this try, so that lane's text is left
            // out and the loop goes on to the next lane.
            try {
                sb.append("，第"+(i+1)+"车道为"+array[back]);
                // A front code of 255 adds no action text for that lane.
                if (recommend != 255) {
                    sb.append("，当前车道可 "+actions[recommend]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("showLaneInfo", sb.toString());
        Toast.makeText(this, sb.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideLaneInfo() {
        Log.e(TAG, "hideLaneInfo: " );
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Starts emulated navigation, which moves along the computed route instead of following
        // live GPS.
        aMapNavi.startNavi(AMapNavi.EmulatorNaviMode);
    }

    @Override
    public void notifyParallelRoad(int i) {
        Log.e(TAG, "notifyParallelRoad: " );
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        Log.e(TAG, "OnUpdateTrafficFacility: " );
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        Log.e(TAG, "OnUpdateTrafficFacility: " );
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
        Log.e(TAG, "OnUpdateTrafficFacility: " );
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        Log.e(TAG, "updateAimlessModeStatistics: " );
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        Log.e(TAG, "updateAimlessModeCongestionInfo: " );
    }

    @Override
    public void onPlayRing(int i) {
        Log.e(TAG, "onPlayRing: "+i );
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        Log.e(TAG, "onCalculateRouteSuccess: " );
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        Log.e(TAG, "onCalculateRouteFailure: " );
    }

    @Override
    public void onResult(int code, String msg) {

    }

    /**
     * Per-activity flags that let each of events 7 and 8 be sent again at most once.
     */
    private boolean startEventResent;
    private boolean endEventResent;

    @Override
    public void onApiFail(int code, String msg) {
        // A start (7) or end (8) event that failed is sent again once; sent again on a success, each
        // reply would send it once more, without end.
        switch (code) {
            case 7://启动
                // The flag is set before sending, so a second failure of the resent event finds it
                // true and sends nothing.
                if (!startEventResent) {
                    startEventResent = true;
                    UserEvent userEvent = new UserEvent(7, 0, Utils.getIMEI(this), 2, new DateUtils().getDates());
                    postRoadPresenter.userEvent(userEvent);
                }
                break;
            case 8://关闭
                if (!endEventResent) {
                    endEventResent = true;
                    UserEvent userEvent2 = new UserEvent(8, 0, Utils.getIMEI(this), 3, new DateUtils().getDates());
                    postRoadPresenter.userEvent(userEvent2);
                }
                break;
        }
    }

    public void direction() {

    }


    public void aKeyTo(View view) {
        // A new popup is built on each tap and stored, since problemCallBack later dismisses the
        // stored one.
        mAKeToPopuWindow = new AKeyToPopuWindow(this, this,height);
        mAKeToPopuWindow.showAtLocation(aMapNaviView, Gravity.BOTTOM, 0, 0);
        mAKeToPopuWindow.setFocusable(true);
    }

    public void help(View view) {
        helpPopuWindow = new HelpPopuWindow( this, this);
        helpPopuWindow.showAtLocation(aMapNaviView, Gravity.CENTER, 0, 0);
        helpPopuWindow.setFocusable(true);
    }

    @Override
    public void helpListener() {

    }

    int tfct = -1;
    int lnt = -1;
    int act = -1;

    @Override
    public void selected(int tfct) {
        this.tfct = tfct;
        LogUtils.e(tfct + "=position");
            problemPopuWindow = new ProblemPopuWindow(this, height, tfct, this);
            problemPopuWindow.showAtLocation(aMapNaviView, Gravity.BOTTOM, 0, 0);
            problemPopuWindow.setFocusable(true);
    }

    String dev;
    String pic = "测试图片地址";
    String ads = "当前位置附近没有建筑物";

    @Override
    public void problemCallBack(List<Integer> list2, int type) {
        LogUtils.e(list2.toString() + "=list");
        LogUtils.e(type + "= type");
        // If the permission is missing, a request is made and nothing is posted or dismissed; the
        // user must submit again once it is granted. The stored popup from aKeyTo must exist,
        // since it is dismissed here.
        if (isPermissions(permissions2, permissions2[0], "当前应用需要读取权限,是否跳转到设置页面打开读取权限")) {
            mAKeToPopuWindow.dismiss();
            problemPopuWindow.dismiss();
            postRoad(list2);
        }
    }

    /**
     * Needs a list of at least two entries. It fills the report fields from the device id, the
     * current time and the stored user id, then posts an IsPostRoad with code 6.
     */
    void postRoad(List<Integer> list) {

            dev = Utils.getIMEI(this);
            // ProblemPopuWindow sends two entries: the lane (lnt) and the event (act).
            lnt = list.get(0);
            act = list.get(1);
            String times = new DateUtils().getDates();
            String userId = Share.getInstance(this).getUserId();

            // The stored GCJ-02 fix goes through Utils.gcj_To_Gps84, and its getWgLat and getWgLon
            // values are sent, together with the altitude and the address in ads.
            Gps gps = Utils.gcj_To_Gps84(lat, lng);
            IsPostRoad isPostRoad = new IsPostRoad(6, 0, dev, tfct, lnt, act, pic, ads, times, userId,"cid", gps.getWgLat(), gps.getWgLon(), altitude);
            LogUtils.e(isPostRoad.toString());
            postRoadPresenter.postRoad(isPostRoad);
    }

    /**
     * Holds the message from the last denied check; goToAppSetting shows it in its dialog.
     */
    private String permissionsMessgae = "";

    /**
     * 判断是否有权限操作
     *
     * @param pers    传入的所有 权限
     * @param per     需要判断的权限
     * @param message 没有权限要提示的信息
     * @return true -> 有权限  false->没有权限,请求获取权限
     */
    boolean isPermissions(@NonNull String[] pers, String per, String message) {
        // Below API 23, permissions are granted at install time, so the check always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, per) == PackageManager.PERMISSION_GRANTED) {
                // 有权限
                return true;
            } else {
                // The message is saved and a request started, and false is returned at once; the
                // outcome of the request is not waited for here.
                permissionsMessgae = message;
                startRequestPermission(pers);
            }
        } else {
            // 有权限
            return true;
        }
        return false;
    }

    /**
     * One request code shared by the runtime permission request and the return from the settings
     * screen in onActivityResult.
     */
    private static final int  REQUEST_PERMISSIONS = 201;

    /***
     *  申请权限
     * @param pers
     */
    private void startRequestPermission(String[] pers) {
        ActivityCompat.requestPermissions(this, pers, REQUEST_PERMISSIONS);
    }


    /**
     * 提示跳转到系统设置去打开权限或者取消操作
     */
    private void goToAppSetting() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(permissionsMessgae);
        // The button labelled 确定 opens this app's details page in system settings, under the
        // shared request code, so the return lands in onActivityResult.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", NaviActivity1.this.getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_PERMISSIONS );
            }
        });
        // The button labelled 取消 closes the dialog and ends the activity.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returning from settings is checked again; while the permission is still denied the
            // dialog reopens, so the user either grants it or closes the activity through 取消.
            case REQUEST_PERMISSIONS:
                /**
                 *  重新判断是否有权限
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, permissions2[0]) != PackageManager.PERMISSION_GRANTED) {
                        LogUtils.e("权限未获取，正在去获取权限");
                        goToAppSetting();
                    } else {
                        LogUtils.e("权限已经获取");
                    }
                }
                break;
        }
    }
}
