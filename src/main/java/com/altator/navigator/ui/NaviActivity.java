/*
 * Runs a turn-by-turn GPS navigation screen on the AMap navigation SDK, writing the same route
 * data into a portrait layout and a landscape layout and swapping them when the configuration
 * changes. initView binds both view sets, starts GPS navigation and schedules a five-second
 * runnable that adds up travelled distance from GPSUtils fixes. initData builds a
 * road-name-to-road-class map from the current path, and it needs aMapNavi, which findview_p
 * assigns. Navigation callbacks update the text, the traffic bars, the speed-camera colouring and
 * MyApplication.isFence. Socket messages drive a flashing warning banner through mHandler, and on
 * arrival calculate turns elapsed time and distance into a summary popup whose button closes the
 * activity.
 */
package com.altator.navigator.ui;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.altator.navigator.R;
import com.altator.navigator.application.MyApplication;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.dialog.AKeyToPopuWindow;
import com.altator.navigator.dialog.NaviStopPopuWindow;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.listener.NaviStopPopuWindowClick;
import com.altator.navigator.model.entity.MqttInfo;
import com.altator.navigator.model.entity.SpeakInfo;
import com.altator.navigator.service.SocketMessageCallBack;
import com.altator.navigator.service808.order.IOrderBody;
import com.altator.navigator.service808.order.Order0x8A01;
import com.altator.navigator.service808.order.Table2;
import com.altator.navigator.service808.order.Tool;
import com.altator.navigator.utils.DetectionAbnormalCallBack;
import com.altator.navigator.utils.GPSUtils;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.MapUtil;
import com.altator.navigator.utils.NaviUtil;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.UMEventUtils;
import com.altator.navigator.utils.VoiceUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the listener for the navigation view, the navigator singleton, the geocoder,
 * socket messages, click events and the stop popup, so every callback below lands on this one
 * instance; many SDK callbacks are left empty.
 */
public class NaviActivity extends BaseActivity implements AMapNaviViewListener, AMapNaviListener, GeocodeSearch.OnGeocodeSearchListener, SocketMessageCallBack, DetectionAbnormalCallBack, View.OnClickListener, NaviStopPopuWindowClick {

    /**
     * Two pairs of speed rings, one view per layout in each pair; updateCameraInfo always shows
     * one pair and hides the other, and initData starts the frame animations of speed_circle and
     * speed_circle_p.
     */
    private ImageView speed_circle,speed_circle_p,speed_circle_2,speed_circle_2_p;
    TextView exit;
    TextView cancel;
    TextView curStepRetainDistance;
    TextView curStepRetainTime;
    TextView nextRoadName;
    TextView thisRoadName;
    TextView distance;
    TextView distanceUnit;
    private TextView speed;
    View speedView;
    View speedView_l;
    TextView naviContinue;
    ImageView mImCondition;
    LinearLayout stopNavi1;
    private AMapNaviView aMapNaviView, aMapNaviView_l;
    private AMapNaviViewOptions options, options_l;
    private AMapNavi aMapNavi;
    GeocodeSearch geocoderSearch;
    private Button chaosu, pilao, pengzhuang, jinji;

    private RelativeLayout warning_rela, navi_l, navi_p, warning_rela_l;

    private TextView warning_text, warning_text_l;
    private TextView distance_l, distanceUnit_l, thisRoadName_l, nextRoadName_l, curStepRetainDistance_l, curStepRetainTime_l, speed_l;

    private TextView exit_l, cancel_l, speedOut_l,speedOut;

    private Button naviContinue_l;
    private RelativeLayout top_navi_b, top_navi_b_l;
    RelativeLayout stopNavi, stopNavi2;
    private GPSUtils gps;
    private long timeInfo = 0;
    private TrafficProgressBar myTrafficBar_l, mTrafficBarView;
    private OverviewButtonView mOverviewButtonView;
    private ImageView myExit_l, myOverviewButtonView_l;

    private NextTurnTipView mNextTurnTipView, myNextTurnTipView_l;

    private DriveWayView mDriveWayView;
    private AKeyToPopuWindow mAKeToPopuWindow;
    /**
     * Shared by the portrait overview button and the landscape myOverviewButtonView_l, so a press
     * on either flips the same overview/locked state.
     */
    private boolean isClick = false;

    private LatLonPoint latLonPoint;

