/*
 * Runs the app's main map screen: an AMap view follows the device position, a search flow picks a
 * destination and shows three alternative car or truck routes side by side, and a report flow lets
 * the user drag the map to a spot, choose options and send a road report. Each location fix
 * updates startPoint and curStartPoint, which route searches, the help request and a debug-only
 * GPS upload through a bound MyService all read. Route callbacks append to truckRouteRestults
 * until three results are present; setInfo then fills the columns and pathPlan draws one route.
 * Which panels are visible also serves as navigation state: the back, dismiss and click handlers
 * choose what to show next from the panels currently shown. Server replies arrive through the
 * presenter callbacks keyed by request type, and socket or MQTT messages update a warning banner
 * or are spoken through VoiceUtils.
 */
package com.altator.navigator.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.altator.navigator.application.MyApplication;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.HelpListener;
import com.altator.navigator.contract.PopuWindowDissListener;
import com.altator.navigator.contract.PostRoadContract;
import com.altator.navigator.contract.RecycleLocalListener;
import com.altator.navigator.contract.SendSMSContract;
import com.altator.navigator.dialog.HelpPopuWindow;
import com.altator.navigator.dialog.SearchPopWindow;
import com.altator.navigator.model.adapter.RecycleAdapter;
import com.altator.navigator.model.adapter.RecycleHistoryAdapter;
import com.altator.navigator.model.adapter.RecycleLocalAdapter;
import com.altator.navigator.model.entity.HistoryInfo;
import com.altator.navigator.model.entity.LatLonPointInfo;
import com.altator.navigator.model.entity.PostGpsInfo;
import com.altator.navigator.model.entity.SpeakInfo;
import com.altator.navigator.model.entity.TruckModel;
import com.altator.navigator.model.entity.TruckRouteInfo;
import com.altator.navigator.model.entity.WeekSummaryModelApp;
import com.altator.navigator.model.entity.netentity.AKeyToCountModel;
import com.altator.navigator.model.entity.netentity.Driving;
import com.altator.navigator.model.entity.netentity.IsPostRoad;
import com.altator.navigator.model.entity.netentity.SendSMS;
import com.altator.navigator.model.entity.netentity.UserEvent;
import com.altator.navigator.network.Analysis;
import com.altator.navigator.presenter.PostRoadPresenter;
import com.altator.navigator.presenter.SendSMSPresenter;
import com.altator.navigator.service.IMyBinder;
import com.altator.navigator.service.MyService;
import com.altator.navigator.service.SocketMessageCallBack;
import com.altator.navigator.service808.order.IOrderBody;
import com.altator.navigator.service808.order.Order0x8A01;
import com.altator.navigator.utils.DateUtils;
import com.altator.navigator.utils.DrivingRouteOverlay;
import com.altator.navigator.utils.GlideCircleTransform;
import com.altator.navigator.utils.Gps;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.LoadImageUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.TruckRouteColorfulOverLay;
import com.altator.navigator.utils.Utils;
import com.altator.navigator.utils.VoiceUtils;
import com.google.gson.Gson;
import com.altator.navigator.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for camera moves, car and truck route searches, reverse
 * geocoding, the search and help popups, both presenters and socket messages, so every
 * asynchronous result lands in a method here and works on the state kept in these fields.
 */
