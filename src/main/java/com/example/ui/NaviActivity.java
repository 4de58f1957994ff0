/*
 * Runs the turn-by-turn driving navigation screen on top of the AMap navigation SDK, and sends
 * trip data from it to the backend. initView configures the map view and starts GPS navigation.
 * initData then registers this activity with the presenters, the MQTT service and the
 * abnormal-driving detector, and sends a trip-start event. Location callbacks feed reverse
 * geocoding and a throttled GPS upload, and NaviInfo callbacks refresh the guidance text and
 * traffic bar. MQTT messages and detector alerts are posted to mHandler, which queues voice
 * prompts or flashes the warning banner. Report popups collect a road problem, which is posted
 * using the last known coordinates and geocoded address. onDestroy stops navigation, detaches the
 * listeners and sends a trip-end event if onArriveDestination never did.
 */
package com.example.ui;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomButtonView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.R;
import com.example.application.MyApplication;
import com.example.base.BaseActivity;
import com.example.contract.AkeyToPopuwindowListener;
import com.example.contract.PostGpsContract;
import com.example.contract.PostRoadContract;
import com.example.contract.ProblemListener;
import com.example.contract.SendSMSContract;
import com.example.dialog.AKeyToPopuWindow;
import com.example.dialog.ProblemPopuWindow;
import com.example.listener.MqttMessageCallBack;
import com.example.model.entity.MqttInfo;
import com.example.model.entity.PostGpsInfo;
import com.example.model.entity.VoiceInfo;
import com.example.model.entity.netentity.IsPostGps;
import com.example.model.entity.netentity.IsPostRoad;
import com.example.model.entity.netentity.UserEvent;
import com.example.network.Analysis;
import com.example.presenter.PostGpsPresenter;
import com.example.presenter.PostRoadPresenter;
import com.example.utils.DateUtils;
import com.example.utils.DetectionAbnormal;
import com.example.utils.DetectionAbnormalCallBack;
import com.example.utils.GPSUtils;
import com.example.utils.Gps;
import com.example.utils.LogUtils;
import com.example.utils.MapUtil;
import com.example.utils.NaviUtil;
import com.example.utils.Share;
import com.example.utils.ToastUtil;
import com.example.utils.UMEventUtils;
import com.example.utils.Utils;
import com.example.utils.Voice;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the listener for every source it registers with (navigation engine, navi
 * view, geocoder, presenters, MQTT, detector, popups and clicks), so every result from those
 * sources comes back to methods of this class.
 */