    /**
     * Trip-summary state: calculate_time is the start in epoch millis, set in initData;
     * calculate_lat and calculate_lng hold the last sampled fix, and 0,0 means no fix has been
     * taken yet; calculate_distance is the running sum the runnable adds to.
     */
    private long calculate_time;
    private double calculate_lat = 0;
    private double calculate_lng = 0;
    private double calculate_distance = 0;
    /**
     * Road name to road class for the current path, filled by circulation and read in
     * onNaviInfoUpdate; a repeated name keeps the class of the last link put.
     */
    Map<String, Integer> map = new HashMap<String, Integer>();
    private Location location;
    private long startTime, endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navi1;
    }


    /**
     * Shows only the container for the new orientation and hands the lazy next-turn view over to
     * the one inside that container, with the custom icons applied first, so turn icons keep
     * appearing on screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mCurrentOrientation = getResources()
                .getConfiguration().orientation;
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            navi_p.setVisibility(View.VISIBLE);
            navi_l.setVisibility(View.GONE);
            mNextTurnTipView.setCustomIconTypes(getResources(),MapUtil.getInstance(this).getCustomIcon());
            aMapNaviView.setLazyNextTurnTipView(mNextTurnTipView);
        } else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            navi_p.setVisibility(View.GONE);
            navi_l.setVisibility(View.VISIBLE);
            myNextTurnTipView_l.setCustomIconTypes(getResources(),MapUtil.getInstance(this).getCustomIcon());
            aMapNaviView.setLazyNextTurnTipView(myNextTurnTipView_l);
        }
    }


    /**
     * Binds the portrait views and sets up the navigation view and the shared AMapNavi singleton;
     * the listener added here is removed in onDestroy. It must run before trafficProgress,
     * nextTurnTip and the other setup calls, which use aMapNaviView and options.
     */
    public void findview_p() {

        navi_l = (RelativeLayout) findViewById(R.id.navi_l);
        navi_p = (RelativeLayout) findViewById(R.id.navi_P);
        aMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        aMapNaviView.setAMapNaviViewListener(this);
        aMapNaviView.setNaviMode(0);
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.setBroadcastMode(1);
        options = aMapNaviView.getViewOptions();
        // The SDK's built-in overlay is hidden, so the activity's own text views and bars are what
        // show the route data.
        options.setLayoutVisible(false);
        options.setTrafficLine(true);
        options.setAutoLockCar(true);
        options.setAfterRouteAutoGray(true);
        options.setLaneInfoShow(true);
        options.setRealCrossDisplayShow(false);
        options.setModeCrossDisplayShow(false);
        options.setAutoNaviViewNightMode(true);//设置夜间模式
        options.setCarBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car));
        // options is kept as a field and changed again later (trafficProgress, the mImCondition
        // toggle); each change only takes effect once setViewOptions is called again.
        aMapNaviView.setViewOptions(options);
        warning_rela = (RelativeLayout) findViewById(R.id.warning_rela);
        warning_text = (TextView) findViewById(R.id.warning_text);
        top_navi_b = (RelativeLayout) findViewById(R.id.top_navi_b);
        naviExit = (LinearLayout) findViewById(R.id.navi_exit);
        mImCondition = (ImageView) findViewById(R.id.mImCondition);

        naviExit2 = (LinearLayout) findViewById(R.id.navi_exit2);
        speedView = findViewById(R.id.speedView);
        speedView_l= findViewById(R.id.speedView_l);
        speed = (TextView) findViewById(R.id.speed);
        speedLin = (LinearLayout) findViewById(R.id.speedLin);
        speedOut= (TextView) findViewById(R.id.speedOut);

        naviContinue = (TextView) findViewById(R.id.naviContinue);
        exit = (TextView) findViewById(R.id.exit);
        cancel = (TextView) findViewById(R.id.cancel);
        distance = (TextView) findViewById(R.id.distance);
        distanceUnit = (TextView) findViewById(R.id.distanceUnit);
        nextRoadName = (TextView) findViewById(R.id.nextRoadName);
        thisRoadName = (TextView) findViewById(R.id.thisRoadName);
        curStepRetainDistance = (TextView) findViewById(R.id.curStepRetainDistance);
        curStepRetainTime = (TextView) findViewById(R.id.curStepRetainTime);

        naviSet = (LinearLayout) findViewById(R.id.navi_set);
        naviSet2 = (LinearLayout) findViewById(R.id.navi_set2);
        naviSet.setOnClickListener(NaviActivity.this);
        naviSet2.setOnClickListener(NaviActivity.this);
        naviExit.setOnClickListener(NaviActivity.this);
        exit.setOnClickListener(NaviActivity.this);
        cancel.setOnClickListener(NaviActivity.this);
        naviExit2.setOnClickListener(NaviActivity.this);
        naviContinue.setOnClickListener(NaviActivity.this);
        mImCondition.setOnClickListener(NaviActivity.this);


        stopNavi = (RelativeLayout) findViewById(R.id.stopNavi);
        stopNavi1 = (LinearLayout) findViewById(R.id.stopNavi1);
        stopNavi2 = (RelativeLayout) findViewById(R.id.stopNavi2);
        // Both alternative bottom panels start hidden, leaving stopNavi as the only panel until
        // onLockMap or an exit action swaps them.
        stopNavi1.setVisibility(View.GONE);
        stopNavi2.setVisibility(View.GONE);

        speed_circle= (ImageView) findViewById(R.id.speed_circle);
        speed_circle_p= (ImageView) findViewById(R.id.speed_circle_p);
        speed_circle_2= (ImageView) findViewById(R.id.speed_circle_2);
        speed_circle_2_p= (ImageView) findViewById(R.id.speed_circle_2_P);
        speed_unit_l= (TextView) findViewById(R.id.speed_unit_l);
        speed_unit_p= (TextView) findViewById(R.id.speed_unit_p);
    }

    private LinearLayout stop_l;
    private LinearLayout speedLin_l;

    private TextView speed_unit_l,speed_unit_p;

    /**
     * Binds the landscape views and their click handlers; the landscape traffic bar and next-turn
     * view are looked up again later in trafficProgress and nextTurnTip.
     */
    public void findview_l() {
        warning_rela_l = (RelativeLayout) findViewById(R.id.warning_rela_l);
        warning_text_l = (TextView) findViewById(R.id.warning_text_l);
        naviContinue_l = (Button) findViewById(R.id.naviContinue_l);
        top_navi_b_l = (RelativeLayout) findViewById(R.id.top_navi_b_l);
        speedLin_l = (LinearLayout) findViewById(R.id.speedLin_l);
        distance_l = (TextView) findViewById(R.id.distance_l);
        distanceUnit_l = (TextView) findViewById(R.id.distanceUnit_l);
        thisRoadName_l = (TextView) findViewById(R.id.thisRoadName_l);
        nextRoadName_l = (TextView) findViewById(R.id.nextRoadName_l);
        curStepRetainDistance_l = (TextView) findViewById(R.id.curStepRetainDistance_l);
        curStepRetainTime_l = (TextView) findViewById(R.id.curStepRetainTime_l);
        speed_l = (TextView) findViewById(R.id.speed_l);
        speedOut_l = (TextView) findViewById(R.id.speedOut_l);
        myNextTurnTipView_l = (NextTurnTipView) findViewById(R.id.myNextTurnTipView_l);
        myTrafficBar_l = (TrafficProgressBar) findViewById(R.id.myTrafficBar_l);
        myOverviewButtonView_l = (ImageView) findViewById(R.id.myOverviewButtonView_l);
        myExit_l = (ImageView) findViewById(R.id.myExit_l);
        stop_l = (LinearLayout) findViewById(R.id.stop_l);
        exit_l = (TextView) findViewById(R.id.exit_l);
        cancel_l = (TextView) findViewById(R.id.cancel_l);

        myOverviewButtonView_l.setOnClickListener(NaviActivity.this);
        myExit_l.setOnClickListener(NaviActivity.this);
        naviContinue_l.setOnClickListener(NaviActivity.this);
        exit_l.setOnClickListener(NaviActivity.this);
        cancel_l.setOnClickListener(NaviActivity.this);


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the display awake for as long as this window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findview_l();
        findview_p();

        chaosu = (Button) findViewById(R.id.btn_chaosu);
        pilao = (Button) findViewById(R.id.btn_pilao);
        pengzhuang = (Button) findViewById(R.id.btn_pengzhuang);
        jinji = (Button) findViewById(R.id.btn_jinji);

        chaosu.setOnClickListener(this);
        pilao.setOnClickListener(this);
        pengzhuang.setOnClickListener(this);
        jinji.setOnClickListener(this);
        // The portrait container is shown at start; onConfigurationChanged swaps containers only
        // when the orientation changes later.
        navi_l.setVisibility(View.GONE);
        navi_p.setVisibility(View.VISIBLE);
        // 必须要写
        aMapNaviView.onCreate(savedInstanceState);
        // 开始导航
        startNavi();
        // 转向示意视图
        nextTurnTip();
        // 全览按钮视图
        overviewButton();
        // 车道线视图
        driceWay();
        //交通信息获取视图
        trafficProgress();
        //转向语音获取
        audio();
    }


    // 语音播报
    public void audio() {
        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * Starts real GPS navigation on the path the singleton holds and schedules the first run of
     * the distance runnable five seconds later; the runnable reschedules itself until onDestroy
     * removes it.
     */
    public void startNavi() {

        aMapNavi.startNavi(AMapNavi.GPSNaviMode);
        handler.postDelayed(runnable, 5 * 1000);
    }

    /**
     * Builds one alpha animation from fully visible to invisible over 300 ms, reversing and
     * repeating forever, so one blink cycle takes 600 ms. Both banners share this instance, and it
     * runs until mHandler's case 6 calls clearAnimation.
     */
    public void shanshuo() {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        top_navi_b.startAnimation(anim);
        top_navi_b_l.startAnimation(anim);

    }

    /**
     * Installs the portrait next-turn view, with custom icons, as the first lazy view;
     * onConfigurationChanged replaces it when the orientation changes.
     */
    public void nextTurnTip() {
        mNextTurnTipView = (NextTurnTipView) findViewById(R.id.myNextTurnTipView);
        myNextTurnTipView_l = (NextTurnTipView) findViewById(R.id.myNextTurnTipView_l);
        mNextTurnTipView.setCustomIconTypes(getResources(),MapUtil.getInstance(this).getCustomIcon());
        aMapNaviView.setLazyNextTurnTipView(mNextTurnTipView);
    }


    /**
     * The same bitmap is drawn for both button states. Each click toggles between the whole-route
     * overview and the car-locked view, and isClick tracks which one is showing.
     */
    public void overviewButton() {
        mOverviewButtonView = (OverviewButtonView) findViewById(R.id.myOverviewButtonView);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.navi_fullview, null);
        mOverviewButtonView.reDrawBackground(bitmap,bitmap);

        aMapNaviView.setLazyOverviewButtonView(mOverviewButtonView);
        mOverviewButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick) {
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
     * Lets the SDK draw lane guidance into the custom DriveWayView, which also serves as the
     * anchor view for the stop popup.
     */
    public void driceWay() {
        mDriveWayView = (DriveWayView) findViewById(R.id.myDriveWayView);
        aMapNaviView.setLazyDriveWayView(mDriveWayView);
    }

    /**
     * Turns off the SDK's own traffic bar and gives both custom bars the same five status colours;
     * onNaviInfoUpdate feeds them with data.
     */
    public void trafficProgress() {
        options.setTrafficBarEnabled(false);
        aMapNaviView.setViewOptions(options);
        mTrafficBarView = (TrafficProgressBar) findViewById(R.id.myTrafficBar);
        mTrafficBarView.setUnknownTrafficColor(Color.parseColor("#0091FF"));
        mTrafficBarView.setSmoothTrafficColor(Color.parseColor("#00BA1F"));
        mTrafficBarView.setSlowTrafficColor(Color.parseColor("#FFBA00"));
        mTrafficBarView.setJamTrafficColor(Color.parseColor("#F31D20"));
        mTrafficBarView.setVeryJamTrafficColor(Color.parseColor("#A8090B"));

        myTrafficBar_l = (TrafficProgressBar) findViewById(R.id.myTrafficBar_l);
        myTrafficBar_l.setUnknownTrafficColor(Color.parseColor("#0091FF"));
        myTrafficBar_l.setSmoothTrafficColor(Color.parseColor("#00BA1F"));
        myTrafficBar_l.setSlowTrafficColor(Color.parseColor("#FFBA00"));
        myTrafficBar_l.setJamTrafficColor(Color.parseColor("#F31D20"));
        myTrafficBar_l.setVeryJamTrafficColor(Color.parseColor("#A8090B"));

    }

    /**
     * Walks every link of every step of the current path and records its road name and class in
     * map. The path must be non-null. The map is never cleared, so names from an earlier route
     * stay when the route is recalculated, and a name seen again is overwritten.
     */
    public void circulation() {
        for (int i = 0; i < aMapNavi.getNaviPath().getSteps().size(); i++) {
            for (int j = 0; j < aMapNavi.getNaviPath().getSteps().get(i).getLinks().size(); j++) {

                map.put(aMapNavi.getNaviPath().getSteps().get(i).getLinks().get(j).getRoadName(), aMapNavi.getNaviPath().getSteps().get(i).getLinks().get(j).getRoadClass());
            }
        }
    }

    /**
     * 无返回数据的接口
     *
     * @param interfaceName 接口名称
     * @param result        返回数据
     */
    @Override
    public void onResult(String interfaceName, Object result) {
        // Only the SOS interface result is passed on to BaseActivity; results for any other
        // interface name are dropped.
        switch (interfaceName) {
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
            default:
                break;
        }
    }



    /**
     * Created while the activity is constructed, so its messages are handled on that thread's
     * looper; socket callbacks post here so that view changes run there. Case 5 shows and blinks
     * the warning banner in both layouts with msg.obj as the text, case 6 hides both, case 0
     * records the arrival time, and any other code does nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MqttInfo mqttInfo = (MqttInfo) msg.obj;
                    timeInfo = System.currentTimeMillis();

                    break;

                case 5:
                    shanshuo();
                    top_navi_b.setVisibility(View.VISIBLE);
                    // msg.obj is the raw socket payload from socketMessageCallBack and must be
                    // non-null, or toString throws.
                    warning_text.setText(msg.obj.toString());
                    warning_rela.setVisibility(View.VISIBLE);

                    top_navi_b_l.setVisibility(View.VISIBLE);
                    warning_text_l.setText(msg.obj.toString());
                    warning_rela_l.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    top_navi_b.clearAnimation();
                    top_navi_b.setVisibility(View.GONE);
                    warning_rela.setVisibility(View.GONE);

                    top_navi_b_l.clearAnimation();
                    top_navi_b_l.setVisibility(View.GONE);
                    warning_rela_l.setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**
     * Builds the road map, shows the normal speed rings and starts the over-limit ring animations,
     * so those rings are already animating when updateCameraInfo reveals them. It registers for
     * socket messages, takes the GPSUtils instance the runnable reads, and stamps the trip start
     * time.
     */
    @Override
    protected void initData() {


        circulation();
        speed_circle.setVisibility(View.GONE);
        speed_circle_p.setVisibility(View.GONE);
        speed_circle_2.setVisibility(View.VISIBLE);
        speed_circle_2_p.setVisibility(View.VISIBLE);
        ((AnimationDrawable)speed_circle.getBackground()).start();
        ((AnimationDrawable)speed_circle_p.getBackground()).start();
        MyApplication.mySocketConnection.setSocketMessageCallBack(this, 2);
        // The runnable first fires five seconds after startNavi and calls gps.getLocation, so gps
        // must be assigned before then.
        gps = MyApplication.mySocketConnection.socketService.gpsUtils;

        calculate_time = System.currentTimeMillis();
    }


    @Override
    public void onNaviSetting() {


    }

    /**
     * A cancel from the navigation view closes the screen, and onDestroy then stops navigation.
     */
    @Override
    public void onNaviCancel() {
        LogUtils.e("onNaviCancel: ");
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

        LogUtils.e("onNaviMapMode: " + i);

    }


    @Override
    public void onNaviTurnClick() {
        LogUtils.e("onNaviTurnClick: ");
    }

    @Override
    public void onNextRoadClick() {
        LogUtils.e("onNextRoadClick: ");
    }

    @Override
    public void onScanViewButtonClick() {
        Log.e("lmn", "onScanViewButtonClick: ");
    }

    /**
     * true means the map follows the car again: the main bottom panel and the landscape remaining
     * time and distance return. false means the user moved the map: the continue controls appear
     * in both layouts, and stopNavi goes INVISIBLE so it keeps its space in the layout.
     */
    @Override
    public void onLockMap(boolean isLock) {
        if (isLock) {//巡航模式，真是导航模式
            stopNavi.setVisibility(View.VISIBLE);
            stopNavi1.setVisibility(View.GONE);
            stopNavi2.setVisibility(View.GONE);

            curStepRetainTime_l.setVisibility(View.VISIBLE);
            curStepRetainDistance_l.setVisibility(View.VISIBLE);
            naviContinue_l.setVisibility(View.GONE);
        } else {
            stopNavi.setVisibility(View.INVISIBLE);
            stopNavi1.setVisibility(View.GONE);
            stopNavi2.setVisibility(View.VISIBLE);

            curStepRetainTime_l.setVisibility(View.GONE);
            curStepRetainDistance_l.setVisibility(View.GONE);
            naviContinue_l.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    /**
     * The navigation view has to receive the activity's resume and pause calls to manage its map
     * rendering; the analytics calls are paired the same way.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * Clears queued speech under key 99, the key onGetNavigationText uses, so no pending prompt is
     * spoken after the screen closes. It stops navigation and detaches from the singleton so no
     * further callbacks reach this instance, zeroes the trip counters and isFence, and removes the
     * pending runnable so it stops firing.
     */
    @Override
    protected void onDestroy() {

        VoiceUtils.getInstance(this).deleteListByKey(99);
        super.onDestroy();
        aMapNavi.stopNavi();
        aMapNavi.removeAMapNaviListener(this);
        aMapNaviView.onDestroy();
        calculate_distance = 0;
        calculate_time=0;
        calculate_lat = 0;
        calculate_lng = 0;
        MyApplication.isFence = 0;
        handler.removeCallbacks(runnable);
    }


    @Override
    public void onInitNaviFailure() {
        LogUtils.e("onInitNaviFailure: ");
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {
        LogUtils.e("onStartNavi onStartNavi: " + i);
    }


    @Override
    public void onTrafficStatusUpdate() {
        LogUtils.e("onTrafficStatusUpdate: ");
    }


    private double _altitude;
    private double _speed;
    private double _bearing;

    /**
     * Caches the latest fix for the postGps calls in onClick and the runnable, creates the
     * geocoder on first use, and sends one asynchronous reverse-geocode request per location
     * update with a 200 metre search radius.
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        lat = aMapNaviLocation.getCoord().getLatitude();
        lng = aMapNaviLocation.getCoord().getLongitude();
        _altitude = aMapNaviLocation.getAltitude();
        _speed = aMapNaviLocation.getSpeed();
        _bearing = aMapNaviLocation.getBearing();
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        latLonPoint = new LatLonPoint(lat, lng);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);

        geocoderSearch.getFromLocationAsyn(query);

    }




    /**
     * 逆地理编码回调
     *
     * @param result 逆地理编码结果
     * @param rCode  返回码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            String city = regeocodeAddress.getCity();
            if (regeocodeAddress.getPois().size() > 0) {
                String site = regeocodeAddress.getPois().get(0).getSnippet();
            }
        }
    }

    /**
     * 地理编码回调
     *
     * @param geocodeResult 地理编码结果
     * @param i             返回码
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Each spoken instruction is queued in VoiceUtils under key 99 with the current time;
     * onDestroy deletes the same key.
     */
    @Override
    public void onGetNavigationText(int i, String s) {
        LogUtils.e("onGetNavigationText: " + s);
        VoiceUtils.getInstance(NaviActivity.this).setMessage(new SpeakInfo(99, s, System.currentTimeMillis()));
    }

    @Override
    public void onGetNavigationText(String s) {


    }


    /**
     * distance_unit and time_unit are passed to the summary popup, 0 for the small unit and 1 for
     * the large one; car_speed is the last speed from onNaviInfoUpdate and is compared with camera
     * limits in updateCameraInfo.
     */
    int distance_unit = 0;
    int time_unit = 0;
    int car_speed = 0;

    /**
     * The end of a simulated trip shows the same trip summary as a real arrival.
     */
    @Override
    public void onEndEmulatorNavi() {
        LogUtils.e("onEndEmulatorNavi: ");
        calculate();

    }


    /**
     * Elapsed time is cast to int and then divided by 60000 in integer arithmetic, giving whole
     * minutes; 0 becomes 1, so the speed division never divides by zero. Example: 4500 distance
     * units over 9.5 minutes gives time2 9, time "9", distance "4.5" with unit 1, and speed 4500 ×
     * (60 / 9) / 1000 = 30.
     */
    public void calculate(){
        float time2 = (int) (System.currentTimeMillis() - calculate_time) / 60000;
        if (time2 == 0) {
            time2 = 1;
        }
        if (time2 < 60) {
            time_s = (int) time2 + "";
        } else {
            time_unit = 1;
            time_s = String.format("%.1f", (time2 / 60));
        }
        if (calculate_distance < 1000) {
            distance_unit = 0;
            distance_s = (int) calculate_distance + "";
        } else {
            distance_unit = 1;
            distance_s = String.format("%.1f", (calculate_distance / 1000));
        }
        if (time2 < 60) {
            speed_s = (int) (calculate_distance * (60 / time2) / 1000) + "";
        } else {
            double distance = calculate_distance / 1000;
            double time = (System.currentTimeMillis() - calculate_time) / 3600000.0;
            speed_s = (int) (distance / time) + "";
        }
        // After the popup opens, both traffic bars are hidden so they no longer show beside it.
        showNaviStopPopwWindow(distance_s, time_s, speed_s, distance_unit, time_unit);
        mTrafficBarView.setVisibility(View.GONE);
        myTrafficBar_l.setVisibility(View.GONE);

    }

    String distance_s;
    String time_s;
    String speed_s;

    /**
     * Arrival at the destination opens the same trip summary as the end of emulator navigation.
     */
    @Override
    public void onArriveDestination() {
        LogUtils.e("pqr 目的地");
       calculate();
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


    /**
     * Fills the portrait views first and then the landscape views from the same NaviInfo.
     * curStepRetainDistance and curStepRetainTime show what remains of the whole path, not of the
     * current step.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        distance.setText(NaviUtil.formatKM(naviInfo.getCurStepRetainDistance()));
        speed.setText(naviInfo.getCurrentSpeed() + "");
        car_speed = naviInfo.getCurrentSpeed();
        nextRoadName.setText(naviInfo.getNextRoadName());


        thisRoadName.setText("从" + naviInfo.getCurrentRoadName() + "进入");

        // Remaining path distance is shown in kilometres with two decimals, for example 12300
        // gives "12.30KM". From here on, the local String distance hides the TextView field of the
        // same name, and the landscape section reuses this string.
        DecimalFormat df = new DecimalFormat("0.00");
        String distance = df.format(naviInfo.getPathRetainDistance() / 1000f);
        curStepRetainDistance.setText(distance + "KM");
        // Under one hour only minutes are shown, 1500 s giving "25分钟"; otherwise hours and
        // minutes, 4000 s giving "1小时6分钟".
        if ((naviInfo.getPathRetainTime() / 3600) == 0) {
            curStepRetainTime.setText("  " + naviInfo.getPathRetainTime() / 60 + "分钟");
        } else {
            curStepRetainTime.setText("  " + naviInfo.getPathRetainTime() / 3600 + "小时" + naviInfo.getPathRetainTime() % 3600 / 60 + "分钟");
        }

        // Both bars get the total path length, the remaining distance and the traffic status list
        // fetched by getTrafficStatuses(0, 0).
        int totalDistance = aMapNavi.getNaviPath().getAllLength();
        List<AMapTrafficStatus> trafficStatuses = aMapNavi.getTrafficStatuses(0, 0);
        mTrafficBarView.update(totalDistance, naviInfo.getPathRetainDistance(), trafficStatuses);
        // --------------------------------------------------------------------------------------------
        distance_l.setText(NaviUtil.formatKM(naviInfo.getCurStepRetainDistance()));
        distance_l.setText(NaviUtil.formatKM(naviInfo.getCurStepRetainDistance()));
        speed_l.setText(naviInfo.getCurrentSpeed() + "");
        nextRoadName_l.setText(naviInfo.getNextRoadName());
        thisRoadName_l.setText("从" + naviInfo.getCurrentRoadName() + "进入");
        curStepRetainDistance_l.setText(distance + "KM");
        if ((naviInfo.getPathRetainTime() / 3600) == 0) {
            curStepRetainTime_l.setText("  " + naviInfo.getPathRetainTime() / 60 + "分钟");
        } else {
            curStepRetainTime_l.setText("  " + naviInfo.getPathRetainTime() / 3600 + "小时" + naviInfo.getPathRetainTime() % 3600 / 60 + "分钟");
        }
        myTrafficBar_l.update(totalDistance, naviInfo.getPathRetainDistance(), trafficStatuses);
        // The road class of the current road decides MyApplication.isFence on every navigation
        // update. A name missing from map is treated like any other class.
        LogUtils.e("pqr" + "==" + naviInfo.getCurrentRoadName() + "----" + map.get(naviInfo.getCurrentRoadName()));
        Integer roadClass = map.get(naviInfo.getCurrentRoadName());
        // Example: a road mapped to class 6 sets the flag to 1, and a later update on a class 4
        // road sets it back to 0.
        if (roadClass != null && (roadClass == 0 || roadClass == 1 || roadClass == 6)) {
            MyApplication.isFence = 1;
        } else {
            MyApplication.isFence = 0;
        }
    }


    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    /**
     * Only the first camera in the array is checked, so the array must hold at least one entry. A
     * camera speed of 0 means there is no limit, and the normal blue rings show. The red animated
     * rings show only when car_speed is strictly above the limit: 85 against 80 turns red, 80
     * against 80 stays blue.
     */
    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        if (aMapNaviCameraInfos[0].getCameraSpeed() == 0) {
            speed_circle.setVisibility(View.GONE);
            speed_circle_p.setVisibility(View.GONE);
            speed_circle_2.setVisibility(View.VISIBLE);
            speed_circle_2_p.setVisibility(View.VISIBLE);
            speed.setTextColor(Color.parseColor("#5E84B1"));
            speed_unit_p.setTextColor(Color.parseColor("#5E84B1"));
            speed_l.setTextColor(Color.parseColor("#5E84B1"));
            speed_unit_l.setTextColor(Color.parseColor("#5E84B1"));
        } else {
            LogUtils.e("时速：" + car_speed + "---限速：" + aMapNaviCameraInfos[0].getCameraSpeed());
            if (car_speed > aMapNaviCameraInfos[0].getCameraSpeed()) {
                speed_circle.setVisibility(View.VISIBLE);
                speed_circle_p.setVisibility(View.VISIBLE);
                speed_circle_2.setVisibility(View.GONE);
                speed_circle_2_p.setVisibility(View.GONE);
                speed.setTextColor(Color.parseColor("#f65b5b"));
                speed_unit_p.setTextColor(Color.parseColor("#f65b5b"));
                speed_l.setTextColor(Color.parseColor("#f65b5b"));
                speed_unit_l.setTextColor(Color.parseColor("#f65b5b"));
            } else {
                speed_circle.setVisibility(View.GONE);
                speed_circle_p.setVisibility(View.GONE);
                speed_circle_2.setVisibility(View.VISIBLE);
                speed_circle_2_p.setVisibility(View.VISIBLE);
                speed.setTextColor(Color.parseColor("#5E84B1"));
                speed_unit_p.setTextColor(Color.parseColor("#5E84B1"));
                speed_l.setTextColor(Color.parseColor("#5E84B1"));
                speed_unit_l.setTextColor(Color.parseColor("#5E84B1"));
            }
        }

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
        LogUtils.e("updateIntervalCameraInfo限速: "+aMapNaviCameraInfo.getCameraSpeed());
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {
        LogUtils.e("notifyParallelRoad: ");
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {


    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }


    /**
     * Every successful route calculation, including a reroute, adds the new path's links to the
     * road map.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        circulation();
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }


    /**
     * 有返回数据的接口
     *
     * @param type   类型
     * @param result 返回数据
     */

    public void onResult(int type, String result) {
        JSONObject jsonObject;
        switch (type) {
            //一键上报
            case 6:

                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("errcode") == 0) {
                        ToastUtil.showToast(this, "上报成功");
                    } else {
                        ToastUtil.showToast(this, jsonObject.optString("message", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int useCount = Share.getInstance(this).getAKeyToCount();
                Share.getInstance(this).putAKeyToCount(useCount + 1);
                break;

            case 101:
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("errcode") == 0) {
                        ToastUtil.showToast(this, "发送成功");
                    } else {
                        ToastUtil.showToast(this, jsonObject.optString("message", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void aKeyTo(View view) {
    }

    /**
     * Opens the shared SOS dialog from BaseActivity.
     */
    public void help(View view) {
        BaseActivity.showSoSDialog(true, 1);
    }

    @Override
    public void abnormalMessage(int type) {
        switch (type) {
            case 0:
                Message msgMessage = Message.obtain();
                msgMessage.what = 4;
                mHandler.sendMessage(msgMessage);
                break;
            case 1:
                Message msgMessage1 = Message.obtain();
                msgMessage1.what = 3;
                mHandler.sendMessage(msgMessage1);
                break;
        }

    }

    /**
     * Central click dispatcher for both layouts. The four test buttons send the cached position,
     * altitude, speed and bearing to the socket service, each with its own event code; these
     * values are 0 until the first onLocationChange.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chaosu:
                MyApplication.mySocketConnection.socketService.postGps(lat, lng, _altitude, _speed, _bearing, 2,0);
                break;
            case R.id.btn_jinji:
                MyApplication.mySocketConnection.socketService.postGps(lat, lng, _altitude, _speed, _bearing, 1,0);
                break;
            case R.id.btn_pengzhuang:
                MyApplication.mySocketConnection.socketService.postGps(lat, lng, _altitude, _speed, _bearing, 2 << 28,0);
                break;
            case R.id.btn_pilao:
                MyApplication.mySocketConnection.socketService.postGps(lat, lng, _altitude, _speed, _bearing, 4,0);
                break;
            case R.id.exit:
                finish();
                break;
            // Closes the portrait exit confirmation and brings back the main bottom panel.
            case R.id.cancel:
                stopNavi1.setVisibility(View.GONE);
                stopNavi.setVisibility(View.VISIBLE);
                break;
            // Returns the view to following the car and restores the main portrait panel.
            case R.id.naviContinue://自由巡航 -》恢复跟车模式
                aMapNaviView.recoverLockMode();
                stopNavi.setVisibility(View.VISIBLE);
                stopNavi2.setVisibility(View.GONE);
                stopNavi2.setVisibility(View.GONE);
                break;
            case R.id.navi_set2:
            case R.id.navi_set:
                ToastUtil.showToast(this, "敬请期待");
                break;
            // Same toggle as the portrait overview button, sharing the isClick state.
            case R.id.myOverviewButtonView_l:
                if (isClick) {
                    aMapNaviView.recoverLockMode();
                    isClick = false;
                } else {
                    aMapNaviView.displayOverview();
                    isClick = true;
                }
                break;
            // Opens the landscape exit confirmation and hides the bar and buttons it covers;
            // cancel_l puts them back.
            case R.id.myExit_l:
                stop_l.setVisibility(View.VISIBLE);
                myTrafficBar_l.setVisibility(View.GONE);
                myExit_l.setVisibility(View.GONE);
                myOverviewButtonView_l.setVisibility(View.GONE);

                break;
            // Both portrait exit buttons and the back key show the stopNavi1 confirmation, whose
            // exit button finishes the activity.
            case R.id.navi_exit:
            case R.id.navi_exit2:
                stopNavi1.setVisibility(View.VISIBLE);
                stopNavi2.setVisibility(View.GONE);
                stopNavi.setVisibility(View.INVISIBLE);
                break;
            case R.id.exit_l:
                finish();
                break;
            case R.id.cancel_l:
                stop_l.setVisibility(View.GONE);
                myTrafficBar_l.setVisibility(View.VISIBLE);
                myExit_l.setVisibility(View.VISIBLE);
                myOverviewButtonView_l.setVisibility(View.VISIBLE);

                break;
            case R.id.naviContinue_l://自由巡航 -》恢复跟车模式
                aMapNaviView.recoverLockMode();

                curStepRetainTime_l.setVisibility(View.VISIBLE);
                curStepRetainDistance_l.setVisibility(View.VISIBLE);
                naviContinue_l.setVisibility(View.GONE);


                break;
            // Toggles the traffic colouring on the drawn route; isClick2 true means it is turned
            // off, with the matching icon shown.
            case R.id.mImCondition:

                if (isClick2) {
                    mImCondition.setImageResource(R.drawable.navi_condition);
                    options.setTrafficLine(true);
                    aMapNaviView.setViewOptions(options);
                    isClick2 = false;
                } else {
                    mImCondition.setImageResource(R.drawable.navi_condition2);
                    options.setTrafficLine(false);
                    aMapNaviView.setViewOptions(options);
                    isClick2 = true;
                }

                break;
        }
    }

    boolean isClick2 = false;

    /**
     * Warning start and stop topics are turned into messages 5 and 6 for mHandler, so the banner
     * is changed on mHandler's thread; other topics are ignored.
     */
    @Override
    public void socketMessageCallBack(String topicName, String payload) {
        if (topicName.equals("startVoice")) {
            LogUtils.e("报警语音开启");
            Message msg = Message.obtain();
            msg.what = 5;
            msg.obj = payload;
            mHandler.sendMessage(msg);
        } else if (topicName.equals("stopVoice")) {
            LogUtils.e("报警语音结束");
            Message msg = Message.obtain();
            msg.what = 6;
            msg.obj = payload;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * Back does not close the screen: it opens the portrait exit confirmation and consumes the
     * key, and every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopNavi1.setVisibility(View.VISIBLE);
            stopNavi2.setVisibility(View.GONE);
            stopNavi.setVisibility(View.INVISIBLE);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    /**
     * Only message type 0x8A01 is handled. Its first list entry is logged, so the list must not be
     * empty, and the whole order is handed to VoiceUtils to speak.
     */
    @Override
    public void socketMessageCallBack(IOrderBody body, int messageType) {
        if (messageType == 0x8A01) {
            Order0x8A01 order0x8A01 = (Order0x8A01) body;
            LogUtils.e("naviweixian:" + ((Table2) order0x8A01.fuJinWeiXianCheLianLieBiao[0]).boFangYuYin);

            VoiceUtils.getInstance(this).speak(order0x8A01);


        }
    }


    /**
     * Only the listed error codes get the base activity's failure handling; any other code is
     * ignored here.
     */
    @Override
    public void onApiFail(String interfaceName, JsonRpcException e) {
        switch (e.getCode()) {
            case 30105:
            case 30106:
            case -1:
            case -101:
            case -102:
                super.onApiFail(interfaceName, e);
                break;
            default:
                break;
        }
    }



    /**
     * Latest navigation fix from onLocationChange, 0 until the first fix arrives.
     */
    private double lat=0, lng=0;

    Handler handler = new Handler();
    /**
     * Runs every five seconds from startNavi until onDestroy. In emulator mode it also sends the
     * SDK's simulated position, since the device's own GPS does not follow a simulated trip.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (aMapNavi.getNaviType() == AMapNavi.EmulatorNaviMode) {
                MyApplication.mySocketConnection.socketService.postGps(lat, lng, _altitude, _speed, _bearing);
            }


            // The first non-null fix only sets the start point, and later fixes add their distance
            // from the previous one; for example, two fixes 60 units apart add 60. A null fix is
            // skipped and the previous point kept, so the next good fix measures straight from it.
            // A fix at exactly 0,0 is treated as no start point.
            location = gps.getLocation();
            if (location != null) {

                if (calculate_lat == 0 && calculate_lng == 0) {
                    calculate_lng = location.getLongitude();
                    calculate_lat = location.getLatitude();
                } else {

                    calculate_distance += Tool.getDistance(calculate_lng, calculate_lat, location.getLongitude(), location.getLatitude());

                    calculate_lat = location.getLatitude();
                    calculate_lng = location.getLongitude();
                }
            }
            LogUtils.e("pqr计算距离" + calculate_distance);
            handler.postDelayed(this, 5 * 1000);
        }
    };

    /**
     * Opens the summary popup centred in the window of mDriveWayView. It is not focusable, and its
     * button calls stopNaviPopuWindowClick.
     */
    private void showNaviStopPopwWindow(String distance, String time, String speed,int dis_unit,int time_unit) {

        naviStopPopuWindow = new NaviStopPopuWindow(NaviActivity.this, this, distance, time, speed, dis_unit, time_unit);

        naviStopPopuWindow.showAtLocation(mDriveWayView, Gravity.CENTER, 0, 0);
        naviStopPopuWindow.setFocusable(false);
    }

    private NaviStopPopuWindow naviStopPopuWindow;
    LinearLayout naviSet,naviExit,naviExit2,naviSet2,speedLin;
    /**
     * Pressing the popup's button closes the activity, and onDestroy then resets the trip state.
     */
    @Override
    public void stopNaviPopuWindowClick() {
       finish();
    }
}