public class FirstActivity extends BaseActivity implements AMap.OnCameraChangeListener, View.OnClickListener,
        RouteSearch.OnRouteSearchListener, RouteSearch.OnTruckRouteSearchListener, RecycleLocalListener,
        GeocodeSearch.OnGeocodeSearchListener, PopuWindowDissListener, HelpListener, PostRoadContract.View, SendSMSContract.View, SocketMessageCallBack {
    private MapView mapView;
    private Button button;
    RouteSearch routeSearch;
    MyLocationStyle myLocationStyle;
    private TextView mTvStart, mTvEnd;
    /**
     * Start and end of the route being planned. Every fix overwrites startPoint, and the start and
     * end pickers replace either one.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * Straight-line distance from startPoint to the picked POI as Utils.getDistance returns it; it
     * is shown divided by 1000 as kilometres.
     */
    private double distance;
    private TextView mTvSearch;
    private ImageView mImageViewHead;
    private AMap aMap;
    private RelativeLayout mRelGpsTop, mRelGpsBottom;
    private RelativeLayout mRelSearchFirstTop, mRelSearchFirstBottom;
    private RelativeLayout mRelSearchSecondTop, mRelSearchSecondBottom;
    private RelativeLayout mRelSearchThreeBottom;
    private RelativeLayout relativeLayout;
    private LinearLayout mLinSearch;
    private RelativeLayout mRelWarning;
    private TextView mTvWarningBody;
    private RelativeLayout mRelLeft, mRelCenter, mRelRight, mRelBack;

    private TextView mTvNameSearchFirstBottom;
    private TextView mTvAddressSearchhFirstTop;
    private TextView mTvDistanceSearchFirstBottom;
    private TextView mTvAddressSearchFirstBottom;
    private TextView mTvLeftModel;
    private TextView mTvCenterModel;
    private TextView mTvRightModel;
    private TextView mTvStartGps, mTvLeftTime, mTvCenterTime, mTvRightTime;

    private ImageView mImRecord, mImHelp, mImScan, mImReport;

    private ImageView mImBackSearchFirstTop;
    private ImageView mImDelete;
    private ImageView mImRouteSearchFirstBottom;
    private ImageView mImageViewRoundBack;
    private ImageView mImageViewLocation, mImageViewRefresh;
    private ImageView mImageViewAKeyToIcon;
    private ImageView mImageViewAKeyToIcon2;
    /**
     * Icon resource ids copied from R.array.aKeyToIconArray in initView, indexed by the report
     * type AKeyToActivity returns; aKeyToTitleArray uses the same index.
     */
    private int[] aKeyToIconArray;
    private String[] aKeyToTitleArray;

    private TextView mTvTitle;
    private TextView mTvTitle2;
    private TextView mTvAddressSubway;

    private ListView mRecyclerView;
    private String end_name;
    /**
     * Label for the start while it is the device position; the start picker replaces it and the
     * route button puts it back.
     */
    private String start_name = "当前位置";

    private TextView mTvSuperSpeed;
    private TextView mTvSuperNum;
    private TextView mTvDistance;
    private TextView mTvFatigueDriving;
    private TextView mTvFarigueNum;
    private TextView mTvTime;
    private TextView mTvScore;

    /**
     * The five option groups of the second report panel; rbOnClick records their choices in
     * rbPosition1..5 and rbValue1..5.
     */
    private RadioGroupEx mRadioGroupEx1;
    private RadioGroupEx mRadioGroupEx2;
    private RadioGroupEx mRadioGroupEx3;
    private RadioGroupEx mRadioGroupEx4;
    private RadioGroupEx mRadioGroupEx5;
    private RadioButton mRbEx11;
    private RadioButton mRbEx12;
    private RadioButton mRbEx13;
    private RadioButton mRbEx14;
    private RadioButton mRbEx15;
    private RadioButton mRbEx21;
    private RadioButton mRbEx22;
    private RadioButton mRbEx23;
    private RadioButton mRbEx31;
    private RadioButton mRbEx32;
    private RadioButton mRbEx33;
    private RadioButton mRbEx34;
    private RadioButton mRbEx35;
    private RadioButton mRbEx41;
    private RadioButton mRbEx42;
    private RadioButton mRbEx51;
    private RadioButton mRbEx52;
    private String rbValue1;
    private String rbValue2;
    private String rbValue3;
    private String rbValue4;
    private String rbValue5 = "";

    private TextView mTvAkeyTo;

    SearchPopWindow searchPopWindow;
    private CameraUpdate cameraUpdate;
    /**
     * Created by initDatas and dropped (stopped and set to null) by the three relocate buttons, so
     * that initDatas builds a fresh client with fresh options.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Counts fixes since startLocation(0); the first fix finds 0 here and switches the map style
     * by calling initDatas(1).
     */
    private int locationTime = 0;
    /**
     * Vehicle data built by DriveRoute or TruckRoute and handed to the navigation screen together
     * with the route points.
     */
    TruckRouteInfo truckRouteInfo;
    /**
     * Last device fix and last searched destination, kept apart from startPoint and endPoint so
     * the route button can restore them after the pickers have changed the route.
     */
    private LatLonPoint curStartPoint, curEndPoint;
    private String cur_end_name;
    private ImageView orientation;
    private RadioGroup mRgSelectorCarType;
    HelpPopuWindow helpPopuWindow;
    /**
     * 监听的服务
     */
    private IMyBinder iMyBinder;
    /**
     * Set by postGps on its first call; a non-null value tells onDestroy that the service was
     * bound and has to be unbound.
     */
    private MyConnection myConnection;
    /**
     * Non-null once binding has begun, so postGps binds only once.
     */
    private Intent intent;

    /**
     * The first call only starts binding to MyService and does not send that fix. Each later call
     * hands the info to iMyBinder, which MyConnection stores once the service connects.
     */
    private void postGps(PostGpsInfo postGpsInfo) {
        if (intent == null) {
            intent = new Intent(this, MyService.class);
            myConnection = new MyConnection();
            bindService(intent, myConnection, BIND_AUTO_CREATE);
        } else {
            iMyBinder.postGps(postGpsInfo);
        }
    }

    /**
     * Keeps the binder as IMyBinder when MyService connects; a disconnect leaves the stored
     * reference as it was.
     */
    private class MyConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iMyBinder = (IMyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // onDestroy sets mLocationListener to null, so a callback that still arrives after
            // that does nothing.
            if (null != mLocationListener) {
                if (null != loc) {
                    //解析定位结果
                    if (loc.getErrorCode() == 0) {
                        // Only a successful fix updates the shared city name in MyApplication; a
                        // failed one logs the error code and keeps the previous city.
                        MyApplication.cityName = loc.getCity();
                    } else {
                        Log.e("定位AmapErr", "定位失败," + loc.getErrorCode() + ": " + loc.getErrorInfo());
                    }
                    // Address, city and error text are logged for every fix, failed or not.
                    LogUtils.e("onLocationChanged:getAddress= " + loc.getAddress());
                    LogUtils.e("onLocationChanged:getCity= " + loc.getCity());
                    LogUtils.e("onLocationChanged:getErrorInfo= " + loc.getErrorInfo());
                }
            }
        }
    };

    /**
     * True while the report pin is on the map; onCameraChangeFinish reverse-geocodes the map
     * centre only then. addProblemMarker sets it.
     */
    private boolean isShowNati = false;
    /**
     * Location permission, checked before the map starts locating, and phone-state permission,
     * needed before anything reads the IMEI.
     */
    private String[] permissions1 = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private String[] permissions2 = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Text for goToAppSetting's dialog; isPermissions replaces it with the caller's message every
     * time a permission is missing.
     */
    private String permissionsMessgae = "当前应用需要打开定位功能,是否跳转到设置页面打开定位权限";
    /**
     * 0代表 定位权限
     * 1、2代表 读取电话状态权限
     * 3代表 求助时的读取电话状态权限
     */
    private int permissionsPosition = 0;
    /** Set once a location fix has asked for phone state, so that later fixes don't ask again. */
    private boolean gpsPermissionAsked;
    /**
     * Login state and head image read in initView, compared in onResume to decide whether the head
     * image must be reloaded.
     */
    private boolean currLogin = false;
    private Uri oldHead = null;
    /**
     * Whether the five-page start guide is shown; showStart turns the stored flag off after the
     * last page.
     */
    private boolean isShowStart = false;

    /**
     * Every request uses code 201, the code both onRequestPermissionsResult and the settings
     * return in onActivityResult test for.
     */
    private void startRequestPermission(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, 201);
    }

    /**
     * The button with the confirming label is set as the negative button: it opens this app's
     * details page in system settings with request 201, so coming back runs the check in
     * onActivityResult. The other button closes the activity.
     */
    private void goToAppSetting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(permissionsMessgae);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 201);
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permissions exist only from API 23, so older devices never take this path. A
        // request made while another is pending (initData's phone-state one while location is
        // asked for) comes back cancelled, with no entries, and is dropped.
        if (requestCode == 201 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
            // A denial always leads to the settings dialog, whether or not the system would still
            // show a rationale.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    goToAppSetting();
                } else {
                    goToAppSetting();
                }
            } else {
                // Any grant for request 201 calls initDatas(0), whichever permission was asked;
                // when map and client already exist this only reapplies style type 1 and resets
                // locationTime.
                initDatas(0);
                LogUtils.e("已经获得权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from settings, the permission checked is the one permissionsPosition recorded:
        // location for 0, phone state for 1 to 3. If it is still missing the dialog opens again,
        // so the user loops until granting or closing. Once granted, 0 restarts location, 2 reruns
        // initData and 3 retries the help request; 1 does nothing more, so the next fix or a new
        // tap on submit repeats its action.
        if (requestCode == 201 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = -1;
            if (permissionsPosition == 0) {
                permission = ContextCompat.checkSelfPermission(this, permissions1[0]);
            } else if (permissionsPosition == 1 || permissionsPosition == 2 || permissionsPosition == 3) {
                permission = ContextCompat.checkSelfPermission(this, permissions2[0]);
            }
            if (permission != PackageManager.PERMISSION_GRANTED) {
                LogUtils.e("权限未获取，正在去获取权限");
                goToAppSetting();
            } else {
                LogUtils.e("权限已经获取");
                if (permissionsPosition == 0) {
                    initDatas(0);
                } else if (permissionsPosition == 2) {
                    initData();
                } else if (permissionsPosition == 3) {
                    helpListener();
                }
            }
        }

        // AKeyToActivity answers with result code 203 and the chosen type in "result", 7 when the
        // extra is missing. The type indexes both resource arrays, so it must be below their
        // length; for example 2 shows aKeyToIconArray[2] and aKeyToTitleArray[2]. The GPS panels
        // give way to the first report panel and the pin appears with its drag prompt.
        if (requestCode == 202 && resultCode == 203) {
            if (data != null) {
                mRelGpsTop.setVisibility(View.GONE);
                mRelGpsBottom.setVisibility(View.GONE);
                mRelAKeyToTop.setVisibility(View.VISIBLE);
                mRelAKeyToBottom.setVisibility(View.VISIBLE);
                int result = data.getIntExtra("result", 7); //上访类型
                aKeyToType = result;
                mImageViewAKeyToIcon.setImageResource(aKeyToIconArray[result]);
                mImageViewAKeyToIcon2.setImageResource(aKeyToIconArray[result]);
                mTvTitle.setText(aKeyToTitleArray[result]);
                mTvTitle2.setText(aKeyToTitleArray[result]);
                addProblemMarker("", true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first;
    }

    /**
     * The base layout gets no back button, head, title or right-hand title for this screen.
     */
    @Override
    protected boolean hasBack() {
        return false;
    }

    @Override
    protected boolean hasHead() {
        return false;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasTitleRight() {
        return false;
    }

    /**
     * 4 marks that a search popup was opened from the main panels, so its dismiss listener brings
     * the GPS panels back; every other state sets 0.
     */
    private int viewVisibilityPosition = 0;

    /**
     * Reads stored state, binds every view, wires the click and radio listeners, shows the start
     * guide when enabled and starts location if the location permission is already held; otherwise
     * the permission result continues through initDatas(0).
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        isShowStart = Share.getInstance(this).isShowStart();
        currLogin = Share.getInstance(this).isLogin();
        oldHead = Share.getInstance(this).getHeadUri();
        if (postRoadPresenter == null)
            postRoadPresenter = new PostRoadPresenter(this);
        // The report count is fetched here only for a logged-in user; getAKeyToCount in initData
        // also covers the device-id case.
        if (Share.getInstance(this).isLogin()) {
            String userId = Share.getInstance(this).getUserId();
            postRoadPresenter.getAKeyToCount(userId, "", 9);
        }
        //初始化一键上访图标
        TypedArray typedArray = getResources().obtainTypedArray(R.array.aKeyToIconArray);
        // Resource ids are copied out before recycle, since the TypedArray cannot be read after
        // it.
        int length = typedArray.length();
        aKeyToIconArray = new int[length];
        for (int i = 0; i < length; i++) {
            aKeyToIconArray[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        aKeyToTitleArray = getResources().getStringArray(R.array.aKeyToTitleArray);

        mapView = (MapView) findViewById(R.id.map);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvTitle2 = (TextView) findViewById(R.id.mTvTitle2);
        mRelAKeyToTop = (RelativeLayout) findViewById(R.id.mRelAKeyToTop);
        mRelAKeyToBottom = (RelativeLayout) findViewById(R.id.mRelAKeyToBottom);
        mRelAKeyToBottomSecond = (RelativeLayout) findViewById(R.id.mRelAKeyToBottomSecond);
        mImageViewAKeyToIcon = (ImageView) findViewById(R.id.mImageViewAKeyToIcon);
        mImageViewAKeyToIcon2 = (ImageView) findViewById(R.id.mImageViewAKeyToIcon2);
        mImageViewRoundBack = (ImageView) findViewById(R.id.mImageViewRoundBack);
        mImageViewLocation = (ImageView) findViewById(R.id.mImageViewLocation);
        mImageViewRefresh = (ImageView) findViewById(R.id.mImageViewRefresh);
        relativeLayout = (RelativeLayout) findViewById(R.id.first_rela);
        mLinSearch = (LinearLayout) findViewById(R.id.mLinSearch);
        mImageViewHead = (ImageView) findViewById(R.id.mImageViewHead);
        mRelGpsTop = (RelativeLayout) findViewById(R.id.mRelGpsTop);
        mRelGpsBottom = (RelativeLayout) findViewById(R.id.mRelGpsBottom);

        mRelSearchFirstTop = (RelativeLayout) findViewById(R.id.mRelSearchFirstTop);
        mRelSearchFirstBottom = (RelativeLayout) findViewById(R.id.mRelSearchFirstBottom);
        mRelSearchSecondTop = (RelativeLayout) findViewById(R.id.mRelSearchSecondTop);
        mRelSearchSecondBottom = (RelativeLayout) findViewById(R.id.mRelSearchSecondBottom);
        mRelSearchThreeBottom = (RelativeLayout) findViewById(R.id.mRelSearchThreeBottom);

        mTvSearch = (TextView) findViewById(R.id.mTvSearch);
        mRelWarning = (RelativeLayout) findViewById(R.id.mRelWarning);
        mTvWarningBody = (TextView) findViewById(R.id.mTvWarningBody);
        mImRecord = (ImageView) findViewById(R.id.mImRecord);
        mImHelp = (ImageView) findViewById(R.id.mImHelp);
        mImScan = (ImageView) findViewById(R.id.mImScan);
        mImReport = (ImageView) findViewById(R.id.mImReport);
        mTvNameSearchFirstBottom = (TextView) findViewById(R.id.mTvNameSearchFirstBottom);
        mTvAddressSearchhFirstTop = (TextView) findViewById(R.id.mTvAddressSearchhFirstTop);
        mTvDistanceSearchFirstBottom = (TextView) findViewById(R.id.mTvDistanceSearchFirstBottom);
        mTvAddressSearchFirstBottom = (TextView) findViewById(R.id.mTvAddressSearchFirstBottom);
        mTvSuperSpeed = (TextView) findViewById(R.id.mTvSuperSpeed);
        mTvSuperNum = (TextView) findViewById(R.id.mTvSuperNum);
        mTvDistance = (TextView) findViewById(R.id.mTvDistance);
        mTvFatigueDriving = (TextView) findViewById(R.id.mTvFatigueDriving);
        mTvFarigueNum = (TextView) findViewById(R.id.mTvFarigueNum);
        mTvTime = (TextView) findViewById(R.id.mTvTime);
        mTvScore = (TextView) findViewById(R.id.mTvScore);
        mImBackSearchFirstTop = (ImageView) findViewById(R.id.mImBackSearchFirstTop);
        mImDelete = (ImageView) findViewById(R.id.mImDelete);
        mImRouteSearchFirstBottom = (ImageView) findViewById(R.id.mImRouteSearchFirstBottom);
        mRelLeft = (RelativeLayout) findViewById(R.id.mRelLeft);
        mRelCenter = (RelativeLayout) findViewById(R.id.mRelCenter);
        mRelRight = (RelativeLayout) findViewById(R.id.mRelRight);
        mTvStartGps = (TextView) findViewById(R.id.mTvStartGps);
        mTvLeftTime = (TextView) findViewById(R.id.mTvLeftTime);
        mTvDistanceLeft = (TextView) findViewById(R.id.mTvDistanceLeft);
        mTvDistanceCenter = (TextView) findViewById(R.id.mTvDistanceCenter);
        mTvDistanceRight = (TextView) findViewById(R.id.mTvDistanceRight);
        mTvLampNumLeft = (TextView) findViewById(R.id.mTvLampNumLeft);
        mTvLampNumCenter = (TextView) findViewById(R.id.mTvLampNumCenter);
        mTvLampNumRight = (TextView) findViewById(R.id.mTvLampNumRight);
        mTvMoneyLeft = (TextView) findViewById(R.id.mTvMoneyLeft);
        mTvMoneyCenter = (TextView) findViewById(R.id.mTvMoneyCenter);
        mTvMoneyRight = (TextView) findViewById(R.id.mTvMoneyRight);
        mRelBack = (RelativeLayout) findViewById(R.id.mRelBack);
        mTvStart = (TextView) findViewById(R.id.mTvStart);
        mTvEnd = (TextView) findViewById(R.id.mTvEnd);
        mTvLeftModel = (TextView) findViewById(R.id.mTvLeftModel);
        mTvCenterModel = (TextView) findViewById(R.id.mTvCenterModel);
        mTvRightModel = (TextView) findViewById(R.id.mTvRightModel);
        mTvCenterTime = (TextView) findViewById(R.id.mTvCenterTime);
        mTvRightTime = (TextView) findViewById(R.id.mTvRightTime);
        mLinStart = (LinearLayout) findViewById(R.id.mLinStart);
        mLinEnd = (LinearLayout) findViewById(R.id.mLinEnd);
        mTvAddressSubway = (TextView) findViewById(R.id.mTvAddressSubway);
        mRecyclerView = (ListView) findViewById(R.id.mRecyclerView);

        mRadioGroupEx1 = (RadioGroupEx) findViewById(R.id.mRadioGroupEx1);
        mRadioGroupEx2 = (RadioGroupEx) findViewById(R.id.mRadioGroupEx2);
        mRadioGroupEx3 = (RadioGroupEx) findViewById(R.id.mRadioGroupEx3);
        mRadioGroupEx4 = (RadioGroupEx) findViewById(R.id.mRadioGroupEx4);
        mRadioGroupEx5 = (RadioGroupEx) findViewById(R.id.mRadioGroupEx5);
        mRbEx11 = (RadioButton) findViewById(R.id.mRbEx11);
        mRbEx12 = (RadioButton) findViewById(R.id.mRbEx12);
        mRbEx13 = (RadioButton) findViewById(R.id.mRbEx13);
        mRbEx14 = (RadioButton) findViewById(R.id.mRbEx14);
        mRbEx15 = (RadioButton) findViewById(R.id.mRbEx15);
        mRbEx21 = (RadioButton) findViewById(R.id.mRbEx21);
        mRbEx22 = (RadioButton) findViewById(R.id.mRbEx22);
        mRbEx23 = (RadioButton) findViewById(R.id.mRbEx23);
        mRbEx31 = (RadioButton) findViewById(R.id.mRbEx31);
        mRbEx32 = (RadioButton) findViewById(R.id.mRbEx32);
        mRbEx33 = (RadioButton) findViewById(R.id.mRbEx33);
        mRbEx34 = (RadioButton) findViewById(R.id.mRbEx34);
        mRbEx35 = (RadioButton) findViewById(R.id.mRbEx35);
        mRbEx41 = (RadioButton) findViewById(R.id.mRbEx41);
        mRbEx42 = (RadioButton) findViewById(R.id.mRbEx42);
        mRbEx51 = (RadioButton) findViewById(R.id.mRbEx51);
        mRbEx52 = (RadioButton) findViewById(R.id.mRbEx52);

        mTvAkeyTo = (TextView) findViewById(R.id.mTvAkeyTo);

        orientation = (ImageView) findViewById(R.id.orientation);

        mRgSelectorCarType = (RadioGroup) findViewById(R.id.mRgSelectorCarType);

        mRelStartParent = (RelativeLayout) findViewById(R.id.mRelStartParent);
        mRelStart1 = (RelativeLayout) findViewById(R.id.mRelStart1);
        mRelStart2 = (RelativeLayout) findViewById(R.id.mRelStart2);
        mRelStart3 = (RelativeLayout) findViewById(R.id.mRelStart3);
        mRelStart4 = (RelativeLayout) findViewById(R.id.mRelStart4);
        mRelStart5 = (RelativeLayout) findViewById(R.id.mRelStart5);
        mImNext1 = (ImageView) findViewById(R.id.mImNext1);
        mImNext2 = (ImageView) findViewById(R.id.mImNext2);
        mImNext3 = (ImageView) findViewById(R.id.mImNext3);
        mImNext4 = (ImageView) findViewById(R.id.mImNext4);
        mImNext5 = (ImageView) findViewById(R.id.mImNext5);
        // The guide pages in display order; showStart indexes this list, so its order is the order
        // the pages appear.
        startRelList.add(mRelStart1);
        startRelList.add(mRelStart2);
        startRelList.add(mRelStart3);
        startRelList.add(mRelStart4);
        startRelList.add(mRelStart5);
        mRelStartParent.setOnClickListener(this);
        mImNext1.setOnClickListener(this);
        mImNext2.setOnClickListener(this);
        mImNext3.setOnClickListener(this);
        mImNext4.setOnClickListener(this);
        mImNext5.setOnClickListener(this);
        // Only the first page is shown here; showStart reveals each next one.
        if (isShowStart) {
            mRelStartParent.setVisibility(View.VISIBLE);
            startRelList.get(0).setVisibility(View.VISIBLE);
        } else {
            mRelStartParent.setVisibility(View.GONE);
        }
        // The MapView must get onCreate before getMap is used, by initDatas(0) below or by
        // initData.
        mapView.onCreate(savedInstanceState);
        button = (Button) findViewById(R.id.btn);

        mImRecord.setOnClickListener(this);
        mImReport.setOnClickListener(this);
        mImScan.setOnClickListener(this);
        mImHelp.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mImageViewHead.setOnClickListener(this);
        mImBackSearchFirstTop.setOnClickListener(this);
        mImDelete.setOnClickListener(this);
        mImRouteSearchFirstBottom.setOnClickListener(this);
        mRelLeft.setOnClickListener(this);
        mRelCenter.setOnClickListener(this);
        mRelRight.setOnClickListener(this);
        mTvStartGps.setOnClickListener(this);
        mRelBack.setOnClickListener(this);
        mLinStart.setOnClickListener(this);
        mLinEnd.setOnClickListener(this);
        mImageViewRoundBack.setOnClickListener(this);
        mTvAddressSearchhFirstTop.setOnClickListener(this);
        mImageViewLocation.setOnClickListener(this);
        mImageViewRefresh.setOnClickListener(this);

        mTvAkeyTo.setOnClickListener(this);
        orientation.setOnClickListener(this);

        // The submit button starts disabled; isCheck enables it once all five groups have a
        // choice.
        mTvAkeyTo.setEnabled(false);
        // Registered through static setters on the adapter and popup classes, so their item picks
        // reach onlocalClickListener here.
        RecycleLocalAdapter.setsubClickListener(this);
        RecycleHistoryAdapter.setsubClickListener(this);
        RecycleAdapter.setsubClickListener(this);
        SearchPopWindow.setsubClickListener(this);

        // A stored head image is loaded; otherwise the default icon is drawn cropped to a circle.
        Uri headUri = Share.getInstance(this).getHeadUri();
        if (headUri != null) {
            LoadImageUtils.setHead(mImageViewHead, headUri);
        } else {
            Glide.with(context).load(R.mipmap.icon_default_head).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(mImageViewHead);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {

                Intent intent = new Intent(FirstActivity.this, PersonalActivity.class);
                startActivity(intent);
            }
        });
        // Location starts now only if permission is already held; otherwise the permission result
        // or the return from settings calls initDatas(0).
        if (isPermissions(permissions1, permissions1[0], 0, "当前应用需要打开定位功能,是否跳转到设置页面打开定位权限")) {
            initDatas(0);
        }
        rbOnClick();
    }


    /**
     * Builds the map and the location client on first use, then applies the style for type. Type 0
     * is a fresh start, also used by the relocate buttons after they drop the client; type 1 is
     * the switch made after the first fix. Parts already built are kept, so a call with a live
     * client only changes the style.
     */
    void initDatas(int type) {
        if (aMap == null) {
            aMap = mapView.getMap();
            // Zoom 16 is applied only when the map is first obtained, so later relocations keep
            // the user's zoom.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(mLocationListener);
            // The map's own my-location callback, not the client's listener, is what updates
            // startPoint and drives the GPS upload.
            aMap.setOnMyLocationChangeListener(listener);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(5000);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            mLocationOption.setMockEnable(true);
            //设置定位请求超时时间，单位是毫秒
            mLocationOption.setHttpTimeOut(20000);
            //关闭缓存机制
            mLocationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.stopLocation();
            // Started after every option is set, so the 5000 ms interval, 20000 ms timeout and
            // disabled cache apply from the first request.
            mLocationClient.startLocation();
            // Enabling my-location makes the map deliver onMyLocationChange to listener; the style
            // built below is applied only by startLocation.
            aMap.setMyLocationEnabled(true);
            myLocationStyle = new MyLocationStyle();
            //去掉原生高德gps按钮
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            //去掉默认的缩放按钮
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // 自定义定位蓝点图标
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car));
            // 自定义精度范围的圆形填充颜色
            myLocationStyle.radiusFillColor(getResources().getColor(R.color.beacon_color));
            // 自定义精度范围的圆形边框颜色
            myLocationStyle.strokeColor(getResources().getColor(R.color.btn_login));
        }
        startLocation(type);
    }

    /**
     * Type 0 resets the fix counter and applies style type 1; type 1 applies style type 6 with a
     * 5000 ms interval; any other type changes nothing. myLocationStyle is created in initDatas,
     * so this must not run before it.
     */
    void startLocation(int type) {
        if (type == 0) {
            locationTime = 0;
            myLocationStyle.myLocationType(1);
            aMap.setMyLocationStyle(myLocationStyle);
        } else if (type == 1) {
            myLocationStyle.myLocationType(6);
            myLocationStyle.interval(5000);
            aMap.setMyLocationStyle(myLocationStyle);
        }
    }

    /**
     * Each fix replaces both start fields and the altitude later sent with a report, then may
     * upload the position.
     */
    AMap.OnMyLocationChangeListener listener = new AMap.OnMyLocationChangeListener() {
        @Override
        public void onMyLocationChange(Location location) {
            curStartPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            startPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            float speed = location.getSpeed();
            float bearing = location.getBearing();
            altitude = location.getAltitude();
            String userId = Share.getInstance(FirstActivity.this).getUserId();
            String time = new DateUtils().getDates();
            // Example: after startLocation(0) the first fix finds 0, switches to style type 6 and
            // moves locationTime to 1; later fixes skip this until a relocate button resets the
            // counter.
            if (locationTime == 0) {
                initDatas(1);
                locationTime = locationTime + 1;
            }
            // GPS upload happens only in debug builds and only while phone-state permission is
            // held, because the device id comes from the IMEI. Only the first fix asks for it;
            // later fixes upload once it is held.
            if (MyApplication.isDebug && (!gpsPermissionAsked
                    || ContextCompat.checkSelfPermission(FirstActivity.this, permissions2[0]) == PackageManager.PERMISSION_GRANTED)) {
                gpsPermissionAsked = true;
                if (isPermissions(permissions2, permissions2[0], 1, "当前应用需要读取权限,是否跳转到设置页面打开读取权限")) {
                    dev = Utils.getIMEI(FirstActivity.this);
                    // Coordinates are narrowed to float for PostGpsInfo, and bearing and speed are
                    // sent as strings.
                    PostGpsInfo postGpsInfo = new PostGpsInfo(5, 0, dev, (float) location.getLatitude(), (float) location.getLongitude(),
                            bearing + "", speed + "", userId, "A000XXX", time, System.currentTimeMillis(), location.getAltitude());
                    postGps(postGpsInfo);
                }
            }
        }
    };

    /**
     * The camera listener goes on the MapView's map, the one initDatas keeps in aMap, which is
     * still null here while location permission is being asked for. Server calls that need the
     * device id run only with phone-state permission, otherwise they resume from onActivityResult
     * with position 2.
     */
    @Override
    protected void initData() {
        /*MQTT消息回调*/
        MyApplication.startSocketService();
        // Starts the socket service and makes this activity its message callback before anything
        // else in initData.
        MyApplication.mySocketConnection.setSocketMessageCallBack(this, 1);
        mapView.getMap().setOnCameraChangeListener(this);
        if (postRoadPresenter == null)
            postRoadPresenter = new PostRoadPresenter(this);
        if (isPermissions(permissions2, permissions2[0], 2, "当前应用需要读取权限,是否跳转到设置页面打开读取权限")) {
            dev = Utils.getIMEI(this);
            // Sends the session event with 0 in its flag slot; onDestroy sends the same event with
            // 1.
            postRoadPresenter.userEvent(new UserEvent(7, 0, Utils.getIMEI(this), 0, new DateUtils().getDates()));
            getAKeyToCount();
            // The week window comes from the DateUtils week start and end times; the reply arrives
            // in onResult as type 25.
            long beginTime = DateUtils.getWeekStartTime();
            long endTime = DateUtils.getWeekEndTime();
            Driving driving = new Driving(25, dev, beginTime, endTime, 0, 0);
            postRoadPresenter.getAppWeekSummary(driving);
        }

    }

    /**
     * Asks for the report count, type 9, by user id when logged in and by IMEI otherwise; onResult
     * stores the total.
     */
    void getAKeyToCount() {
        if (Share.getInstance(FirstActivity.this).isLogin()) {
            postRoadPresenter.getAKeyToCount(Share.getInstance(FirstActivity.this).getUserId(), "", 9);
        } else {
            postRoadPresenter.getAKeyToCount("", Utils.getIMEI(FirstActivity.this), 9);
        }

    }


    /**
     * The map is destroyed and the listener cleared before the client stops, so fixes arriving
     * during teardown are ignored; unbinding happens only if postGps bound the service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        postRoadPresenter.userEvent(new UserEvent(7, 0, Utils.getIMEI(this), 1, new DateUtils().getDates()));
        mapView.onDestroy();
        mLocationListener = null;
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
        if (myConnection != null)
            unbindService(myConnection);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Set on every resume, which turns on the GPS upload branch of the location listener.
        MyApplication.isDebug = true;
        boolean nowCurrLogin = Share.getInstance(this).isLogin();
        Uri nowHead = null;
        if (Share.getInstance(this).getHeadUri() != null) {
            nowHead = Share.getInstance(this).getHeadUri();
        }
        // With unchanged login the head reloads when the uri object read now differs from the one
        // read in initView; a login change records the new state and reloads from storage, which
        // may hold no uri.
        if (nowCurrLogin == currLogin) {
            if (nowHead != oldHead) {
                LoadImageUtils.setHead(mImageViewHead, nowHead);
            }
        } else {
            currLogin = nowCurrLogin;
            //更新头像
            LoadImageUtils.setHead(mImageViewHead, Share.getInstance(this).getHeadUri());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.e("onStop");
        LogUtils.e(Utils.isBackground(this) + "=applicationInBackground");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Both save overloads forward to the MapView so the map keeps its state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * postRoadPresenter is created in initView, and initData builds one only if it is still
     * missing; sendSMSPresenter is built when help is first requested.
     */
    private PostRoadPresenter postRoadPresenter;
    private SendSMSPresenter sendSMSPresenter;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * While the report pin is shown, each camera stop reverse-geocodes the map centre within 200 m
     * in AMap coordinates; the answer arrives in onRegeocodeSearched. The geocoder is built once
     * and reused.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (isShowNati) {
            if (geocoderSearch == null) {
                geocoderSearch = new GeocodeSearch(this);
                geocoderSearch.setOnGeocodeSearchListener(this);
            }
            LatLonPoint lp = new LatLonPoint(cameraPosition.target.latitude,
                    cameraPosition.target.longitude);
            RegeocodeQuery query = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    GeocodeSearch geocoderSearch;

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Only a success code is handled; on failure the pin and the previous problemPoint stay. The
     * first nearby POI becomes the report position and description, and addProblemMarker switches
     * the pin from the drag prompt to that title with its confirm row.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            RegeocodeAddress res = regeocodeResult.getRegeocodeAddress();
            res.getCity();
            List<PoiItem> poiList = res.getPois();
            if (poiList.size() > 0) {
                ads = poiList.get(0).getSnippet();
                problemPoint = poiList.get(0).getLatLonPoint();
                addProblemMarker(ads, true);
            } else {
                ToastUtil.showToast(this, "周边没有建筑物,请重新选择位置");
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    /**
     * Each success is appended in arrival order, not strategy order, and the third triggers
     * setInfo, which labels columns from each query's mode. Example: strategies 1, 2, 3 are sent
     * and replies come back 2, 1, 3, so the left column shows mode 2. A failed search leaves the
     * list short of three, so nothing is shown for that round.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (truckRouteRestults == null) {
                truckRouteRestults = new ArrayList<>();
                truckRouteRestults.add(new TruckModel(null, result));
            } else if (truckRouteRestults != null && truckRouteRestults.size() < 4) {
                truckRouteRestults.add(new TruckModel(null, result));
                if (truckRouteRestults.size() == 3)
                    setInfo(truckRouteRestults, false);
            }
        } else if (errorCode == 1904) {
            ToastUtil.showToast(this, "搜索失败,请检查网络连接！");
        } else if (errorCode == AMapException.CODE_AMAP_INVALID_USER_KEY) {
            ToastUtil.showToast(this, "key验证无效！");
        } else {
            ToastUtil.showToast(this, "结果：" + errorCode);
        }

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Results of the current route searches, car or truck, in arrival order; setInfo reads entries
     * 0 to 2 and setColor picks one by column. The back paths, the start and end pickers and the
     * car-type switch clear it.
     */
    private List<TruckModel> truckRouteRestults;

    /**
     * 货车路线规划回调方法
     */
    @Override
    public void onTruckRouteSearched(TruckRouteRestult truckRouteRestult, int rCode) {
        // Same collection as onDriveRouteSearched, so car and truck results share one list; the
        // size is logged after every reply.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (truckRouteRestults == null) {
                truckRouteRestults = new ArrayList<>();
                truckRouteRestults.add(new TruckModel(truckRouteRestult, null));
            } else if (truckRouteRestults != null && truckRouteRestults.size() < 4) {
                truckRouteRestults.add(new TruckModel(truckRouteRestult, null));
                if (truckRouteRestults.size() == 3)
                    setInfo(truckRouteRestults, false);
            }
        } else if (rCode == 1904) {
            ToastUtil.showToast(this, "搜索失败,请检查网络连接！");
        } else if (rCode == AMapException.CODE_AMAP_INVALID_USER_KEY) {
            ToastUtil.showToast(this, "key验证无效！");
        } else {
            ToastUtil.showToast(this, "结果：" + rCode);
        }
        LogUtils.e("onTruckRouteSearched: list" + (truckRouteRestults == null ? 0 : truckRouteRestults.size()));

    }

    /**
     * Dispatches server replies by request type: 25 weekly driving summary, 6 report sent, 9
     * report count, 10 help SMS. Any other type is ignored.
     */
    @Override
    public void onResult(int postType, String result) {
        Gson gson = new Gson();
        if (postType == 25) { //获取一周安全行车信息
            WeekSummaryModelApp weekSummaryModelApp = gson.fromJson(result, WeekSummaryModelApp.class);
            // Example: a trip time of 7200 gives 7200 / 60 = 120, then 120 / 60.0 = 2.0, shown as
            // "2.0 小时"; a distance of 12.34 shows as "12.3 km".
            if (weekSummaryModelApp.getErrcode() == 0) {
                double tripDistance = weekSummaryModelApp.getResult().getTripDistance();
                mTvDistance.setText(String.format("%.1f", tripDistance) + " km");
                double triptime = (weekSummaryModelApp.getResult().getTriptime() / 60) / 60.0;
                mTvTime.setText(String.format("%.1f", triptime) + " 小时");
                List<WeekSummaryModelApp.ResultBean.AlarmListBean> alarmList = weekSummaryModelApp.getResult().getAlarmList();
                // Type 114 fills the overspeed count and types 201 to 209 the fatigue count; when
                // several entries match, the last one in the list wins, since each overwrites the
                // text.
                for (int i = 0; i < alarmList.size(); i++) {
                    int type = alarmList.get(i).getType();
                    if (type == 114) {
                        int count = alarmList.get(i).getCount();
                        mTvSuperNum.setText(count + "");
                    } else if (201 <= type && type <= 209) {
                        int count = alarmList.get(i).getCount();
                        mTvFarigueNum.setText(count + "");
                    }
                }
            } else {
                mTvTime.setText("0 小时");
                mTvDistance.setText("0 km");
                mTvSuperNum.setText("0");
                mTvFarigueNum.setText("0");
            }
        } else if (postType == 6) { //一键上访
            // A successful report bumps the stored count locally instead of asking the server
            // again.
            int oldNum = Share.getInstance(this).getAKeyToCount();
            Share.getInstance(this).putAKeyToCount(oldNum + 1);
            ToastUtil.showToast(this, "上报成功");

        } else if (postType == 9) {  //一键上报数量
            AKeyToCountModel aKeyToCountModel = gson.fromJson(result, AKeyToCountModel.class);
            int count = aKeyToCountModel.getResult().getTotal();
            Share.getInstance(this).putAKeyToCount(count);
        } else if (postType == 10) { //发送短信
            Log.e("sms", "sendSMS  onResult:   " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optInt gives 0 when errcode is missing, so such a reply is shown as sent; a
                // reply that is not JSON is only logged.
                int errcode = jsonObject.optInt("errcode");
                if (errcode == 0) {
                    ToastUtil.showToast(FirstActivity.this, "发送成功");
                } else {
                    ToastUtil.showToast(FirstActivity.this, jsonObject.optString("message", ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only types 25, 10 and 6 react to failures. Other failed requests change nothing on screen.
     */
    @Override
    public void onApiFail(int type, String msg) {
        if (type == 25) {
            mTvTime.setText("0 小时");
            mTvDistance.setText("0 km");
            mTvSuperNum.setText("0");
            mTvFarigueNum.setText("0");
        } else if (type == 10) {
            ToastUtil.showToast(FirstActivity.this, "发送失败，请稍后重试");
        } else if (type == 6) {
            ToastUtil.showToast(FirstActivity.this, "上报失败，请稍后重试");
        }
    }

    /**
     * 一键求助回调接口
     */
    @Override
    public void helpListener() {
        if (Share.getInstance(this).isLogin()) {
            if (sendSMSPresenter == null) {
                sendSMSPresenter = new SendSMSPresenter(this);
            }
            // Position 3 makes the return from settings call this method again. Before the first
            // location update there is no position to send.
            if (curStartPoint == null) {
                ToastUtil.showToast(this, "发送失败，请稍后重试");
            } else if (isPermissions(permissions2, permissions2[0], 3, "当前应用需要读取权限,是否跳转到设置页面打开读取权限")) {
                SendSMS sendSMS = new SendSMS(10, Utils.getIMEI(this), curStartPoint.getLatitude(), curStartPoint.getLongitude());
                sendSMSPresenter.sendSMS(sendSMS);
            }

        } else {
            startActivity(new Intent(this, LoginActivity.class).putExtra("isStartFirstActivity", false));
        }
    }

    /**
     * 行车记录单
     */
    public void driving(View view) {
        // Opens the same driving record screen as the record icon, with isApp true.
        startActivity(new Intent(this, DrivingRecordActivity.class).putExtra("isApp", true));
    }

    //上访类型
    int aKeyToType = -1;
    //车道id
    int lane = -1;
    //动作id
    int action = -1;
    //图片
    String pic = "测试图片地址";
    //文字描述
    String ads = "";
    /**
     * IMEI read just before a request that needs it; stays empty until phone-state permission has
     * been held once.
     */
    String dev = "";
    /** The chosen report position (the reverse geocode's first POI, GCJ-02) and the last fix's altitude. */
    private LatLonPoint problemPoint;
    private double altitude;

    /**
     * Builds report type 6 from the chosen type, the first and fourth option groups as lane and
     * action, and the reverse-geocoded spot converted from GCJ-02 to WGS-84. The second, third and
     * fifth groups are not sent; they only gate the submit button. problemPoint must have been set
     * by onRegeocodeSearched before this runs.
     */
    void postRoad() {
        lane = rbPosition1;
        action = rbPosition4;
        String date = new DateUtils().getDates();
        String userName = Share.getInstance(this).getUserId();
        Gps gps = Utils.gcj_To_Gps84(problemPoint.getLatitude(), problemPoint.getLongitude());
        postRoadPresenter.postRoad(new IsPostRoad(6, 0, dev, aKeyToType, lane, action, pic, ads, date, userName, "cid", gps.getWgLat(), gps.getWgLon(), altitude));
    }

    /**
     * Time of the last back press on the main panels; exit compares the next press against it with
     * a 2000 ms window.
     */
    private long clickTime = 0;


    /**
     * Returns true when the permission is held or the device is below API 23. Otherwise it records
     * type for onActivityResult, stores the dialog message, fires request 201 and returns false,
     * so the caller must stop and rely on the result path to resume.
     */
    boolean isPermissions(String[] permissions, String permission, int type, String permissionsMessgae) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int mPermissionNum = ContextCompat.checkSelfPermission(this, permission);
            //如果没有授予权限
            if (mPermissionNum != PackageManager.PERMISSION_GRANTED) {
                permissionsPosition = type;
                this.permissionsMessgae = permissionsMessgae;
                startRequestPermission(permissions);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * One handler for every registered view, switched on id. color1 is the highlight green, color2
     * grey and color3 dark text for the three route columns.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {

        int color1 = Color.rgb(109, 192, 112);
        int color2 = Color.rgb(143, 143, 143);
        int color3 = Color.rgb(51, 51, 51);

        switch (view.getId()) {
            case R.id.mImRecord:
                startActivity(new Intent(this, DrivingRecordActivity.class).putExtra("isApp", true));
                break;
            case R.id.mImReport:
                startActivityForResult(new Intent(this, AKeyToActivity.class), 202);
                break;
            // HelpPopuWindow receives this activity, which implements HelpListener through
            // helpListener.
            case R.id.mImHelp:
                helpPopuWindow = new HelpPopuWindow(this, this);
                helpPopuWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
                helpPopuWindow.setFocusable(true);
                break;
            // Setting 4 lets the dismiss listener restore the GPS panels if the popup closes
            // without a pick.
            case R.id.mTvSearch:
                mRelGpsTop.setVisibility(View.GONE);
                mRelGpsBottom.setVisibility(View.GONE);
                viewVisibilityPosition = 4;
                searchPopWindow = new SearchPopWindow(this, 0, this);
                searchPopWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
                searchPopWindow.setFocusable(true);
                onDissmiss(searchPopWindow);
                break;
            // Unlike the search box this keeps viewVisibilityPosition, so a dismiss restores the
            // GPS panels only if it is already 4.
            case R.id.mTvAddressSearchhFirstTop:
                mRelGpsTop.setVisibility(View.GONE);
                mRelGpsBottom.setVisibility(View.GONE);
                searchPopWindow = new SearchPopWindow(this, 0, this);
                searchPopWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
                searchPopWindow.setFocusable(true);
                onDissmiss(searchPopWindow);
                break;
            case R.id.mImageViewHead: //个人信息界面
                startActivity(new Intent(FirstActivity.this, PersonalActivity.class));
                break;
            // Back from the result panels reopens the destination search; closing it without a
            // pick returns to the GPS panels.
            case R.id.mImBackSearchFirstTop: //返回
                mRelSearchFirstTop.setVisibility(View.GONE);
                mRelSearchFirstBottom.setVisibility(View.GONE);
                mRelSearchThreeBottom.setVisibility(View.GONE);
                searchPopWindow = new SearchPopWindow(this, 0, this);
                searchPopWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
                searchPopWindow.setFocusable(true);
                onDissmiss(searchPopWindow);
                viewVisibilityPosition = 4;
                break;
            // Drops the search result and returns to the GPS panels.
            case R.id.mImDelete: //删除
                mRelSearchFirstTop.setVisibility(View.GONE);
                mRelSearchFirstBottom.setVisibility(View.GONE);
                mRelSearchThreeBottom.setVisibility(View.GONE);
                mRelGpsTop.setVisibility(View.VISIBLE);
                mRelGpsBottom.setVisibility(View.VISIBLE);
                viewVisibilityPosition = 0;
                break;
            // Plans from the current fix to the last searched destination, restoring both after
            // the pickers may have changed them, then sends three car searches.
            case R.id.mImRouteSearchFirstBottom: //查询路线
                mRelSearchFirstTop.setVisibility(View.GONE);
                mRelSearchFirstBottom.setVisibility(View.GONE);
                mRelSearchSecondTop.setVisibility(View.VISIBLE);
                mRelSearchSecondBottom.setVisibility(View.VISIBLE);
                viewVisibilityPosition = 0;

                mRelLeft.setVisibility(View.VISIBLE);
                mRelCenter.setVisibility(View.VISIBLE);
                mRelRight.setVisibility(View.VISIBLE);

                startPoint = curStartPoint;
                endPoint = curEndPoint;
                start_name = "当前位置";
                end_name = cur_end_name;
                mTvStart.setText(start_name);
                mTvEnd.setText(end_name);
                DriveRoute();
                break;
            // Column taps recolour the columns and, when the list holds that many results, redraw
            // route 0, 1 or 2.
            case R.id.mRelLeft: //左
                setColor(color1, color2, color2, color1, color3, color3, 0, true);
                break;
            case R.id.mRelCenter: //中
                setColor(color2, color1, color2, color3, color1, color3, 1, true);
                break;
            case R.id.mRelRight: //右
                setColor(color2, color2, color1, color3, color3, color1, 2, true);
                break;
            // Hands the route points and vehicle data to the navigation screen through its static
            // setter before starting it.
            case R.id.mTvStartGps://gps开始
                Intent intent = new Intent(this, NaviActivity1.class);
                NaviActivity1.setNaviLatLng(startPoint, endPoint, truckRouteInfo);
                startActivity(intent);
                break;
            // Leaves the route panels for the destination panel; because the list is cleared
            // first, setInfo's recolour finds no route to draw.
            case R.id.mRelBack: //返回
                mRelSearchSecondTop.setVisibility(View.GONE);
                mRelSearchSecondBottom.setVisibility(View.GONE);
                mRelSearchFirstTop.setVisibility(View.VISIBLE);
                mRelSearchFirstBottom.setVisibility(View.VISIBLE);
                viewVisibilityPosition = 0;
                aMap.clear();
                if (truckRouteRestults != null)
                    truckRouteRestults.clear();
                setInfo(null, true);
                break;
            // The start row opens the popup with 1 and the end row with 2, the same numbers
            // onlocalClickListener's start and end cases use.
            case R.id.mLinStart:
                mRelGpsTop.setVisibility(View.GONE);
                mRelGpsBottom.setVisibility(View.GONE);
                searchPopWindow = new SearchPopWindow(this, 1, this);
                searchPopWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
                searchPopWindow.setFocusable(true);
                onDissmiss(searchPopWindow);
                break;
            case R.id.mLinEnd:
                mRelGpsTop.setVisibility(View.GONE);
                mRelGpsBottom.setVisibility(View.GONE);
                searchPopWindow = new SearchPopWindow(this, 2, this);
                searchPopWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
                searchPopWindow.setFocusable(true);
                onDissmiss(searchPopWindow);
                break;
            // Steps back one report panel: from the first it hides the pin and returns to the GPS
            // panels, from the options panel it clears the choices and shows the pin with its drag
            // prompt again.
            case R.id.mImageViewRoundBack:
                if (mRelAKeyToTop.getVisibility() == View.VISIBLE && mRelAKeyToBottom.getVisibility() == View.VISIBLE) {
                    mRelAKeyToTop.setVisibility(View.GONE);
                    mRelAKeyToBottom.setVisibility(View.GONE);
                    mRelGpsTop.setVisibility(View.VISIBLE);
                    mRelGpsBottom.setVisibility(View.VISIBLE);
                    addProblemMarker("", false);
                } else if (mRelAKeyToTop.getVisibility() == View.VISIBLE && mRelAKeyToBottomSecond.getVisibility() == View.VISIBLE) {
                    mRelAKeyToBottomSecond.setVisibility(View.GONE);
                    clearRbState();
                    mRelAKeyToBottom.setVisibility(View.VISIBLE);
                    addProblemMarker("", true);
                }
                break;
            // All three relocate buttons stop and drop the client and options so initDatas(0)
            // rebuilds them and resets the style; the map and its zoom are kept.
            case R.id.mImageViewLocation: //定位
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient = null;
                }
                if (mLocationOption != null) {
                    mLocationOption = null;
                }
                initDatas(0);
                break;
            case R.id.mImageViewRefresh: //刷新
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient = null;
                }
                if (mLocationOption != null) {
                    mLocationOption = null;
                }
                initDatas(0);
                break;
            case R.id.orientation:
                //重新定位
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient = null;
                }
                if (mLocationOption != null) {
                    mLocationOption = null;
                }
                LogUtils.e("点击了定位按钮");
                initDatas(0);

                break;
            case R.id.mTvAkeyTo:
                // The panels below reset only once the report is sent; onResult or onApiFail
                // tells how it went. Without the permission it is asked for and the choices stay,
                // to be submitted again.
                if (isPermissions(permissions2, permissions2[0], 1, "当前应用需要读取权限,是否跳转到设置页面打开读取权限")) {
                    // The IMEI is read right before postRoad sends it.
                    dev = Utils.getIMEI(this);
                    postRoad();
                } else {
                    break;
                }
                mTvAkeyTo.setEnabled(false);
                mRelAKeyToBottom.setVisibility(View.GONE);
                mRelAKeyToTop.setVisibility(View.GONE);
                mRelAKeyToBottomSecond.setVisibility(View.GONE);
                mRelGpsTop.setVisibility(View.VISIBLE);
                mRelGpsBottom.setVisibility(View.VISIBLE);
                clearRbState();
                addProblemMarker("", false);
                break;

            // Each guide page's next arrow passes its own index.
            case R.id.mImNext1:
                showStart(0);
                break;
            case R.id.mImNext2:
                showStart(1);
                break;
            case R.id.mImNext3:
                showStart(2);
                break;
            case R.id.mImNext4:
                showStart(3);
                break;
            case R.id.mImNext5:
                showStart(4);
                break;
        }

    }

    /**
     * isClear blanks all three columns, empties the result list and recolours with the left column
     * selected. Otherwise the list needs at least three entries, each holding a truck or a drive
     * result; column n is filled from entry n's first path and entry 0 is drawn.
     */
    private void setInfo(List<TruckModel> truckRouteRestults, boolean isClear) {
        if (isClear) {
            mTvMoneyLeft.setText("");
            mTvLampNumLeft.setText("");
            mTvLeftTime.setText("");
            mTvDistanceLeft.setText("");

            mTvMoneyCenter.setText("");
            mTvLampNumCenter.setText("");
            mTvCenterTime.setText("");
            mTvDistanceCenter.setText("");

            mTvMoneyRight.setText("");
            mTvLampNumRight.setText("");
            mTvRightTime.setText("");
            mTvDistanceRight.setText("");

            mTvLeftModel.setText("");
            mTvCenterModel.setText("");
            mTvRightModel.setText("");

            if (this.truckRouteRestults != null)
                this.truckRouteRestults.clear();
            int color1 = Color.rgb(109, 192, 112);
            int color2 = Color.rgb(143, 143, 143);
            int color3 = Color.rgb(51, 51, 51);
            setColor(color1, color2, color2, color1, color3, color3, 0, true);
        } else {
            TruckPath truckPath1 = null;
            TruckPath truckPath2 = null;
            TruckPath truckPath3 = null;
            DrivePath drivePath1 = null;
            DrivePath drivePath2 = null;
            DrivePath drivePath3 = null;
            int stragy1 = 0;
            int stragy2 = 0;
            int stragy3 = 0;
            // The mode read back from the query tells which strategy this result answers, since
            // results arrive in any order.
            if (truckRouteRestults.get(0).getTruckRouteRestult() != null) {
                stragy1 = truckRouteRestults.get(0).getTruckRouteRestult().getTruckQuery().getMode();
                truckPath1 = truckRouteRestults.get(0).getTruckRouteRestult().getPaths().get(0);
            } else if (truckRouteRestults.get(0).getDriveRouteResult() != null) {
                stragy1 = truckRouteRestults.get(0).getDriveRouteResult().getDriveQuery().getMode();
                drivePath1 = truckRouteRestults.get(0).getDriveRouteResult().getPaths().get(0);
            }

            if (truckRouteRestults.get(1).getTruckRouteRestult() != null) {
                stragy2 = truckRouteRestults.get(1).getTruckRouteRestult().getTruckQuery().getMode();
                truckPath2 = truckRouteRestults.get(1).getTruckRouteRestult().getPaths().get(0);
            } else if (truckRouteRestults.get(1).getDriveRouteResult() != null) {
                stragy2 = truckRouteRestults.get(1).getDriveRouteResult().getDriveQuery().getMode();
                drivePath2 = truckRouteRestults.get(1).getDriveRouteResult().getPaths().get(0);
            }

            if (truckRouteRestults.get(2).getTruckRouteRestult() != null) {
                stragy3 = truckRouteRestults.get(2).getTruckRouteRestult().getTruckQuery().getMode();
                truckPath3 = truckRouteRestults.get(2).getTruckRouteRestult().getPaths().get(0);
            } else if (truckRouteRestults.get(2).getDriveRouteResult() != null) {
                stragy3 = truckRouteRestults.get(2).getDriveRouteResult().getDriveQuery().getMode();
                drivePath3 = truckRouteRestults.get(2).getDriveRouteResult().getPaths().get(0);
            }
            float tolls1 = 0, tolls2 = 0, tolls3 = 0;
            int totalTrafficlights1 = 0, totalTrafficlights2 = 0, totalTrafficlights3 = 0;
            long duration1 = 0, duration2 = 0, duration3 = 0;
            String distance1_ = "", distance2_ = "", distance3_ = "";

            // Example: a path of 12340 m and 1530 s shows "12.3公里" and "25分钟", because the seconds
            // are divided as whole numbers.
            if (truckPath1 != null) {
                distance1_ = String.format("%.1f", truckPath1.getDistance() / 1000);
                duration1 = truckPath1.getDuration() / 60;
                tolls1 = truckPath1.getTolls();
                totalTrafficlights1 = truckPath1.getTotalTrafficlights();
            } else if (drivePath1 != null) {
                distance1_ = String.format("%.1f", drivePath1.getDistance() / 1000);
                duration1 = drivePath1.getDuration() / 60;
                tolls1 = drivePath1.getTolls();
                totalTrafficlights1 = drivePath1.getTotalTrafficlights();
            }
            if (truckPath2 != null) {
                distance2_ = String.format("%.1f", truckPath2.getDistance() / 1000);
                duration2 = truckPath2.getDuration() / 60;
                tolls2 = truckPath2.getTolls();
                totalTrafficlights2 = truckPath2.getTotalTrafficlights();
            } else if (drivePath1 != null) {
                distance2_ = String.format("%.1f", drivePath2.getDistance() / 1000);
                duration2 = drivePath2.getDuration() / 60;
                tolls2 = drivePath2.getTolls();
                totalTrafficlights2 = drivePath2.getTotalTrafficlights();
            }
            if (truckPath3 != null) {
                distance3_ = String.format("%.1f", truckPath3.getDistance() / 1000);
                duration3 = truckPath3.getDuration() / 60;
                tolls3 = truckPath3.getTolls();
                totalTrafficlights3 = truckPath3.getTotalTrafficlights();
            } else if (drivePath3 != null) {
                distance3_ = String.format("%.1f", drivePath3.getDistance() / 1000);
                duration3 = drivePath3.getDuration() / 60;
                tolls3 = drivePath3.getTolls();
                totalTrafficlights3 = drivePath3.getTotalTrafficlights();
            }

            mTvMoneyLeft.setText(tolls1 + "");
            mTvLampNumLeft.setText(totalTrafficlights1 + "");
            mTvLeftTime.setText(duration1 + "分钟");
            mTvDistanceLeft.setText(distance1_ + "公里");

            mTvMoneyCenter.setText(tolls2 + "");
            mTvLampNumCenter.setText(totalTrafficlights2 + "");
            mTvCenterTime.setText(duration2 + "分钟");
            mTvDistanceCenter.setText(distance2_ + "公里");

            mTvMoneyRight.setText(tolls3 + "");
            mTvLampNumRight.setText(totalTrafficlights3 + "");
            mTvRightTime.setText(duration3 + "分钟");
            mTvDistanceRight.setText(distance3_ + "公里");

            // Modes 1, 2 and 3 get fixed labels; any other mode leaves the label as it was, which
            // after a clear is empty.
            if (stragy1 == 1) {
                mTvLeftModel.setText("躲避拥堵");
            } else if (stragy1 == 2) {
                mTvLeftModel.setText("不走高速");
            } else if (stragy1 == 3) {
                mTvLeftModel.setText("避免收费");
            }
            if (stragy2 == 1) {
                mTvCenterModel.setText("躲避拥堵");
            } else if (stragy2 == 2) {
                mTvCenterModel.setText("不走高速");
            } else if (stragy2 == 3) {
                mTvCenterModel.setText("避免收费");
            }
            if (stragy3 == 1) {
                mTvRightModel.setText("躲避拥堵");
            } else if (stragy3 == 2) {
                mTvRightModel.setText("不走高速");
            } else if (stragy3 == 3) {
                mTvRightModel.setText("避免收费");
            }
            // Entry 0 is drawn first, matching the left column that the clear branch selects.
            pathPlan(truckRouteRestults.get(0));
        }
    }

    /**
     * The first three colours are for each column's main fields and the next three for its time
     * text; the left toll always keeps the fixed green. With isClear true route pos is drawn if
     * the list holds it, so a tap before results arrive only recolours.
     */
    @SuppressLint("ResourceAsColor")
    private void setColor(int color11, int color12, int color13, int color21, int color22, int color23, int pos, boolean isClear) {

        mTvMoneyLeft.setTextColor(Color.rgb(109, 192, 112));
        mTvLampNumLeft.setTextColor(color11);
        mTvDistanceLeft.setTextColor(color11);
        mTvLeftModel.setTextColor(color11);

        mTvLeftTime.setTextColor(color21);
        mTvMoneyCenter.setTextColor(color12);
        mTvLampNumCenter.setTextColor(color12);
        mTvCenterTime.setTextColor(color22);

        mTvDistanceCenter.setTextColor(color12);
        mTvCenterModel.setTextColor(color12);
        mTvMoneyRight.setTextColor(color13);
        mTvLampNumRight.setTextColor(color13);
        mTvRightTime.setTextColor(color23);
        mTvDistanceRight.setTextColor(color13);
        mTvRightModel.setTextColor(color13);
        if (isClear) {
            if (truckRouteRestults != null && truckRouteRestults.size() > pos) {
                pathPlan(truckRouteRestults.get(pos));
            }
        }
    }

    private TextView mTvMoneyLeft;
    private TextView mTvLampNumLeft;
    private TextView mTvDistanceLeft;
    private TextView mTvMoneyCenter;
    private TextView mTvLampNumCenter;
    private TextView mTvDistanceCenter;
    private TextView mTvMoneyRight;
    private TextView mTvLampNumRight;
    private TextView mTvDistanceRight;
    private LinearLayout mLinStart, mLinEnd;


    /**
     * Clears every overlay and marker, then draws the result's first path and zooms to fit it:
     * truck results with coloured lines, drive results without node icons. Only one route is on
     * the map at a time.
     */
    private void pathPlan(TruckModel truckModel) {
        aMap.clear();
        if (truckModel.getTruckRouteRestult() != null) {
            TruckRouteColorfulOverLay truckRouteOverlay = new TruckRouteColorfulOverLay(this, aMap,
                    truckModel.getTruckRouteRestult().getPaths().get(0),
                    truckModel.getTruckRouteRestult().getStartPos(),
                    truckModel.getTruckRouteRestult().getTargetPos(), null);
            truckRouteOverlay.removeFromMap();
            truckRouteOverlay.setIsColorfulline(true);
            truckRouteOverlay.addToMap();
            truckRouteOverlay.zoomToSpan();
        } else if (truckModel.getDriveRouteResult() != null) {
            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap,
                    truckModel.getDriveRouteResult().getPaths().get(0),
                    truckModel.getDriveRouteResult().getStartPos(),
                    truckModel.getDriveRouteResult().getTargetPos(), null);
            drivingRouteOverlay.setNodeIconVisibility(false);
            drivingRouteOverlay.removeFromMap();
            drivingRouteOverlay.addToMap();
            drivingRouteOverlay.zoomToSpan();
        }
    }

    /**
     * Rebuilds the vehicle data and sends car searches for strategies 1, 2 and 3 from startPoint
     * to endPoint; onDriveRouteSearched collects the replies.
     */
    public void DriveRoute() {
        truckRouteInfo = new TruckRouteInfo("京", "A000XXX", 4, 3.9f, 3.0f, 45f, 50f, 6f, 0);
        DriveRoute(startPoint, endPoint, 1);
        DriveRoute(startPoint, endPoint, 2);
        DriveRoute(startPoint, endPoint, 3);
    }

    /**
     * Each search gets its own RouteSearch with this activity as listener, so the three replies
     * arrive independently and in any order.
     */
    public void DriveRoute(LatLonPoint startPoint, LatLonPoint endPoint, int strategy) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, strategy, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Adds a fixed, upright marker with the name as title and the coordinates in its snippet;
     * aMap.clear removes it together with routes.
     */
    public void addMark(LatLng latLng, String title, LatLonPoint latLonPoint) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(title).snippet(title + "：" + latLonPoint.getLatitude() + ", " + latLonPoint.getLongitude());
        markerOptions.draggable(false);
        markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(getResources(),
                                R.mipmap.icon_marker)));
        // 设置marker是否平贴地图
        markerOptions.setFlat(false);
        aMap.addMarker(markerOptions);
    }


    /**
     * Same as DriveRoute for trucks, with one vehicle object shared by the three strategies.
     */
    public void TruckRoute() {

        truckRouteInfo = new TruckRouteInfo("京", "A000XXX", 4, 3.9f, 3.0f, 45f, 50f, 6f, 1);
        TruckRoute(startPoint, endPoint, 1, truckRouteInfo);
        TruckRoute(startPoint, endPoint, 2, truckRouteInfo);
        TruckRoute(startPoint, endPoint, 3, truckRouteInfo);
    }

    /**
     * 开始搜索路径规划方案
     */
    public void TruckRoute(LatLonPoint startPoint, LatLonPoint endPoint, int strategyID, TruckRouteInfo truckRouteInfo) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        routeSearch = new RouteSearch(this);
        routeSearch.setOnTruckRouteSearchListener(this);
        // The plate goes on FromAndTo and the size into the query constructor; axis, height,
        // width, load and weight are set on the query.
        fromAndTo.setPlateProvince(truckRouteInfo.getProvince());
        fromAndTo.setPlateNumber(truckRouteInfo.getNumber());
        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo, strategyID, null, truckRouteInfo.getTruckSize());
        query.setTruckAxis(truckRouteInfo.getTruckAxis());
        query.setTruckHeight(truckRouteInfo.getTruckHeight());
        query.setTruckWidth(truckRouteInfo.getTruckWidth());
        query.setTruckLoad(truckRouteInfo.getTruckLoad());
        query.setTruckWeight(truckRouteInfo.getTruckWeight());

        routeSearch.calculateTruckRouteAsyn(query);
    }

    /**
     * Case 0 sets the destination and shows its detail or a result list, case 1 sets the route
     * start and case 2 the route end. Which of tip, history entry, result list and POI are
     * non-null decides what is read.
     */
    @Override
    public void onlocalClickListener(int start, Tip maintip, PoiResult result, HistoryInfo historyInfo, PoiItem aMapPoiItem) {
        hideKeyboard();
        switch (start) {
            case 0:
                // A tip or a history entry sets the destination and its labels; both are saved
                // through putHistory, so choosing a history entry stores it again.
                if (maintip != null) {
                    endPoint = maintip.getPoint();
                    curEndPoint = endPoint;
                    end_name = maintip.getName();
                    cur_end_name = end_name;
                    String address = maintip.getAddress();
                    mTvAddressSearchhFirstTop.setText(end_name);
                    mTvNameSearchFirstBottom.setText(end_name);
                    mTvAddressSearchFirstBottom.setText(address);
                } else if (historyInfo != null) {
                    double lat = historyInfo.getPoint().getLat();
                    double lon = historyInfo.getPoint().getLng();
                    endPoint = new LatLonPoint(lat, lon);
                    curEndPoint = endPoint;

                    end_name = historyInfo.getName();
                    cur_end_name = end_name;
                    String address = historyInfo.getAddress();
                    mTvAddressSearchhFirstTop.setText(end_name);
                    mTvNameSearchFirstBottom.setText(end_name);
                    mTvAddressSearchFirstBottom.setText(address);
                }
                if (maintip != null) {
                    double latitude = maintip.getPoint().getLatitude();
                    double longitude = maintip.getPoint().getLongitude();
                    LatLonPointInfo info = new LatLonPointInfo(latitude, longitude);
                    putHistory(maintip.getName(), maintip.getAddress(), info);
                }
                if (historyInfo != null) {
                    putHistory(historyInfo.getName(), historyInfo.getAddress(), historyInfo.getPoint());
                }
                // A result list opens the list panel instead of the detail panel; a single POI
                // sets the destination and shows its detail with distance and a marker.
                if (result != null) {
                    ArrayList<PoiItem> poiItems = result.getPois();
                    // 设置布局管理器
                    // 设置adapter
                    RecycleAdapter adapter = new RecycleAdapter(this, poiItems, 0, startPoint);
                    mRecyclerView.setAdapter(adapter);

                    mRelSearchFirstTop.setVisibility(View.VISIBLE);
                    mRelSearchFirstBottom.setVisibility(View.GONE);
                    mRelSearchThreeBottom.setVisibility(View.VISIBLE);
                    mRelGpsTop.setVisibility(View.GONE);
                    mRelGpsBottom.setVisibility(View.GONE);
                    viewVisibilityPosition = 0;
                } else if (aMapPoiItem != null) {
                    endPoint = aMapPoiItem.getLatLonPoint();
                    curEndPoint = endPoint;
                    end_name = aMapPoiItem.getTitle();
                    cur_end_name = end_name;
                    String address = aMapPoiItem.getSnippet();
                    mTvAddressSearchhFirstTop.setText(end_name);
                    mTvNameSearchFirstBottom.setText(end_name);
                    mTvAddressSearchFirstBottom.setText(address);
                    mRelSearchFirstTop.setVisibility(View.VISIBLE);
                    mRelSearchFirstBottom.setVisibility(View.VISIBLE);
                    mRelSearchThreeBottom.setVisibility(View.GONE);
                    mRelGpsTop.setVisibility(View.GONE);
                    mRelGpsBottom.setVisibility(View.GONE);
                    viewVisibilityPosition = 0;
                    String format = "";
                    // Example: a distance of 2500 shows "距您2.5公里"; before any fix the number stays
                    // empty.
                    if (startPoint != null) {
                        distance = Utils.getDistance(startPoint.getLongitude(), startPoint.getLatitude(),
                                endPoint.getLongitude(), endPoint.getLatitude());
                        format = String.format("%.1f", distance / 1000.0);
                    }
                    mTvDistanceSearchFirstBottom.setText("距您" + format + "公里");
                    mTvAddressSubway.setText("距离几号线地铁n米...");
                    addMark(Utils.convertToLatLng(endPoint), end_name, endPoint);
                } else {
                    mRelSearchFirstTop.setVisibility(View.VISIBLE);
                    mRelSearchFirstBottom.setVisibility(View.VISIBLE);
                    mRelSearchThreeBottom.setVisibility(View.GONE);
                    viewVisibilityPosition = 0;
                    String format = "";
                    if (startPoint != null) {
                        distance = Utils.getDistance(startPoint.getLongitude(), startPoint.getLatitude(),
                                endPoint.getLongitude(), endPoint.getLatitude());
                        format = String.format("%.1f", distance / 1000.0);
                    }
                    mTvDistanceSearchFirstBottom.setText("距您" + format + "公里");
                    mTvAddressSubway.setText("距离几号线地铁n米...");
                    addMark(Utils.convertToLatLng(endPoint), end_name, endPoint);
                }
                break;
            // A new start or end clears earlier results and sends three car searches for the new
            // pair.
            case 1:
                if (maintip != null) {
                    start_name = maintip.getName();
                    startPoint = maintip.getPoint();
                    double latitude = maintip.getPoint().getLatitude();
                    double longitude = maintip.getPoint().getLongitude();
                    LatLonPointInfo info = new LatLonPointInfo(latitude, longitude);
                    putHistory(maintip.getName(), maintip.getAddress(), info);
                } else if (historyInfo != null) {
                    start_name = historyInfo.getName();
                    double lat = historyInfo.getPoint().getLat();
                    double lon = historyInfo.getPoint().getLng();
                    startPoint = new LatLonPoint(lat, lon);
                    putHistory(historyInfo.getName(), historyInfo.getAddress(), historyInfo.getPoint());
                }
                mTvStart.setText(start_name);
                mRelSearchFirstTop.setVisibility(View.GONE);
                mRelSearchFirstBottom.setVisibility(View.GONE);
                mRelSearchSecondTop.setVisibility(View.VISIBLE);
                mRelSearchSecondBottom.setVisibility(View.VISIBLE);
                mRelSearchThreeBottom.setVisibility(View.GONE);
                viewVisibilityPosition = 0;
                if (truckRouteRestults != null)
                    truckRouteRestults.clear();
                DriveRoute();
                break;
            case 2:
                if (maintip != null) {
                    end_name = maintip.getName();
                    endPoint = maintip.getPoint();
                    double latitude = maintip.getPoint().getLatitude();
                    double longitude = maintip.getPoint().getLongitude();
                    LatLonPointInfo info = new LatLonPointInfo(latitude, longitude);
                    putHistory(maintip.getName(), maintip.getAddress(), info);
                } else if (historyInfo != null) {
                    end_name = historyInfo.getName();
                    double lat = historyInfo.getPoint().getLat();
                    double lon = historyInfo.getPoint().getLng();
                    endPoint = new LatLonPoint(lat, lon);
                    putHistory(historyInfo.getName(), historyInfo.getAddress(), historyInfo.getPoint());
                }
                mTvEnd.setText(end_name);
                mRelSearchFirstTop.setVisibility(View.GONE);
                mRelSearchFirstBottom.setVisibility(View.GONE);
                mRelSearchSecondTop.setVisibility(View.VISIBLE);
                mRelSearchSecondBottom.setVisibility(View.VISIBLE);
                mRelSearchThreeBottom.setVisibility(View.GONE);
                viewVisibilityPosition = 0;
                if (truckRouteRestults != null)
                    truckRouteRestults.clear();
                DriveRoute();
                break;
            default:
                break;
        }
        // The camera jumps to endPoint at zoom 18 whatever the branch. In case 1 that is the
        // unchanged destination, not the new start. A POI list before any pick has no endPoint yet.
        if (endPoint != null) {
            cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(endPoint.getLatitude(),
                    endPoint.getLongitude()), 18, 0, 30));
            aMap.moveCamera(cameraUpdate);
        }

        // The popup closes after the pick is handled, so its dismiss listener sees the updated
        // viewVisibilityPosition.
        if (searchPopWindow != null && searchPopWindow.isShowing()) {
            searchPopWindow.dismiss();
        }
    }

    /**
     * A failure to store the entry is logged and the pick goes on without it.
     */
    private void putHistory(String name, String adress, LatLonPointInfo point) {
        HistoryInfo info = new HistoryInfo(name, adress, point);
        try {
            Share.getInstance(this).putHistory(info);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is always consumed here and handled by exit; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Walks back one level by which panels are visible, tested in this order: GPS panels (double
     * press exits), search detail or list, route panels, first report panel, report options panel;
     * anything else finishes.
     */
    @SuppressLint("WrongConstant")
    private void exit() {

        if (mRelGpsTop.getVisibility() == View.VISIBLE && mRelGpsBottom.getVisibility() == View.VISIBLE) {
            // Example: a press at 10000 ms shows the toast and stores the time; a second press at
            // 11500 ms finishes, while one at 12500 ms only shows the toast again.
            if ((System.currentTimeMillis() - clickTime) > 2000) {
                ToastUtil.showToast(this, "再按一次后退键退出程序");
                clickTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else if (mRelSearchFirstTop.getVisibility() == View.VISIBLE && (mRelSearchFirstBottom.getVisibility() == View.VISIBLE || mRelSearchThreeBottom.getVisibility() == View.VISIBLE)) {
            mRelSearchFirstTop.setVisibility(View.GONE);
            mRelSearchFirstBottom.setVisibility(View.GONE);
            mRelSearchThreeBottom.setVisibility(View.GONE);
            searchPopWindow = new SearchPopWindow(this, 0, this);
            searchPopWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
            searchPopWindow.setFocusable(true);
            viewVisibilityPosition = 4;
            onDissmiss(searchPopWindow);

        } else if (mRelSearchSecondTop.getVisibility() == View.VISIBLE && mRelSearchSecondBottom.getVisibility() == View.VISIBLE) {
            mRelSearchSecondTop.setVisibility(View.GONE);
            mRelSearchSecondBottom.setVisibility(View.GONE);
            mRelSearchFirstTop.setVisibility(View.VISIBLE);
            mRelSearchFirstBottom.setVisibility(View.VISIBLE);
            viewVisibilityPosition = 0;
            aMap.clear();
            if (truckRouteRestults != null)
                truckRouteRestults.clear();
            setInfo(null, true);
        } else if (mRelAKeyToTop.getVisibility() == View.VISIBLE && mRelAKeyToBottom.getVisibility() == View.VISIBLE) {
            mRelAKeyToTop.setVisibility(View.GONE);
            mRelAKeyToBottom.setVisibility(View.GONE);
            mRelGpsTop.setVisibility(View.VISIBLE);
            mRelGpsBottom.setVisibility(View.VISIBLE);
            addProblemMarker("", false);
        } else if (mRelAKeyToTop.getVisibility() == View.VISIBLE && mRelAKeyToBottomSecond.getVisibility() == View.VISIBLE) {
            mRelAKeyToBottomSecond.setVisibility(View.GONE);
            clearRbState();
            mRelAKeyToBottom.setVisibility(View.VISIBLE);
            addProblemMarker("", true);
        } else {
            finish();
        }
    }

    /**
     * PopuWindowDissListener callback: type 1 closes the popup and shows the result list under the
     * typed text; type 2 closes it, leaves an open search panel alone, clears the drawn route and
     * results on the route panels, and otherwise brings back the GPS panels.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onDismiss(String value, int type) {
        if (type == 1) {
            this.searchPopWindow.dismiss();
            mRelSearchFirstTop.setVisibility(View.VISIBLE);
            mRelSearchThreeBottom.setVisibility(View.VISIBLE);
            viewVisibilityPosition = 0;
            mTvAddressSearchhFirstTop.setText(value);

        } else if (type == 2) {
            this.searchPopWindow.dismiss();
            if ((mRelSearchFirstTop.getVisibility() == View.VISIBLE && (mRelSearchFirstBottom.getVisibility() == View.VISIBLE || mRelSearchThreeBottom.getVisibility() == View.VISIBLE))) {
            } else if (mRelSearchSecondTop.getVisibility() == View.VISIBLE && mRelSearchSecondBottom.getVisibility() == View.VISIBLE) {
                aMap.clear();
                if (truckRouteRestults != null)
                    truckRouteRestults.clear();
            } else {
                mRelGpsTop.setVisibility(View.VISIBLE);
                mRelGpsBottom.setVisibility(View.VISIBLE);
                viewVisibilityPosition = 0;
            }
        }
    }

    /**
     * Attaches the listener that restores the GPS panels when viewVisibilityPosition is 4; the
     * pick handlers set it to 0 before dismissing, so closing after a pick restores nothing.
     */
    private void onDissmiss(SearchPopWindow searchPopWindow) {
        searchPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (viewVisibilityPosition == 4) {
                    mRelGpsTop.setVisibility(View.VISIBLE);
                    mRelGpsBottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Pin and info-window views found lazily by addProblemMarker; mImageViewNail being null marks
     * that they are not looked up yet.
     */
    private ImageView mImageViewNail;
    private RelativeLayout mRelAKeyToTop;
    private RelativeLayout mRelAKeyToBottom;
    private RelativeLayout mRelAKeyToBottomSecond;
    private LinearLayout mLinInForWindow;
    private LinearLayout mLinProblemTitle;
    private ImageView mImageViewProblemLocation;
    private TextView mTvProblemTitle;
    private TextView mTvProblemSure;

    /**
     * Finds the pin views on first use. addMarker true shows the centre pin and turns on geocoding
     * of camera stops; an empty title shows the drag prompt, a non-empty one the place with its
     * confirm row. false hides the pin and stops geocoding.
     */
    private void addProblemMarker(String title, boolean addMarker) {
        if (mImageViewNail == null) {
            mImageViewNail = (ImageView) findViewById(R.id.mImageViewNail);
            mLinInForWindow = (LinearLayout) findViewById(R.id.mLinInForWindow);
            mLinProblemTitle = (LinearLayout) findViewById(R.id.mLinProblemTitle);
            mImageViewProblemLocation = (ImageView) findViewById(R.id.mImageViewProblemLocation);
            mTvProblemTitle = (TextView) findViewById(R.id.mTvProblemTitle);
            mTvProblemSure = (TextView) findViewById(R.id.mTvProblemSure);
        }
        this.isShowNati = addMarker;
        if (addMarker) {
            mImageViewNail.setVisibility(View.VISIBLE);
            mLinInForWindow.setVisibility(View.VISIBLE);
            if (title.equals("")) {
                mTvProblemTitle.setText("拖动地图选择问题位置");
                mImageViewProblemLocation.setVisibility(View.VISIBLE);
                mLinProblemTitle.setVisibility(View.GONE);
            } else {
                mTvProblemTitle.setText(title);
                mImageViewProblemLocation.setVisibility(View.GONE);
                mLinProblemTitle.setVisibility(View.VISIBLE);
            }
            // Confirm moves from the pin panel to the options panel; the listener is set again on
            // every call.
            if (mTvProblemSure != null) {
                mTvProblemSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRelAKeyToBottomSecond.setVisibility(View.VISIBLE);
                        mRelAKeyToBottom.setVisibility(View.GONE);
                    }
                });
            }


        } else {
            mImageViewNail.setVisibility(View.GONE);
            mLinInForWindow.setVisibility(View.GONE);
        }
    }

    private RelativeLayout mRelStart1, mRelStart2, mRelStart3, mRelStart4, mRelStart5;
    private ImageView mImNext1, mImNext2, mImNext3, mImNext4, mImNext5;
    private RelativeLayout mRelStartParent;
    private List<RelativeLayout> startRelList = new ArrayList<>();

    /**
     * Car and truck selection clear the columns and the list first, so the three new replies fill
     * a fresh list.
     */
    private void rbOnClick() {
        mRgSelectorCarType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRbCar:
                        setInfo(null, true);
                        DriveRoute();
                        break;
                    case R.id.mRbVan:
                        setInfo(null, true);
                        TruckRoute();
                        break;
                }
            }
        });

        // Each group records its index and button text, then isCheck tests whether all five are
        // chosen.
        mRadioGroupEx1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRbEx11:
                        rbPosition1 = 0;
                        rbValue1 = mRbEx11.getText().toString();
                        break;
                    case R.id.mRbEx12:
                        rbPosition1 = 1;
                        rbValue1 = mRbEx12.getText().toString();
                        break;
                    case R.id.mRbEx13:
                        rbPosition1 = 2;
                        rbValue1 = mRbEx13.getText().toString();
                        break;
                    case R.id.mRbEx14:
                        rbPosition1 = 3;
                        rbValue1 = mRbEx14.getText().toString();
                        break;
                    case R.id.mRbEx15:
                        rbPosition1 = 4;
                        rbValue1 = mRbEx15.getText().toString();
                        break;
                }
                isCheck();
            }
        });
        mRadioGroupEx2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRbEx21:
                        rbPosition2 = 0;
                        rbValue2 = mRbEx21.getText().toString();
                        break;
                    case R.id.mRbEx22:
                        rbPosition2 = 1;
                        rbValue2 = mRbEx22.getText().toString();
                        break;
                    case R.id.mRbEx23:
                        rbPosition2 = 2;
                        rbValue2 = mRbEx23.getText().toString();
                        break;
                }
                isCheck();
            }
        });
        mRadioGroupEx3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRbEx31:
                        rbPosition3 = 0;
                        rbValue3 = mRbEx31.getText().toString();
                        break;
                    case R.id.mRbEx32:
                        rbPosition3 = 1;
                        rbValue3 = mRbEx32.getText().toString();
                        break;
                    case R.id.mRbEx33:
                        rbPosition3 = 2;
                        rbValue3 = mRbEx33.getText().toString();
                        break;
                    case R.id.mRbEx34:
                        rbPosition3 = 3;
                        rbValue3 = mRbEx34.getText().toString();
                        break;
                    case R.id.mRbEx35:
                        rbPosition3 = 4;
                        rbValue3 = mRbEx35.getText().toString();
                        break;
                }
                isCheck();

            }
        });
        mRadioGroupEx4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRbEx41:
                        rbPosition4 = 0;
                        rbValue4 = mRbEx41.getText().toString();
                        break;
                    case R.id.mRbEx42:
                        rbPosition4 = 1;
                        rbValue4 = mRbEx42.getText().toString();
                        break;
                }
                isCheck();

            }
        });
        mRadioGroupEx5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRbEx51:
                        rbPosition5 = 0;
                        rbValue5 = mRbEx51.getText().toString();
                        break;
                    case R.id.mRbEx52:
                        rbPosition5 = 1;
                        rbValue5 = mRbEx52.getText().toString();
                        break;
                }
                isCheck();
            }
        });

    }

    /**
     * -1 means no choice in that group; clearRbState sets all of them back to -1.
     */
    private int rbPosition1 = -1;
    private int rbPosition2 = -1;
    private int rbPosition3 = -1;
    private int rbPosition4 = -1;
    private int rbPosition5 = -1;

    /**
     * Only enables the button; clearRbState is what disables it again.
     */
    void isCheck() {
        if (rbPosition1 != -1 && rbPosition2 != -1 && rbPosition3 != -1 && rbPosition4 != -1 && rbPosition5 != -1) {
            mTvAkeyTo.setEnabled(true);
            mTvAkeyTo.setBackgroundResource(R.drawable.akeyto_bg);
        }
    }

    /**
     * Resets every choice and the report fields, then disables the submit button. The -1 and empty
     * resets come after clearCheck, so they hold whatever the group listeners set while clearing.
     */
    void clearRbState() {
        mRbEx11.clearFocus();
        mRbEx12.clearFocus();
        mRbEx13.clearFocus();
        mRbEx14.clearFocus();
        mRbEx15.clearFocus();

        mRbEx21.clearFocus();
        mRbEx22.clearFocus();
        mRbEx23.clearFocus();

        mRbEx31.clearFocus();
        mRbEx32.clearFocus();
        mRbEx33.clearFocus();
        mRbEx34.clearFocus();
        mRbEx35.clearFocus();

        mRbEx41.clearFocus();
        mRbEx42.clearFocus();

        mRbEx51.clearFocus();
        mRbEx52.clearFocus();

        mRadioGroupEx1.clearCheck();
        mRadioGroupEx2.clearCheck();
        mRadioGroupEx3.clearCheck();
        mRadioGroupEx4.clearCheck();
        mRadioGroupEx5.clearCheck();
        rbValue1 = "";
        rbValue2 = "";
        rbValue3 = "";
        rbValue4 = "";
        rbValue5 = "";
        rbPosition1 = -1;
        rbPosition2 = -1;
        rbPosition3 = -1;
        rbPosition4 = -1;
        rbPosition5 = -1;

        ads = "";
        aKeyToType = -1;
        lane = -1;
        action = -1;
        pic = "";
        mTvAkeyTo.setEnabled(false);
        mTvAkeyTo.setBackgroundResource(R.drawable.akeyto2_bg);
    }

    /**
     * Hides the keyboard only when the input method is active and a focused view has a window
     * token.
     */
    private void hideKeyboard() {
        /**
         * 关闭Keyboard
         *
         * */
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void getTitleRight(View view) {

    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void getBack(View view) {

    }

    @Override
    public void socketMessageCallBack(IOrderBody body, int id) {
        // 0x8A01 lists the dangerous vehicles nearby (MQTT's dangerousCar): spoken as the map and
        // navigation speak it.
        if (id == 0x8A01) {
            VoiceUtils.getInstance(this).speak((Order0x8A01) body);
        }
    }

    /**
     * Parses an MQTT message into key and value pairs: trafficInfo replaces the warning banner
     * text and dangerousCar queues a speech item stamped with the current time; other keys are
     * only logged.
     */
    @Override
    public void socketMessageCallBack(String topicName, String message) {
        Log.e("mqtt", "messageSuccess: " + message);
        Map<String, String> map = Analysis.analysIsMqtt(message);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Log.e("mqtt", "key= " + entry.getKey() + " and value= " + entry.getValue());
            if (entry.getKey().equals("trafficInfo")) {
                mTvWarningBody.setText(entry.getValue());
            } else if (entry.getKey().equals("dangerousCar")) {
                VoiceUtils.getInstance(FirstActivity.this).setMessage(new SpeakInfo(0, entry.getValue(), System.currentTimeMillis()));
            }
        }
    }

    /**
     * Hides the current guide page and shows the next; the last index hides the whole guide and
     * stores the flag so it stays hidden. Example: with five pages, position 4 ends the guide and
     * positions 0 to 3 advance.
     */
    private void showStart(int position) {
        if (position == startRelList.size() - 1) {
            startRelList.get(position).setVisibility(View.GONE);
            mRelStartParent.setVisibility(View.GONE);
            Share.getInstance(this).setShowStart(false);
        } else {
            startRelList.get(position).setVisibility(View.GONE);
            startRelList.get(position + 1).setVisibility(View.VISIBLE);
        }
    }

}