public class NaviActivity extends BaseActivity implements AMapNaviViewListener,
        AMapNaviListener, PostRoadContract.View, AkeyToPopuwindowListener,
        ProblemListener, GeocodeSearch.OnGeocodeSearchListener, SendSMSContract.View, PostGpsContract.View, MqttMessageCallBack, DetectionAbnormalCallBack, View.OnClickListener {
    /**
     * The warning banner views: handler case 5 shows them and makes top_navi_b blink, and case 6
     * hides them and stops the blink.
     */
    private RelativeLayout warning_rela;
    private TextView warning_text;
    private RelativeLayout top_navi_b;

    ImageView naviExit;
    ImageView mImAlarm;
    ImageView mImCondition;
    ImageView naviExit2;
    View speedView;
    TextView speed;
    LinearLayout speedLin;
    TextView speedOut;
    TextView naviContinue;
    TextView exit;
    TextView cancel;

    TextView distance;
    TextView distanceUnit;
    TextView nextRoadName;
    TextView thisRoadName;
    TextView curStepRetainDistance;
    TextView curStepRetainTime;


    private AMapNaviView aMapNaviView;   // 导航界面
    private AMapNavi aMapNavi;  //导航

    private AMapNaviViewOptions options;
    private NextTurnTipView mNextTurnTipView;   // 路线转向提示
    private DriveWayView mDriveWayView;   // 车道线
    private OverviewButtonView mOverviewButtonView;   // 全览按钮
    private TrafficProgressBar mTrafficBarView;  //实景光柱图
    private ZoomButtonView mZoomButtonView;  //缩放列表

    /**
     * The three exit panels form a small state machine driven by onLockMap and onClick. stopNavi
     * is the normal top bar, stopNavi1 is the exit confirmation, and stopNavi2 is shown while the
     * map is unlocked.
     */
    LinearLayout stopNavi;   //顶部退出
    LinearLayout stopNavi1;  //v底部退出弹窗
    LinearLayout stopNavi2;

    private AKeyToPopuWindow mAKeToPopuWindow;  //一键上报
    private ProblemPopuWindow problemPopuWindow;  //问题选择

    private PostRoadPresenter postRoadPresenter;
    private PostGpsPresenter postGpsPresenter;
    private long timeInfo = 0;
    private Location location;
    private GPSUtils gps;
    private String[] permissions2 = new String[]{Manifest.permission.READ_PHONE_STATE};
    /**
     * Tracks whether the overview button currently shows the whole route (true) or the car-locked
     * view (false).
     */
    private boolean isClick;
    /**
     * Tracks whether the congestion colouring on the route line is switched off. It starts false
     * because initView turns the traffic line on.
     */
    boolean isClick2;
    /**
     * Set only by onArriveDestination, so that onDestroy does not send a second trip-end event
     * after arrival.
     */
    private boolean tripEnded;
    /**
     * tfct is stored by selected() and combined with the problem choices in problemCallBack to
     * give lnt and act for the road report.
     */
    int tfct = 0, lnt = 0, act = 0;
    /**
     * ads starts with a default text and is overwritten by each successful reverse geocode. pic is
     * sent unchanged in every road report.
     */
    String dev, pic = "测试图片地址", ads = "当前位置附近没有建筑物";
    GeocodeSearch geocoderSearch;
    private LatLonPoint latLonPoint;
    /**
     * Updated on each location callback. They stay 0.0 until the first fix, so a road report made
     * before any fix carries 0,0.
     */
    private double lat = 0.0;
    private double lng = 0.0;
    /**
     * Popup height in pixels, derived from the screen height in initView and passed to both report
     * popups.
     */
    int height;
    private double altitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navi1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        /***
         * @method 设置保持屏幕常亮
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // All views must be looked up before initData runs, because initData and the navigation
        // callbacks use them without null checks.
        warning_rela = (RelativeLayout) findViewById(R.id.warning_rela);
        warning_text = (TextView) findViewById(R.id.warning_text);
        top_navi_b = (RelativeLayout) findViewById(R.id.top_navi_b);
        naviExit = (ImageView) findViewById(R.id.naviExit);
        mImAlarm = (ImageView) findViewById(R.id.mImAlarm);
        mImCondition = (ImageView) findViewById(R.id.mImCondition);

        naviExit2 = (ImageView) findViewById(R.id.naviExit2);
        speedView = (View) findViewById(R.id.speedView);
        speed = (TextView) findViewById(R.id.speed);
        speedLin = (LinearLayout) findViewById(R.id.speedLin);
        speedOut = (TextView) findViewById(R.id.speedOut);
        naviContinue = (TextView) findViewById(R.id.naviContinue);
        exit = (TextView) findViewById(R.id.exit);
        cancel = (TextView) findViewById(R.id.cancel);

        distance = (TextView) findViewById(R.id.distance);
        distanceUnit = (TextView) findViewById(R.id.distanceUnit);
        nextRoadName = (TextView) findViewById(R.id.nextRoadName);
        thisRoadName = (TextView) findViewById(R.id.thisRoadName);
        curStepRetainDistance = (TextView) findViewById(R.id.curStepRetainDistance);
        curStepRetainTime = (TextView) findViewById(R.id.curStepRetainTime);

        naviExit.setOnClickListener(this);
        exit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        naviExit2.setOnClickListener(this);
        naviContinue.setOnClickListener(this);
        mImCondition.setOnClickListener(this);

        stopNavi = (LinearLayout) findViewById(R.id.stopNavi);
        stopNavi1 = (LinearLayout) findViewById(R.id.stopNavi1);
        stopNavi2 = (LinearLayout) findViewById(R.id.stopNavi2);
        // Only the top exit bar starts visible. The confirmation and continue panels appear later
        // through onClick or onLockMap.
        stopNavi1.setVisibility(View.GONE);
        stopNavi2.setVisibility(View.GONE);
        gps = GPSUtils.getGps();
        location = gps.getLocation();

        aMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        aMapNaviView.setAMapNaviViewListener(this);
        // The navi view wraps a map view, so it must get onCreate here and the matching onResume,
        // onPause and onDestroy calls further down.
        aMapNaviView.onCreate(savedInstanceState);

        // AMapNavi is an application-wide singleton. The listener added here must be removed in
        // onDestroy, or the engine would keep calling back into a finished activity.
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);

        /**
         * 动态计算高度
         */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Scales the screen height by 708/1334 with integer arithmetic. For example, a
        // 1920-pixel-high screen gives 1920*708/1334 = 1019 pixels.
        height = dm.heightPixels * 708 / 1334;

        // The view options are set before startNavi, so the first route drawing already uses the
        // custom car icon, the traffic line and the hidden default layout.
        options = aMapNaviView.getViewOptions();
        options.setLayoutVisible(false);   //底部visibility设置
        options.setTrafficLine(true);  //设置线路上是否显示交通拥挤情况
        options.setAutoLockCar(true);   //自动锁车
        options.setAfterRouteAutoGray(true);  //设置走过的路线是否置灰
        options.setLaneInfoShow(true);   //设置是否显示车道信息
        options.setRealCrossDisplayShow(false);   //设置是否显示路口放大
        options.setModeCrossDisplayShow(false);   //设置是否显示路口模型
        options.setCarBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car)); //设置车标
        aMapNaviView.setViewOptions(options);

        // Navigation starts before the lazy views are attached. nextTurnTip, overviewButton,
        // driceWay and trafficProgress only bind custom widgets into the running view.
        startNavi();
        nextTurnTip();
        overviewButton();
        driceWay();
        trafficProgress();
        audio();
    }

    /**
     * @method 开始导航
     */
    public void startNavi() {
        // GPSNaviMode follows the device's real positions, so guidance advances only as the car
        // actually moves.
        aMapNavi.startNavi(AMapNavi.GPSNaviMode);
    }

    /**
     * Makes the hardware volume keys adjust the music stream while this screen is in front.
     */
    public void audio() {
        /**
         * 音量   播报&系统
         */
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * 动画
     */

    public void shanshuo() {
        // Fades from fully opaque to transparent in 300 ms and back in reverse mode without end,
        // giving a 600 ms blink. Only clearAnimation in handler case 6 stops it.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);

        top_navi_b.startAnimation(alphaAnimation);

    }

    /**
     * 路线转向提示
     */
    public void nextTurnTip() {
        mNextTurnTipView = (NextTurnTipView) findViewById(R.id.myNextTurnTipView);
        // Replaces the SDK's turn arrows with the icon set supplied by MapUtil.
        mNextTurnTipView.setCustomIconTypes(getResources(), MapUtil.getInstance(this).getCustomIcon());
        aMapNaviView.setLazyNextTurnTipView(mNextTurnTipView);
    }

    /**
     * 全览按钮
     */
    public void overviewButton() {
        mOverviewButtonView = (OverviewButtonView) findViewById(R.id.myOverviewButtonView);
        aMapNaviView.setLazyOverviewButtonView(mOverviewButtonView);
        mOverviewButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap alternates between the route overview and the car-locked follow mode,
                // with isClick remembering which one is showing.
                if (isClick == true) {
                    aMapNaviView.recoverLockMode();
                    isClick = false;
                } else {
                    aMapNaviView.displayOverview();
                    isClick = true;
                }
            }
        });
    }

    /**
     * 车道线
     */
    public void driceWay() {
        mDriveWayView = (DriveWayView) findViewById(R.id.myDriveWayView);
        aMapNaviView.setLazyDriveWayView(mDriveWayView);
    }

    /**
     * 实景光柱图
     */
    public void trafficProgress() {
        // The SDK's built-in traffic bar is turned off so that only the custom TrafficProgressBar
        // shows. onNaviInfoUpdate refreshes that bar on each update.
        options.setTrafficBarEnabled(false);
        aMapNaviView.setViewOptions(options);
        // Each traffic state gets its own colour, running from blue for unknown through green,
        // amber and red to dark red for severe jams.
        mTrafficBarView = (TrafficProgressBar) findViewById(R.id.myTrafficBar);
        //未知交通状态颜色
        mTrafficBarView.setUnknownTrafficColor(Color.parseColor("#0091FF"));
        //畅通颜色
        mTrafficBarView.setSmoothTrafficColor(Color.parseColor("#00BA1F"));
        //缓慢颜色
        mTrafficBarView.setSlowTrafficColor(Color.parseColor("#FFBA00"));
        //拥堵颜色
        mTrafficBarView.setJamTrafficColor(Color.parseColor("#F31D20"));
        //严重拥堵颜色
        mTrafficBarView.setVeryJamTrafficColor(Color.parseColor("#A8090B"));
    }

    /**
     * 地图缩放
     */
    private void zoomButton() {
        mZoomButtonView = (ZoomButtonView) findViewById(R.id.myZoomButtonView);
        aMapNaviView.setLazyZoomButtonView(mZoomButtonView);
    }


    @Override
    protected void initData() {
        /**
         * 顶部警示图标
         */
        Glide.with(this)
                .load(R.drawable.icon_alarm)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImAlarm);

        /**
         * 隐藏
         */
        mImAlarm.setVisibility(View.GONE);
        // The speed-limit views stay hidden until updateCameraInfo reports a camera with a nonzero
        // limit.
        speedLin.setVisibility(View.GONE);
        speedView.setVisibility(View.GONE);

        // Clearing this flag enables the periodic GPS upload in onLocationChange. onDestroy sets
        // it back to true.
        MyApplication.isDebug = false;
        if (postGpsPresenter == null)
            postGpsPresenter = new PostGpsPresenter(this);
        if (postRoadPresenter == null)
            postRoadPresenter = new PostRoadPresenter(this);
        // MapActivity.mqttConnection must already be set up when this screen opens. Registering
        // here makes MQTT messages arrive at mqttMessage instead of the previous callback.
        MapActivity.mqttConnection.mqttService.setMqttMessageCallBack(this);
        DetectionAbnormal.getInstance(this).setDetectionAbnormalCallBack(this);
        // User event 7 marks the start of the trip. If it fails, onApiFail sends it once more.
        postRoadPresenter.userEvent(new UserEvent(7, 0, Utils.getIMEI(this), 2, new DateUtils().getDates()));
    }


    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onInitNaviFailure() {
        LogUtils.e("onInitNaviFailure: ");
    }

    @Override
    public void onStartNavi(int type) {
        LogUtils.e("onStartNavi onStartNavi: " + type);
    }

    @Override
    public void onTrafficStatusUpdate() {
        LogUtils.e("onTrafficStatusUpdate: ");
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        /**
         * @method 设置定位监听  每5秒发送一次车辆状态
         */
        lat = location.getCoord().getLatitude();
        lng = location.getCoord().getLongitude();
        altitude=location.getAltitude();
        // The geocoder is created on the first fix and reused afterwards.
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(NaviActivity.this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        latLonPoint = new LatLonPoint(lat, lng);
        // Asks for the address within 200 metres of the fix, with coordinates given in the AMap
        // system. The answer arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
        // This throttles the upload. The first fix stores startTime, and a later fix more than
        // 5000 ms after it posts and clears startTime. With fixes every second from T, the one at
        // T+6000 posts, and the next fix only restarts the timer. Posting is skipped while
        // MyApplication.isDebug is true.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        } else {
            endTime = System.currentTimeMillis();
            if (endTime - startTime > 5000 && !MyApplication.isDebug) {
                startTime = 0;
                // Both calls take position, bearing, speed and altitude from the navi callback's
                // own location.
                DetectionAbnormal.getInstance(this).setInfo(
                        new PostGpsInfo(
                                5,
                                0,
                                Utils.getIMEI(this),
                                (float) lat,
                                (float) lng,
                                location.getBearing() + "",
                                location.getSpeed() + "",
                                Share.getInstance(this).getUserId(),
                                "",
                                new DateUtils().getDates(),
                                System.currentTimeMillis(),
                                location.getAltitude()
                        ));
                postGpsPresenter
                        .postGps(new IsPostGps(
                                5,
                                0,
                                Utils.getIMEI(this),
                                (float) lat,
                                (float) lng,
                                location.getBearing(),
                                location.getSpeed(),
                                Share.getInstance(this).getUserId(),
                                "A000XXX",
                                new DateUtils().getDates(),
                                System.currentTimeMillis(),
                                location.getAltitude()
                        ));
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 1000 updates ads. On any other code the previous address is kept.
        if (rCode == 1000) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            regeocodeAddress.getCity();
            if (regeocodeAddress.getPois().size() > 0) {
                // Uses the snippet of the nearest returned POI as the report address, and falls
                // back to a fixed text when there are no POIs.
                ads = regeocodeAddress.getPois().get(0).getSnippet();
            } else {
                ads = "无名道路";
            }
        }

    }

    @Override
    public void onGetNavigationText(int i, String s) {
        LogUtils.e("onGetNavigationText: " + s);
        // Guidance phrases go into the shared voice queue with type 3, the same number onDestroy
        // passes to deleteListByKey when the screen closes.
        Voice.getInstance(NaviActivity.this).addList(new VoiceInfo(3, s, System.currentTimeMillis() + "", ""));
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {
        LogUtils.e("onEndEmulatorNavi: ");
        // Sends trip-end event 8 when emulated navigation finishes. tripEnded is not set here.
        postRoadPresenter.userEvent(new UserEvent(8, 0, Utils.getIMEI(this), 3, new DateUtils().getDates()));
    }

    @Override
    public void onArriveDestination() {
        // Marks the trip as ended before sending event 8, so onDestroy will not send it again.
        tripEnded = true;
        postRoadPresenter.userEvent(new UserEvent(8, 0, Utils.getIMEI(this), 3, new DateUtils().getDates()));
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    /**
     * 开始导航状态。UI视图加载成功后将收到此回调。
     */
    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    /**
     * 按返回按钮后监听
     *
     * @return true表示拦截了事件，不再返回页面，false则默认返回页面
     */
    @Override
    public boolean onNaviBackClick() {
        // Returning false leaves the back press to its default handling instead of consuming it
        // here.
        return false;
    }

    @Override
    public void onNaviCancel() {
        LogUtils.e("onNaviCancel: ");
        // finish() leads to onDestroy, which handles the trip-end event and shuts down navigation.
        finish();
    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviMapMode(int mapMode) {
        LogUtils.e("onNaviMapMode: " + mapMode);
    }

    /**
     * 转向点击
     */
    @Override
    public void onNaviTurnClick() {
        LogUtils.e("onNaviTurnClick: ");
    }

    /**
     * 下一个道路的点击
     */
    @Override
    public void onNextRoadClick() {
        LogUtils.e("onNextRoadClick: ");
    }

    @Override
    public void onScanViewButtonClick() {
        Log.e("dev", "onScanViewButtonClick: ");
    }

    /**
     * @param b false 自由状态   true  锁定底部状态
     */
    @Override
    public void onLockMap(boolean b) {
        // When locked, only the top exit bar shows. When the user has panned the map, that bar
        // becomes INVISIBLE (it keeps its space) and the continue panel appears.
        if (b) {
            stopNavi.setVisibility(View.VISIBLE);
            stopNavi1.setVisibility(View.GONE);
            stopNavi2.setVisibility(View.GONE);
        } else {
            stopNavi.setVisibility(View.INVISIBLE);
            stopNavi1.setVisibility(View.GONE);
            stopNavi2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNaviViewShowMode(int mode) {

    }

    /**
     * @method 生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        // These forward the activity lifecycle to the map view and analytics, pairing with
        // aMapNaviView.onCreate in initView.
        aMapNaviView.onResume();
        MobclickAgent.onResume(this);
        UMEventUtils.navigation_click(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        aMapNaviView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Setting the flag first stops any location callback that is still queued from posting GPS
        // data.
        MyApplication.isDebug = true;
        // Removes queued entries with key 3, the type used for guidance text, so that no stale
        // instructions are spoken after leaving.
        Voice.getInstance(this).deleteListByKey(3);
        super.onDestroy();
        DetectionAbnormal.getInstance(this).setDetectionAbnormalCallBack(null);
        // Drops pending MQTT and alert messages so the handler no longer touches this activity's
        // views.
        mHandler.removeCallbacksAndMessages(null);
        // Sends the trip-end event only if onArriveDestination has not already sent it.
        if (!tripEnded)
            postRoadPresenter.userEvent(new UserEvent(8, 0, Utils.getIMEI(this), 3, new DateUtils().getDates()));
        // The navigation singleton outlives the activity, so navigation must be stopped and this
        // listener detached before the view is destroyed.
        aMapNavi.stopNavi();
        aMapNavi.removeAMapNaviListener(this);
        aMapNaviView.onDestroy();
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
        LogUtils.e("updateIntervalCameraInfo限速: " + aMapNaviCameraInfo.getCameraSpeed());
    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * @param aMapNaviInfo
     * @method 设置导航界面
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo aMapNaviInfo) {

        /**
         * @method 上  第一行
         */
        /**
         *  @param aMapNaviInfo.getCurStepRetainDistance()     当前路段剩余距离
         */
        distance.setText(NaviUtil.formatKM(aMapNaviInfo.getCurStepRetainDistance()));
        // The current speed is shown in km/h, even though the speed row is hidden until a speed
        // camera is reported.
        speed.setText(aMapNaviInfo.getCurrentSpeed()+"km/h");
        nextRoadName.setText(aMapNaviInfo.getNextRoadName());
        // The current road is shown as "从<road>进入" under the next road name.
        thisRoadName.setText("从"+aMapNaviInfo.getCurrentRoadName() + "进入");


        /**
         * @method 下  退出导航弹窗
         */
        String distances = new DecimalFormat("0.00").format(aMapNaviInfo.getPathRetainDistance() / 1000f);
        // The remaining route distance arrives in metres and is shown in kilometres with two
        // decimals. For example, 8500 metres shows as "8.50KM".
        curStepRetainDistance.setText(distances + "KM");


        // The remaining time is in seconds. Below one hour only minutes are shown, for example
        // 1500 becomes "25分钟". Otherwise hours and minutes are shown, so 5400 becomes 5400/3600 =
        // 1 hour and 1800/60 = 30 minutes, giving "1小时30分钟". Anything under 60 seconds shows
        // "0分钟".
        if (aMapNaviInfo.getPathRetainTime() / 3600 == 0) {
            curStepRetainTime.setText(aMapNaviInfo.getPathRetainTime() / 60 + "分钟");
        } else {
            curStepRetainTime.setText(aMapNaviInfo.getPathRetainTime() / 3600 + "小时" + aMapNaviInfo.getPathRetainTime() % 3600 / 60 + "分钟");
        }

        /**
         * @method 实景光柱条设置
         */
        int totalDistance = aMapNavi.getNaviPath().getAllLength();
        List<AMapTrafficStatus> end = aMapNavi.getTrafficStatuses(0, 0);
        // The bar draws the route's traffic statuses scaled to the whole path length and fills up
        // to the remaining distance.
        mTrafficBarView.update(totalDistance, aMapNaviInfo.getPathRetainDistance(), end);

    }

    /**
     * 获取摄像头信息
     */
    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        // A camera speed of 0 means there is no limit to show, so the speed-limit row is hidden.
        // Otherwise the first camera's limit is displayed.
        if (aMapNaviCameraInfos[0].getCameraSpeed() == 0) {
            speedLin.setVisibility(View.GONE);
            speedView.setVisibility(View.GONE);
        } else {
            speedLin.setVisibility(View.VISIBLE);
            speedView.setVisibility(View.VISIBLE);
            speedOut.setText(aMapNaviCameraInfos[0].getCameraSpeed() + "km/h");
        }

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void notifyParallelRoad(int i) {
        LogUtils.e("notifyParallelRoad: ");
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onResult(int ret, String response) {
        // ret tells which request finished: 101 is the send request and 6 is the road report
        // posted by problemCallBack (IsPostRoad type 6). Both report success when errcode is 0,
        // and otherwise show the server message.
        switch (ret) {
            case 101:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("errcode") == 0) {
                        ToastUtil.showToast(NaviActivity.this, "发送成功");
                    } else {
                        ToastUtil.showToast(NaviActivity.this, jsonObject.optString("message", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("errcode") == 0) {
                        ToastUtil.showToast(NaviActivity.this, "上报成功");
                    } else {
                        ToastUtil.showToast(NaviActivity.this, jsonObject.optString("message", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The report counter in Share goes up once per road-report response, whatever
                // errcode was and even if the response could not be parsed.
                int count = Share.getInstance(this).getAKeyToCount();
                Share.getInstance(this).putAKeyToCount(count + 1);
                break;

        }
    }

    /**
     * Each flag allows a single resend of event 7 or 8 during this activity's lifetime. A second
     * failure of the same event is ignored.
     */
    private boolean startEventResent;
    private boolean endEventResent;

    @Override
    public void onApiFail(int ret, String errorMsg) {
        switch (ret) {
            case 101:
                ToastUtil.showToast(NaviActivity.this, "发送失败，请稍后重试");
                break;
            // A failed start event (7) or end event (8) is sent again once with the same fields.
            case 7:
                if (!startEventResent) {
                    startEventResent = true;
                    postRoadPresenter.userEvent(new UserEvent(7, 0, Utils.getIMEI(this), 2, new DateUtils().getDates()));
                }
                break;
            case 8:
                if (!endEventResent) {
                    endEventResent = true;
                    postRoadPresenter.userEvent(new UserEvent(8, 0, Utils.getIMEI(this), 3, new DateUtils().getDates()));
                }
                break;

        }
    }

    /**
     * 点击一键上报按钮
     */
    public void aKeyTo(View v) {
        UMEventUtils.driving_report_enter(this);
        // The popup is created anew on each tap with the computed height. It calls back selected()
        // with the category the user picks.
        mAKeToPopuWindow = new AKeyToPopuWindow(this, this, height);
        mAKeToPopuWindow.showAtLocation(aMapNaviView, Gravity.BOTTOM, 0, 0);
        mAKeToPopuWindow.setFocusable(true);
    }

    /**
     * 点击求助按钮
     */
    public void help(View v) {
        // Opens the SOS dialog that BaseActivity provides.
        BaseActivity.showSoSDialog(true, 0);
    }

    /**
     * 点击一键上报处理逻辑
     *
     * @param tfct
     */
    @Override
    public void selected(int tfct) {
        // The chosen category is kept in a field because problemCallBack needs it later to build
        // act.
        this.tfct = tfct;
        problemPopuWindow = new ProblemPopuWindow(this, height, tfct, this);
        problemPopuWindow.showAtLocation(aMapNaviView, Gravity.BOTTOM, 0, 0);
        problemPopuWindow.setFocusable(true);
    }

    @Override
    public void problemCallBack(List<Integer> checkedItems, int type) {
        // Both popups must exist here, since this callback comes from the ProblemPopuWindow opened
        // by selected().
        mAKeToPopuWindow.dismiss();
        problemPopuWindow.dismiss();
        dev = Utils.getIMEI(this);
        // checkedItems must hold at least two entries. The first becomes lnt, and act joins the
        // category with the second, so tfct 3 and a second entry of 2 give act = 32.
        lnt = checkedItems.get(0);
        act = tfct * 10 + checkedItems.get(1);
        String time = new DateUtils().getDates();
        String user = Share.getInstance(this).getUserId();
        // The coordinates sent are the Gps helper's getWgLat and getWgLon values built from the
        // last location fix, not lat and lng directly.
        Gps go = new Gps(lat, lng);
        postRoadPresenter.postRoad(new IsPostRoad(6, 0, dev, tfct, lnt, act, pic, ads, time, user, "cid", go.getWgLat(), go.getWgLon(),altitude));
    }

    @Override
    public void abnormalMessage(int mes) {
        // Detector code 0 is turned into handler case 4 (speeding prompt), and code 1 into case 3
        // (fatigue prompt). Other codes are ignored.
        switch (mes) {
            case 0:
                Message msg2 = Message.obtain();
                msg2.what = 4;
                mHandler.sendMessage(msg2);
                break;
            case 1:
                msg2 = Message.obtain();
                msg2.what = 3;
                mHandler.sendMessage(msg2);
                break;

        }
    }

    /**
     * The timing pair used by onLocationChange. startTime equal to 0 means the next fix starts a
     * new 5-second window.
     */
    private long startTime = 0, endTime = 0;
    /**
     * @method 处理消息响应
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Danger warnings from MQTT are spoken with voice type 1 and keep the server's id
                // and info type.
                case 0:
                    MqttInfo info = (MqttInfo) msg.obj;
                    timeInfo = System.currentTimeMillis();
                    Voice.getInstance(NaviActivity.this).addList(new VoiceInfo(1, info.getText(), info.getId(), info.getInfoType()));
                    break;
                // Fatigue and speeding alerts both use voice type 2, with the current time as
                // their id.
                case 3:  //疲劳驾驶
                    Voice.getInstance(NaviActivity.this).addList(new VoiceInfo(2, "您已疲劳驾驶。", System.currentTimeMillis() + "", ""));
                    break;
                case 4:
                    Voice.getInstance(NaviActivity.this).addList(new VoiceInfo(2, "您已超速，请减速。", System.currentTimeMillis() + "", ""));
                    break;
                // The alarm text from the "startVoice" topic is shown in the banner while the top
                // bar blinks.
                case 5:  //报警语音开启
                    shanshuo();
                    top_navi_b.setVisibility(View.VISIBLE);
                    warning_text.setText(msg.obj.toString());
                    warning_rela.setVisibility(View.VISIBLE);
                    break;
                // The animation must be cleared before hiding the view. Otherwise the infinite
                // blink would keep running on the hidden view.
                case 6:  //报警语音结束
                    top_navi_b.clearAnimation();
                    top_navi_b.setVisibility(View.GONE);
                    warning_rela.setVisibility(View.GONE);
                    break;
                // Large-vehicle warnings use voice type 4, so they stay apart from the type 1
                // danger warnings.
                case 7:  //大车
                    MqttInfo info1 = (MqttInfo) msg.obj;
                    Voice.getInstance(NaviActivity.this).addList(new VoiceInfo(4, info1.getText(), info1.getId(), info1.getInfoType()));
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Both exit icons open the confirmation panel. naviContinue locks the car view again, exit
        // closes the screen, and cancel goes back to the normal top bar.
        switch (v.getId()){
            case R.id.naviExit:
            case R.id.naviExit2:
                stopNavi1.setVisibility(View.VISIBLE);
                stopNavi2.setVisibility(View.GONE);
                stopNavi.setVisibility(View.INVISIBLE);
                break;
            case R.id.naviContinue:
                aMapNaviView.recoverLockMode();
                stopNavi.setVisibility(View.VISIBLE);
                stopNavi2.setVisibility(View.GONE);
                stopNavi2.setVisibility(View.GONE);
                break;
            case R.id.exit:
                finish();
                break;
            case R.id.cancel:
                stopNavi1.setVisibility(View.GONE);
                stopNavi.setVisibility(View.VISIBLE);
                break;
            case R.id.mImCondition:
                // Switches the congestion colouring on the route line on or off. The options must
                // be set on the view again for the change to take effect.
                if (isClick2) {
                    options.setTrafficLine(true);  //设置线路上是否显示交通拥挤情况
                    aMapNaviView.setViewOptions(options);
                    isClick2 = false;
                } else {
                    options.setTrafficLine(false);  //设置线路上是否显示交通拥
                    aMapNaviView.setViewOptions(options);
                    isClick2 = true;
                }
                break;
        }
    }

    @Override
    public void mqttMessage(String topic, String msg) {
        // Two control topics start and stop the alarm banner. Every other topic is parsed as a
        // list of warnings.
        if (topic.equals("startVoice")) {
            /***
             * @method 报警语音开启
             */
            LogUtils.e("报警语音开启");
            Message msg2 = Message.obtain();
            msg2.what = 5;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        } else if (topic.equals("stopVoice")) {
            /**
             * @method 报警语音结束
             */
            LogUtils.e("报警语音结束");
            Message msg2 = Message.obtain();
            msg2.what = 6;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        } else {
            /**
             * 预警回调
             *
             * @method Mqtt回调
             */
            LogUtils.e("dev  MQTT回调：" + msg);
            // Only "dangerousCarSpecificInfo" and "bigCarSpecificInfo" entries are forwarded, to
            // handler cases 0 and 7. Entries of any other type are dropped.
            List<MqttInfo> list = Analysis.analysIsMqtt(msg);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getInfoType().equals("dangerousCarSpecificInfo")) {
                    Message msg2 = Message.obtain();
                    msg2.what = 0;
                    // A fresh MqttInfo is built from each parsed entry's fields and attached to
                    // the message for the handler to speak.
                    MqttInfo info = new MqttInfo(list.get(i).getInfoType(), list.get(i).getText(),
                            list.get(i).getLng(), list.get(i).getLat(), list.get(i).getCarType(),
                            list.get(i).getdType(), list.get(i).getTfct(), list.get(i).getId());
                    msg2.obj = info;
                    mHandler.sendMessage(msg2);
                }else if (list.get(i).getInfoType().equals("bigCarSpecificInfo")) {
                    /**
                     * @method 预警后台判别本车为//2类车或//3类车
                     */
                    Message msg2 = Message.obtain();
                    msg2.what = 7;
                    MqttInfo info = new MqttInfo(list.get(i).getInfoType(), list.get(i).getText(),
                            list.get(i).getLng(), list.get(i).getLat(), list.get(i).getCarType(),
                            list.get(i).getdType(), list.get(i).getTfct(), list.get(i).getId());
                    msg2.obj = info;
                    mHandler.sendMessage(msg2);
                }
            }
        }
    }
}
