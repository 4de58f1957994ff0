/*
 * Runs the app's main map screen: it shows the user's location, searches for places, sets the
 * start and end of a route, plans drive routes, keeps favourite and history lists, reports road
 * events and shows a warning banner. An integer showType decides which overlaid panel is visible.
 * setShowType sets it and exit walks it back, while routeType and searchType decide what a picked
 * place does. Typed text goes to Amap input tips and to a paged POI search, and each pick either
 * lands in start() or becomes the end point. route(int) passes startPoint and endPoint through
 * strategyFlag to AMapNavi, whose callbacks draw one RouteOverLay per route id. The socket
 * service, abnormalMessage and the notice presenter post to mHandler, which updates views and
 * queues speech, and the parity of editPosition tells every field fill whether the two route
 * fields are swapped.
 */
package com.altator.navigator.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.altator.navigator.R;
import com.altator.navigator.application.MyApplication;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.city.ActivitySelectCity;
import com.altator.navigator.contract.AkeyToPopuwindowListener;
import com.altator.navigator.contract.HistoryListenr;
import com.altator.navigator.contract.LWLKContract;
import com.altator.navigator.contract.OnItemSelectedListener;
import com.altator.navigator.contract.WeatherListener;
import com.altator.navigator.dialog.AKeyToPopuWindow;
import com.altator.navigator.dialog.PublicDialog;
import com.altator.navigator.dialog.PromptPopuWindow;
import com.altator.navigator.dialog.VehicleDialog;
import com.altator.navigator.gson.Address;
import com.altator.navigator.gson.AddressInfo;
import com.altator.navigator.gson.Limit;
import com.altator.navigator.java_json_rpc.InterfaceName;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.postmodel.AddAddress;
import com.altator.navigator.java_json_rpc.postmodel.Address_object;
import com.altator.navigator.java_json_rpc.postmodel.UpdateAddress;
import com.altator.navigator.listener.SearchTableListener;
import com.altator.navigator.login.LoginListener;
import com.altator.navigator.login.LoginPopuWindow;
import com.altator.navigator.model.adapter.AddressAdapter;
import com.altator.navigator.model.adapter.ListHistoryAdapter;
import com.altator.navigator.model.adapter.RecycleAdapter;
import com.altator.navigator.model.adapter.SearchTableAdapter;
import com.altator.navigator.model.adapter.VehicleSelectedAdapter;
import com.altator.navigator.model.entity.EndInfo;
import com.altator.navigator.model.entity.HistoryInfo;
import com.altator.navigator.model.entity.HistoryStartEndInfo;
import com.altator.navigator.model.entity.LWLKModel;
import com.altator.navigator.model.entity.LatLonPointInfo;
import com.altator.navigator.model.entity.SpeakInfo;
import com.altator.navigator.model.entity.StartInfo;
import com.altator.navigator.model.entity.VehicleAdapterModel;
import com.altator.navigator.model.entity.VehicleModel;
import com.altator.navigator.model.entity.netentity.IsPostRoad;
import com.altator.navigator.presenter.LWLKPresenter;
import com.altator.navigator.service.SocketMessageCallBack;
import com.altator.navigator.service808.order.IOrderBody;
import com.altator.navigator.service808.order.Order0x8A01;
import com.altator.navigator.utils.DetectionAbnormalCallBack;
import com.altator.navigator.utils.DateUtils;
import com.altator.navigator.utils.Gps;
import com.altator.navigator.utils.InitView;
import com.altator.navigator.utils.KeybordS;
import com.altator.navigator.utils.ListViewUtils;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.MapUtil;
import com.altator.navigator.utils.MenuManager;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.TimeCount4;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.UMEventUtils;
import com.altator.navigator.utils.Utils;
import com.altator.navigator.utils.VoiceUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地图
 */
public class MapActivity extends BaseActivity implements AMapLocationListener, LocationSource, AMap.OnMapTouchListener,
        AdapterView.OnItemClickListener, LoginListener.menu, LoginListener.login,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, DetectionAbnormalCallBack, WeatherListener, View.OnClickListener,
        View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener, HistoryListenr, OnItemSelectedListener,
        AkeyToPopuwindowListener, AMapNaviListener, PoiSearch.OnPoiSearchListener, TextView.OnEditorActionListener, Inputtips.InputtipsListener,
        SearchTableListener, LWLKContract.View, SocketMessageCallBack {

    public MapView mapView;
    AMap aMap;
    /**
     * Sink for location readings that the map supplies through activate; onLocationChanged
     * forwards a reading only while this is set.
     */
    LocationSource.OnLocationChangedListener mListener;
    AMapLocationClientOption mLocationOption;
    /**
     * Created in activate through MapUtil. onResume starts it, onPause stops it and onDestroy
     * releases it, each behind a null check because the map may not have called activate yet.
     */
    AMapLocationClient mlocationClient;
    /**
     * Passed unchanged to every MapUtil styling call; this class never assigns it.
     */
    MyLocationStyle myLocationStyle;
    /**
     * Built on the first camera stop and reused for every later reverse-geocode request.
     */
    GeocodeSearch geocoderSearch;
    InputtipsQuery inputquery;
    /**
     * Shared navigation instance fetched in initView. Route calculation runs through it, and its
     * results come back to the AMapNaviListener methods below; onDestroy destroys it and nulls the
     * field.
     */
    public AMapNavi mAMapNavi;

    public DrawerLayout drawerLayout;
    public LinearLayout menuLayout;
    public ImageView mDelWarning;
    public EditText mEditTextEnd;
    public EditText mEditTextStart;
    public ImageView mImCar;
    public ImageView mImCenterLamp;
    public ImageView mImCenterMoney;
    public ImageView mImCondition;
    public ImageView mImLeftLamp;
    public ImageView mImLeftMoney;
    public ImageView mImLocation;
    public ImageView mImNext1;
    public ImageView mImNext2;
    public ImageView mImNext3;
    public ImageView mImNext4;
    public ImageView mImNext5;
    public ImageView mImNext6;
    public ImageView mImRefresh;
    public ImageView mImRightLamp;
    public ImageView mImRightMoney;
    public ImageView mImStartAlarm;
    public ImageView mImVan;
    public ImageView mImVehicleMenu;
    public ImageView mImageAllFooter2;
    public ImageView mImageViewDeleteTargetsFooter2;
    public ImageView mImageViewHead;
    public ImageView mImageViewHeadMenu;
    public ImageView mImageViewLocation;
    public ImageView mImageViewRoundBack;
    public ImageView mImageWarning;
    public LinearLayout mLinAddTargetsFooter2;
    public LinearLayout mLinBottom;
    public LinearLayout mLinCarType;
    public LinearLayout mLinCluster;
    public LinearLayout mLinDock;
    public LinearLayout mLinEvent;
    public LinearLayout mLinInForWindow;
    public LinearLayout mLinParentFooter2;
    public LinearLayout mLinParenteFooter1;
    public LinearLayout mLinPoiResultParent;
    public LinearLayout mLinRestrictions;
    public LinearLayout mLinRestrictionsParent;
    public ListView mListView;
    public MyListView mListView1;
    public MyListView mListView2;
    public RadioButton mRbEvent1;
    public RadioButton mRbEvent2;
    public RadioButton mRbEvent3;
    public PullToRefreshListView mRecyclerView;
    public PullToRefreshListView mRecyclerViewPoiResult;
    public RelativeLayout mRelCar;
    public RelativeLayout mRelCarParent;
    public RelativeLayout mRelCenter;
    public RelativeLayout mRelInclude1;
    public RelativeLayout mRelInclude2;
    public RelativeLayout mRelInclude2ChildBottom1;
    public RelativeLayout mRelInclude2ChildBottom2;
    public RelativeLayout mRelInclude3;
    public RelativeLayout mRelInclude3Bottom;
    public RelativeLayout mRelInclude3Search;
    public RelativeLayout mRelInclude3Search2;
    public RelativeLayout mRelInclude3Top;
    public RelativeLayout mRelInclude3VehicleSelected;
    public RelativeLayout mRelInclude4;
    public RelativeLayout mRelInclude4Bottom1;
    public RelativeLayout mRelInclude4Center;
    public RelativeLayout mRelInclude4Top;
    public RelativeLayout mRelIncludeSearch;
    public RelativeLayout mRelLeft;
    public RelativeLayout mRelRight;
    public RelativeLayout mRelStart1;
    public RelativeLayout mRelStart2;
    public RelativeLayout mRelStart3;
    public RelativeLayout mRelStart4;
    public RelativeLayout mRelStart5;
    public RelativeLayout mRelStart6;
    public RelativeLayout mRelStartParent;
    public RelativeLayout mRelVan;
    public RelativeLayout mRelWarning;
    public RelativeLayout mRelWarningBody;
    public RelativeLayout mRelmVehicleAdd;
    public RadioGroup mRgCarType;
    public RadioGroup mRgCluster;
    public RadioGroup mRgDock;
    public RadioGroup mRgEvent;
    public RadioGroup mRgLane1;
    public RadioGroup mRgLane2;
    public RecyclerView mSearchRecyclerView;
    public TextView mTvAddressInclude2Bottom1;
    public TextView mTvAkeyTo;
    public TextView mTvAkeyToTitle;
    public TextView mTvCar;
    public TextView mTvCenterModel;
    public TextView mTvCenterTime;
    public TextView mTvCity;
    public TextView mTvClearFocus;
    public TextView mTvDistanceCenter;
    public TextView mTvDistanceInclude2Bottom1;
    public TextView mTvDistanceLeft;
    public TextView mTvDistanceRight;
    public TextView mTvInClude2Title;
    public TextView mTvLampNumCenter;
    public TextView mTvLampNumLeft;
    public TextView mTvLampNumRight;
    public TextView mTvLeftModel;
    public TextView mTvLeftTime;
    public TextView mTvMoneyCenter;
    public TextView mTvMoneyLeft;
    public TextView mTvMoneyRight;
    public TextView mTvNameInclude2Bottom1;
    public TextView mTvNickName;
    public TextView mTvPoiResult;
    public TextView mTvProblemTitle;
    public TextView mTvRightModel;
    public TextView mTvRightTime;
    public TextView mTvTitleFooter1;
    public TextView mTvTitleFooter2;
    public TextView mTvVan;
    public TextView mTvWarningBody;
    public ListView mVehicleListView;
    public LinearLayout searchBottom;
    public EditText searchEditText;
    public RecyclerView searchRecyclerView;
    public ImageView mHistorical, mImDrivingRecord, mImLeftLogo, mImRightLogo, mImageViewRoundBack2, mImweather;
    public LinearLayout mLinAnimBottom1, mLinAnimTop1, mLinBottomParent, mLinEditParent, mLinTemperatureCityParent;
    public TextView mLinProblemTitle, mTvAekToAddress, mTvNull, mTvRefreshRoute, mTvSearchNetErrorRefresh,
            mTvSearchNetErrorRefresh2, mTvTemperatureValue;
    public RelativeLayout mRelAKeyTo1, mRelAKeyTo2, mRelNetError, mRelRefreshRouteParent, mRelSearchNetError,
            mRelSearchNetError2, mRelSelectedAddress, mRelWarningNetErrorParent, mRelLogin, mRelNotLogin;
    /**
     * recyclerAdapter fills the separate POI result panel (states 9 and 10), and recyclerAdapter2
     * fills the home result list in state 3. Each update is handed the current queryPage.
     */
    public RecycleAdapter recyclerAdapter;
    public RecycleAdapter recyclerAdapter2;

    public LatLonPoint curEndPoint;
    /**
     * Latest successful location reading, replaced on every reading with error code 0 and null
     * until the first one arrives. Every place that resolves "我的位置", the distance shown in state 2
     * and the POI result lists read it.
     */
    public LatLonPoint curStartPoint;
    /**
     * The logical route start and end that strategyFlag reads. replace and initStartEnd swap the
     * pair, the pick handlers, history rows and refresh button set them, and state 0 resets the
     * start to the current location and the end to null.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    /**
     * Favourite addresses, read from Share when the route page opens and rebuilt by setTargets
     * after a server add, update or clear. Index 0 is the home slot and index 1 the company slot.
     */
    private AddressAdapter addressAdapter;
    private List<AddressInfo> addressInfoList;
    /**
     * Created with its footer the first time the route page opens with stored history; later
     * openings only reload its list.
     */
    private ListHistoryAdapter listHistoryAdapter;
    /**
     * Both are rebuilt for every page request in query().
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query query;

    /**
     * What a picked place means: 0 is the home search flow (the place is shown as a single
     * destination), 1 is the route page (the place fills the start or end), 2 is the
     * favourite-address search (the place is saved). setShowType sets 1 in state 6 and 2 in state
     * 7, and search(View) sets 0.
     */
    public int routeType;
    /**
     * Which route field is being filled: 3 after the top field gains focus, 4 after the bottom
     * one, 0 otherwise. A non-zero value sends any pick to start(), even when routeType is 0.
     */
    private int searchType;

    /**
     * Whether each footer list is expanded. The footer click handlers flip these, and reloading a
     * list collapses it again.
     */
    private boolean isShowAllHistory = false;
    private boolean isShowAllAddress = false;

    //问题位置描述
    private String curSnippet = "拖动地图选择问题位置";

    /**
     * start_name and end_name are the names shown for the logical route ends and stored in
     * navigation history. "我的位置" marks the live location, and several handlers compare against
     * that exact string.
     */
    private String start_name = "我的位置";
    private String end_name = "";
    /**
     * Names kept for the home flow: cur_start_name stays "我的位置", and cur_end_name holds the last
     * destination picked in state 2, which imageRoute copies into start_name and end_name.
     */
    private String cur_start_name = "我的位置";
    private String cur_end_name = "";
    /**
     * Addresses that startNavi saves with the two ends into the navigation history; cur_address is
     * the address of the latest location reading.
     */
    private String startAddress = "";
    private String endAddress = "";
    private String cur_address = "";
    /**
     * One-shot camera move on the next location reading. State 2 sets 1 and onPoiSearched sets -2;
     * onLocationChanged then moves the camera to moveCameraLat/moveCameraLng and increments the
     * value. So 1 becomes 2 and -2 becomes -1, and neither matches again until it is set anew.
     */
    private int moveCameraTime = 0;

    //上报事件信息
    int tfct = 0;
    /**
     * Road-event report values, sent by the report button. lnt is the lane index from the lane
     * radio groups, act is tfct*10 plus the chosen option, and tfct is the event type from the
     * report popup; clearRbState resets them all.
     */
    int lnt = 0;
    int act = 0;
    String pic = "测试图片地址";
    /**
     * Report place text, copied from curSnippet while the report state is active.
     */
    String ads = "";
    /**
     * Report position in the map's coordinates, taken from the first POI of each reverse geocode
     * while isShowNati is set; it is converted to WGS-84 before sending.
     */
    public double lat = 0.0;
    public double lng = 0.0;
    private double moveCameraLat = 0.0;
    private double moveCameraLng = 0.0;
    /**
     * Whether the traffic layer is on; the traffic button flips it.
     */
    boolean isclick = false;

    /**
     * Height for the report popup, derived from the screen height in initData.
     */
    int popuWindowHeight; //用于设置设置窗口大小

    //init login pop
    public LoginPopuWindow popuWindow;

    /**
     * Report-type popup, kept so that selected() can dismiss it once a type is chosen.
     */
    public AKeyToPopuWindow mAKeToPopuWindow;

    /**
     * Menu header, inflated without a parent in initView and handed to MapUtil.setMenuModel
     * together with the menu list.
     */
    private View headView; //init headview

    /**
     * Swap animations for the two route fields, built once on the first swap from the start
     * field's height at that moment.
     */
    private ObjectAnimator animator1, animator2, animator3, animator4;

    /**
     * Replaced by the adapter that MapUtil.setVehicleAdapter returns each time the vehicle list is
     * reloaded.
     */
    private VehicleSelectedAdapter vehicleSelectedAdapter;

    /**
     * The car and van buttons switch it, route(int) receives it, and state 0 resets it to 0.
     */
    public int vehicleType = 0; // 0:小车 , 1:货车

    /**
     * Set before state 7 opens and read by addAddress to choose between adding an entry and
     * updating a slot.
     */
    public int targetsType = -1; // -1:按列表长度生成 0:家 1:公司

    /**
     * Vehicles for the truck list, cleared and refilled in place from each MapUtil reload.
     */
    private List<VehicleModel> vehicleModelList = new ArrayList<>(); //用于初始化 车辆信息

    /**
     * Index of the chosen vehicle. The van button reuses it when it is still in range after a
     * reload, and a reload from the vehicle-binding screen resets it to 0.
     */
    private int vehiclePosition = 0;

    /**
     * Keyed by navigation route id, not by position. changeRoute maps a card index to an id with
     * keyAt, which follows SparseArray's ascending key order.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<>(); //导航线

    /**
     * wayList is handed to calculateDriveRoute as the via points, and nothing in this class adds
     * to it. startList and endList are cleared and refilled with one point each on every
     * calculation.
     */
    private List<NaviLatLng> wayList = new ArrayList<>(), endList = new ArrayList<>(), startList = new ArrayList<>(); //途经点、终点、起点集合

    /**
     * Grows on every route switch, so the newly selected overlay is drawn above those chosen
     * earlier.
     */
    private int zindex = 1; //路线zindex

    /**
     * calculateSuccess turns true once a route overlay is drawn and false after clearRoute or a
     * failed calculation. It gates route switching, starting navigation, the route page layout,
     * and recalculation after a vehicle change or a swap.
     */
    private boolean calculateSuccess = false, chooseRouteSuccess = false;

    /**
     * Set in the report state (8). While it is set, every reverse geocode moves the report
     * position to the first POI at the map centre.
     */
    private boolean isShowNati = false;

    /**
     * Intro pages in display order; the six next buttons pass indexes 0 to 5 to showStart.
     */
    private List<RelativeLayout> startRelList = new ArrayList<>(); //启动时提示集合

    /**
     * When false, the home search field's watcher ignores edits. State 0 clears the field with it
     * false, so the clear starts no tip query. States 1 and 7 set it true, so clearing the field
     * reloads the history table.
     */
    private boolean searchEditTextTag = true;

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skipping here also leaves searchKey unchanged.
            if (!searchEditTextTag) {
                return;
            }
            searchKey = s.toString().trim();
            // Empty text shows the search history. Any other text asks Amap for input tips in the
            // current city, and onGetInputtips fills the table with them.
            if (s.length() == 0) {
                try {
                    initSearchTable();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                inputQuery(s.toString().trim(), MyApplication.cityName);
            }
        }
    };
    /**
     * Trimmed text of the home search field, read by the tips callback and by the tips footer
     * search.
     */
    private String searchKey = "";

    /**
     * Tells which route field's watcher fired last; onGetInputtips and the footer search use it to
     * choose between startSearchKey and endSearchKey.
     */
    private boolean isStartEditText = true;
    private String startSearchKey = "";
    /**
     * Watcher for the logical start. replace moves it to whichever view currently shows the start,
     * so it follows the role rather than the view.
     */
    TextWatcher textWatcherStart = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("WrongConstant")
        @Override
        public void afterTextChanged(Editable s) {
            isStartEditText = true;
            startSearchKey = s.toString().trim();
            // Emptying either route field reloads the route-page history table; the two watchers
            // differ only in the flag and the key they write.
            if (s.length() == 0) {
                try {
                    initSearchTable2();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                inputQuery(s.toString().trim(), MyApplication.cityName);
            }


        }
    };
    private String endSearchKey = "";
    /**
     * Watcher for the logical end, mirroring textWatcherStart with isStartEditText set to false.
     */
    TextWatcher textWatcherEnd = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            isStartEditText = false;
            endSearchKey = s.toString().trim();
            if (s.length() == 0) {
                try {
                    initSearchTable2();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                inputQuery(s.toString().trim(), MyApplication.cityName);
            }


        }
    };

    //活动各个状态
    public int showType;
    /**
     * Blink timer for the warning image and text. setWarningImage replaces it, and message 6, the
     * close button and onDestroy cancel it.
     */
    TimeCount4 timeCount4;
    /**
     * Whether markers are already placed for the current search. The first successful page sets
     * it, so later pages neither add markers nor move the camera; states 0 and 1 clear it.
     */
    private boolean isAddMarker = false;

    /**
     * One-based page of the POI search, nine results per page. search and the IME search action
     * reset it to 1, and pull and refresh step it.
     */
    private int queryPage = 1;

    // Page number held before the last pull moved queryPage.
    private int pageBeforeRefresh = 1;

    /**
     * mHandler is created with the activity, on the main thread, so every case below touches views
     * there, whichever thread posted the message. The what codes come from socketMessageCallBack,
     * abnormalMessage, onResult and query.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Overspeed and fatigue each queue a spoken line through VoiceUtils, stamped with
                // the current time.
                case 3: //超速
                    VoiceUtils.getInstance(MapActivity.this).setMessage(new SpeakInfo(2, "您已超速，请减速。",
                            System.currentTimeMillis()));
                    break;
                case 4: //疲劳驾驶
                    VoiceUtils.getInstance(MapActivity.this).setMessage(new SpeakInfo(2, "您已疲劳驾驶。",
                            System.currentTimeMillis()));
                    break;
                case 5: //显示警告
                    // The socket payload is shown after two spaces, and the blink timer starts
                    // before the banner becomes visible.
                    mTvWarningBody.setText("  " + msg.obj);
                    setWarningImage();
                    mRelWarning.setVisibility(View.VISIBLE);
                    break;
                case 6://隐藏警告
                    mRelWarning.setVisibility(View.GONE);
                    // The timer may not exist yet if no warning has been shown.
                    if (timeCount4 != null) {
                        timeCount4.setFinish(true);
                        timeCount4.cancel();
                    }
                    break;
                // Posted by query when a pull-down would go below page 1. It ends the spinner of
                // the visible list without running a search.
                case 12: //下拉刷新
                    if (mLinPoiResultParent.getVisibility() == View.VISIBLE) {
                        mRecyclerViewPoiResult.onRefreshComplete();
                    } else {
                        mRecyclerView.onRefreshComplete();
                    }
                    break;
                // Only the first notice is considered. Its id is stored in Share, so each new id
                // pops up once and not again on later launches. Example: stored id "a" and first
                // notice "b" shows the popup and stores "b"; on the next launch "b" shows nothing.
                case 14: //路网路况通知
                    List<LWLKModel.NewsBean> news = (List<LWLKModel.NewsBean>) msg.obj;
                    String id = news.get(0).getId();
                    String content = news.get(0).getContent();
                    if (!id.equals(Share.getInstance(MapActivity.this).getLWLKId())) {
                        Share.getInstance(MapActivity.this).putLWLKId(id);
                        new PromptPopuWindow(MapActivity.this, content).showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Time of the last back press in the home state, used for the two-second double-press exit.
     */
    private long clickTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs first, because every listener registration below dereferences the public view
        // fields.
        new InitView().initView(this);
        mEditTextStart.addTextChangedListener(textWatcherStart);
        mEditTextEnd.addTextChangedListener(textWatcherEnd);
        ListViewUtils.measureListViewWrongHeight(mListView1);
        ListViewUtils.measureListViewWrongHeight(mListView2);
        // The header is inflated without a parent, so its views are looked up on headView;
        // mImageViewHead comes from the activity layout instead.
        headView = LayoutInflater.from(MapActivity.this).inflate(R.layout.menu_headview, null);
        mImageViewHead = (ImageView) findViewById(R.id.mImageViewHead);
        mImageViewHeadMenu = (ImageView) headView.findViewById(R.id.mImageViewHeadMenu);
        mTvNickName = (TextView) headView.findViewById(R.id.mTvNickName);
        mRelLogin = (RelativeLayout) headView.findViewById(R.id.mRelLogin);
        mRelNotLogin = (RelativeLayout) headView.findViewById(R.id.mRelNotLogin);
        searchEditText.addTextChangedListener(searchTextWatcher);
        // Choosing a vehicle keeps its model and plate for a truck route, marks the row and hides
        // the list. A route that is already drawn is recalculated as a truck.
        mVehicleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                vehiclePosition = position;
                VehicleModel model = vehicleModelList.get(position);
                vehicleModel = model;
                vehicle = model.getVehicleno();
                vehicleSelectedAdapter.setPosition(position);
                mRelInclude3VehicleSelected.setVisibility(View.GONE);
                if (calculateSuccess) {
                    clearRoute();
                    route(1);
                }
            }
        });
        mDelWarning.setOnClickListener(this);
        mImLocation.setOnClickListener(this);
        mImageViewLocation.setOnClickListener(this);
        mImCondition.setOnClickListener(this);
        mRelmVehicleAdd.setOnClickListener(this);
        mImageViewRoundBack.setOnClickListener(this);
        mTvPoiResult.setOnClickListener(this);
        mImVehicleMenu.setOnClickListener(this);
        mTvAkeyTo.setOnClickListener(this);
        mRelCar.setOnClickListener(this);
        mRelVan.setOnClickListener(this);
        searchBack.setOnClickListener(this);
        mEditTextStart.setOnFocusChangeListener(this);
        mEditTextEnd.setOnFocusChangeListener(this);
        mListView.setOnItemClickListener(this);
        mTvInClude2Title.setOnClickListener(this);
        mImNext1.setOnClickListener(this);
        mImNext2.setOnClickListener(this);
        mImNext3.setOnClickListener(this);
        mImNext4.setOnClickListener(this);
        mImNext5.setOnClickListener(this);
        mImNext6.setOnClickListener(this);
        mRelStartParent.setOnClickListener(this);
        mImRefresh.setOnClickListener(this);
        mHistorical.setOnClickListener(this);
        mRgLane1.setOnCheckedChangeListener(this);
        mRgLane2.setOnCheckedChangeListener(this);
        mRgEvent.setOnCheckedChangeListener(this);
        mRgCluster.setOnCheckedChangeListener(this);
        mRgCarType.setOnCheckedChangeListener(this);
        mRgDock.setOnCheckedChangeListener(this);
        // The map view gets the saved state here, before initData reads its map.
        mapView.onCreate(savedInstanceState);
        // Registering this activity sends every route-calculation callback here; onDestroy
        // destroys the instance.
        mAMapNavi = AMapNavi.getInstance(this);
        mAMapNavi.addAMapNaviListener(this);
    }


    @Override
    protected void initData() {
        // Weather results come back to getWeatherInfo.
        MapUtil.getInstance(MapActivity.this).setWeatherListener(this);
        MapUtil.getInstance(this).deleteMarker();
        // Camera stops trigger reverse geocoding and touches go to onTouch. Because this activity
        // is the location source, the map calls activate.
        if (mapView != null) {
            aMap = mapView.getMap();
            aMap.setLocationSource(this);
            aMap.setOnMapTouchListener(this);
            aMap.setOnCameraChangeListener(this);
        }
        //定位样式
        MapUtil.getInstance(this).setLocationStyle(aMap, myLocationStyle, 2, 2000);
        MapUtil.getInstance(this).setZoomControlsEnabled(aMap, false);
        // The default zoom comes from an integer resource, the same one that recentring uses.
        MapUtil.getInstance(this).setMapZoom(aMap, getResources().getInteger(R.integer.map_zoom));
        MapUtil.getInstance(this).initEvent(drawerLayout);
        MapUtil.getInstance(MapActivity.this).getMarkerIcon();
        MapUtil.getInstance(this).getAKeyInfo();
        MapUtil.getInstance(this).setHeadNick(mImageViewHeadMenu, mImageViewHead, mTvNickName, mRelLogin, mRelNotLogin);
        MapUtil.getInstance(this).setMenuModel(mListView, headView);

        // When the intro is enabled, its six pages are queued and shown over the warning banner,
        // and the notice request is not made here. Otherwise the road-network notice is fetched at
        // once.
        if (Share.getInstance(this).isShowStart()) {
            startRelList.add(mRelStart1);
            startRelList.add(mRelStart2);
            startRelList.add(mRelStart3);
            startRelList.add(mRelStart4);
            startRelList.add(mRelStart5);
            startRelList.add(mRelStart6);
            mRelWarning.setVisibility(View.VISIBLE);
            setWarningImage();
            mRelStartParent.setVisibility(View.VISIBLE);
        } else {
            LWLKListener();
        }
        // The 808 socket service and the speech service start on every launch, whether or not the
        // intro is shown.
        startSocketService();
        startSpeak();

        // The report popup height scales the screen height by 708/1334 in integer arithmetic; a
        // 1920-pixel screen gives 1920*708/1334 = 1019.
        DisplayMetrics dm = new DisplayMetrics();
        MapActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        popuWindowHeight = dm.heightPixels * 708 / 1334;

    }

    /**
     * Starts a fresh blink timer over the warning image and text. setFinish(false) is set before
     * start, and message 6 sets it to true before cancelling.
     */
    public void setWarningImage() {
        timeCount4 = new TimeCount4(650, 100, this, mImageWarning, mTvWarningBody);
        timeCount4.setFinish(false);
        timeCount4.start();
    }

    @Override
    public void LWLKListener() {
        // Sends request 53 to the presenter; the answer arrives in onResult(int, String).
        new LWLKPresenter(this).getLWLKMessage(53);
    }

    /**
     * The type is the request code: 53 is the notice list.
     */
    @Override
    public void onResult(int type, String result) {
        switch (type) {
            case 53://路网路况
                // An empty notice list posts nothing, so no popup appears.
                LWLKModel lwlk = MapUtil.getGson(this).fromJson(result, LWLKModel.class);
                List<LWLKModel.NewsBean> news = lwlk.getNews();
                if (news.size() > 0) {
                    Message message = new Message();
                    message.obj = news;
                    message.what = 14;
                    mHandler.sendMessage(message);
                }
                break;
        }
    }

    /**
     * Failures of the notice request are dropped without a message.
     */
    @Override
    public void onApiFail(int type, String msg) {
    }

    /**
     * addAddress and updateAddress answer an add (shown in full), delUsedAddress a clear (collapsed).
     */
    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName) {
            case InterfaceName.addAddress:
            case InterfaceName.updateAddress:
                setTargets((Address) result, 40);
                break;
            case InterfaceName.delUsedAddress:
                setTargets((Address) result, 41);
                break;
            case InterfaceName.getCarNoLimit:
                // Old number views are removed first, so the new answer leaves none behind.
                mLinRestrictions.removeAllViews();
                // MapUtil decides from the restriction answer what the left logo and the
                // restriction panel show.
                MapUtil.getInstance(this).isShowWeather((Limit) result, mImLeftLogo, mLinRestrictions, mLinRestrictionsParent);
                break;
            default:
                super.onResult(interfaceName, result);
        }
    }

    /**
     * A failed restriction lookup hides the restriction panel without a message.
     */
    @Override
    public void onApiFail(String interfaceName, JsonRpcException e) {
        if (InterfaceName.getCarNoLimit.equals(interfaceName)) {
            mLinRestrictionsParent.setVisibility(View.INVISIBLE);
        } else {
            super.onApiFail(interfaceName, e);
        }
    }

    @Override
    protected void onDestroy() {
        // Each map, location, timer and service resource is released once. The base-class static
        // reference is nulled so it stops pointing at this activity.
        super.onDestroy();
        // Each map view lifecycle step mirrors the activity's own: create, resume, pause, save and
        // destroy are all forwarded.
        mapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (timeCount4 != null) {
            timeCount4.setFinish(true);
            timeCount4.cancel();
            timeCount4 = null;
        }
        mAMapNavi.destroy();
        mAMapNavi = null;

        MyApplication.stop();
        MapUtil.getInstance(this).onDestroy();
        baseActivity = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Location updates resume here and stop in onPause, so no readings arrive while the screen
        // is not shown.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
        // If the login popup left its loading flag at 1 while this screen was away, the loading
        // dialog is hidden on return.
        if (popuWindow != null) {
            if (popuWindow.isShowLoadding == 1) {
                BaseActivity.showLoaddingDialog(false, "");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Rebuilds the favourite list from the server's answer and saves it. An entry without a detail
     * keeps a slot only at index 0 ("家") or index 1 ("公司"), with empty values; any other entry
     * without a detail is dropped. Example: four entries where index 2 has no detail give rows for
     * entries 0, 1 and 3. Type 40 shows the full list and 41 the collapsed one. A null data list
     * changes nothing, but the loading dialog still closes.
     */
    private void setTargets(Address result, int type) {
        BaseActivity.showLoaddingDialog(false, "");
        if (result.getData() != null) {
            addressInfoList.clear();
            for (int i = 0; i < result.getData().size(); i++) {
                if (result.getData().get(i).getDetail() == null) {
                    if (i == 0) {
                        AddressInfo addressInfo = new AddressInfo("家", "");
                        addressInfoList.add(addressInfo);
                    } else if (i == 1) {
                        AddressInfo addressInfo = new AddressInfo("公司", "");
                        addressInfoList.add(addressInfo);
                    }
                } else {
                    AddressInfo addressInfo = new AddressInfo(result.getData().get(i).getName(), result.getData().get(i).getAddress(),
                            Utils.stringChangeDouble(result.getData().get(i).getDetail().getLat()),
                            Utils.stringChangeDouble(result.getData().get(i).getDetail().getLng()));
                    addressInfoList.add(addressInfo);
                }
            }

            if (type == 40) {
                addressAdapter.setList(addressInfoList, true);
                isShowAllAddress = true;
                mTvTitleFooter2.setText("显示前五条");
                mImageAllFooter2.setImageResource(R.mipmap.icon_address_up);
            } else if (type == 41) {
                addressAdapter.setList(addressInfoList, false);
                mTvTitleFooter2.setText("展开全部");
                mImageAllFooter2.setImageResource(R.mipmap.icon_all);
                isShowAllAddress = false;
            }
            // Saved to Share so that route(View) reads this list back when the route page next
            // opens.
            Share.getInstance(this).putAddress(addressInfoList);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A reading with a non-zero error code is only logged; the last good curStartPoint and
        // cur_address stay.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                curStartPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                cur_address = aMapLocation.getAddress();
                // A pick in state 2 (value 1) recentres on the picked place at the default zoom. A
                // fresh search (value -2) recentres on its first result at zoom 11. Each runs on
                // the first reading after it is set.
                if (moveCameraTime == 1) {
                    moveCameraTime++;
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(moveCameraLat, moveCameraLng), getResources().getInteger(R.integer.map_zoom));
                    aMap.moveCamera(cameraUpdate);
                }
                if (moveCameraTime == -2) {
                    moveCameraTime++;
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(moveCameraLat, moveCameraLng), 11);
                    aMap.moveCamera(cameraUpdate);
                }

                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtils.e("AmapErr=" + errText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The map's listener is kept, and MapUtil returns the location client that is stored in
        // mlocationClient.
        mlocationClient = MapUtil.getInstance(this).setLocaltion(mlocationClient, mLocationOption, this);
    }

    /**
     * Location updates keep running here; onPause and onDestroy stop them instead.
     */
    @Override
    public void deactivate() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Side-menu rows: MenuManager acts on the row position and gets the current location for
        // rows that need it.
        MenuManager.menu(position, this, this, curStartPoint);
    }

    /**
     * Set by the first touch after recentring, so later touches skip the style change until the
     * location button clears it.
     */
    boolean isClickMap = false;

    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Only while no route is drawn: the first touch resets locationTime, sets location
            // style 3 and shows the image_no_curr_position icon.
            if (!calculateSuccess) {
                if (!isClickMap) {
                    locationTime = 0;
                    MapUtil.getInstance(MapActivity.this).setLocationStyle(aMap, myLocationStyle, 3, 2000);
                    mImLocation.setImageResource(R.mipmap.image_no_curr_position);
                    mImageViewLocation.setImageResource(R.mipmap.image_no_curr_position);
                }
                isClickMap = true;
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The geocoder is created on the first camera stop. Every stop then asks for the address
        // within 200 metres of the map centre, and onRegeocodeSearched gets the answer.
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        //逆向编码
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A failed lookup changes nothing. On success, the snippet of the first POI becomes
        // curSnippet, the report place text.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            if (regeocodeAddress.getPois().size() > 0) {
                curSnippet = regeocodeAddress.getPois().get(0).getSnippet();
            }
            // In the report state, the report position and text follow the first POI at the map
            // centre, and the info window hides once a place is found.
            if (isShowNati) {
                if (regeocodeAddress.getPois().size() > 0) {
                    lat = regeocodeAddress.getPois().get(0).getLatLonPoint().getLatitude();
                    lng = regeocodeAddress.getPois().get(0).getLatLonPoint().getLongitude();
                    if (mLinInForWindow.getVisibility() == View.VISIBLE) {
                        mLinInForWindow.setVisibility(View.GONE);
                    }
                    ads = curSnippet;
                    mTvProblemTitle.setText(curSnippet);
                }
            }
            //自动加载天气等
            String cityCode = regeocodeAddress.getCity();
            LogUtils.e("wzc city:" + cityCode);

            // Weather and restrictions are fetched only when the centre's city differs from the
            // one MapUtil holds, so panning inside one city starts no request.
            if (cityCode != null && !cityCode.equals("")) {
                if (!cityCode.equals(MapUtil.getInstance(this).getCityName())) {
                    MyApplication.cityName = cityCode;
                    mTvCity.setText(cityCode);
                    MapUtil.getInstance(this).setCityName(cityCode);
                    MapUtil.getInstance(this).getWeatherAndTrafficRestriction(this, cityCode);
                }

            }


        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Type 0 posts message 3 and type 1 posts message 4; other types are ignored.
     */
    @Override
    public void abnormalMessage(int type) {
        switch (type) {
            case 0: //超速
                Message msg = Message.obtain();
                msg.what = 3;
                mHandler.sendMessage(msg);
                break;
            case 1: //疲劳驾驶
                Message msg2 = Message.obtain();
                msg2.what = 4;
                mHandler.sendMessage(msg2);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; exit decides which step to take.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void startSpeak() {
        // Only creates or fetches the VoiceUtils instance.
        VoiceUtils.getInstance(this);
    }

    /**
     * Walks one step back through the screen states. State 10 returns to the favourite search, 9
     * to route field input, and 8 leaves the report with its options reset. In state 0 a second
     * press within two seconds exits. Other states step back by routeType, and a state with no
     * rule for the current routeType stays as it is.
     */
    private void exit() {
        if (showType == 10) {
            showType = 7;
            mLinPoiResultParent.setVisibility(View.GONE);
        } else if (showType == 9) {
            showType = 5;
            mRelInclude1.setVisibility(View.GONE);
            mRelInclude2.setVisibility(View.GONE);
            mRelInclude3.setVisibility(View.VISIBLE);
            mRelInclude3Search2.setVisibility(View.GONE);
            mRelInclude3Bottom.setVisibility(View.GONE);
            mRelCarParent.setVisibility(View.INVISIBLE);
            mRelInclude3Search.setVisibility(View.VISIBLE);
            mLinPoiResultParent.setVisibility(View.GONE);
        } else if (showType == 8) {
            isShowNati = false;
            clearRbState();
            setShowType(0);
        } else if (showType == 0) {
            // Example: the first press always shows the toast and records the time. A second press
            // 1500 ms later finishes the activity; one 2500 ms later shows the toast again.
            if (System.currentTimeMillis() - clickTime > 2000) {
                ToastUtil.showToast(this, "再按一次返回键退出程序");
                clickTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            // routeType 0: states 2 or 3 go to search (1), 4 undoes any swap, clears the route and
            // returns to the single place (2), 5 returns to 4, and 1 returns home. routeType 1:
            // states 6 or 4 reset and go home, and 5 returns to the route page. routeType 2:
            // states 7 or 5 return to the route page.
            switch (routeType) {
                case 0:
                    if (showType == 2 || showType == 3) {
                        setShowType(1);
                    } else if (showType == 4) {
                        initStartEnd();
                        clearRoute();
                        setShowType(2);
                    } else if (showType == 5) {
                        MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                        searchType = 0;
                        setShowType(4);
                    } else if (showType == 1) {
                        setShowType(0);
                    }
                    break;
                case 1:
                    if (showType == 6 || showType == 4) {
                        initStartEnd();
                        clearRoute();
                        setShowType(0);
                    } else if (showType == 5) {
                        MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                        searchType = 0;
                        setShowType(6);
                    }
                    break;
                case 2:
                    if (showType == 7 || showType == 5) {
                        setShowType(6);
                    }
                    break;
            }
        }


    }

    /**
     * Back button of the route panel. It follows exit's routeType steps but never undoes a field
     * swap and does nothing for routeType 2.
     */
    public void back3(View view) {
        MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
        switch (routeType) {
            case 0:
                if (showType == 4) {
                    clearRoute();
                    setShowType(2);
                } else if (showType == 5) {
                    MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                    setShowType(4);
                }

                break;
            case 1:
                if (showType == 6 || showType == 4) {
                    clearRoute();
                    setShowType(0);
                } else if (showType == 5) {
                    MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                    searchType = 0;
                    setShowType(6);
                }
                break;
        }


    }

    @SuppressLint("WrongConstant")
    public void back(View view) {
        setShowType(1);
    }


    /**
     * Closes the panel and returns home, which resets the route ends.
     */
    public void delete(View view) {
        setShowType(0);
    }

    /**
     * Home search: places picked now are shown as a single destination.
     */
    public void search(View view) {
        routeType = 0;
        setShowType(1);
    }

    public ImageView searchBack;

    /**
     * From the single-place state, the start becomes the current location and the end keeps the
     * point that was set when the place was picked. The route is planned at once with the current
     * vehicle type.
     */
    public void imageRoute(View view) {
        startPoint = curStartPoint;
        startAddress = cur_address;
        start_name = cur_start_name;
        end_name = cur_end_name;
        setShowType(4);
        route(vehicleType);
    }

    /**
     * Navigation history, read when the route page opens and indexed by onHistoryItemSelected.
     */
    private List<HistoryStartEndInfo> history;

    /**
     * Opens the route page. The fields show the current names, new picks fill the route ends, and
     * both the navigation history and the favourite list are reloaded; on later openings both are
     * collapsed. Entering through here always resets targetsType to -1.
     */
    public void route(View view) {

        mEditTextStart.setText(start_name);
        mEditTextEnd.setText(end_name);
        routeType = 1;
        targetsType = -1;
        try {
            if (Share.getInstance(this).getHistory2() != null) {
                history = Share.getInstance(this).getHistory2();
                // The footer is added before setAdapter, which older ListView versions require.
                // Its click toggles between the first three rows and all of them.
                if (listHistoryAdapter == null) {
                    listHistoryAdapter = new ListHistoryAdapter(history, this, this);
                    View view1 = LayoutInflater.from(this).inflate(R.layout.footer, null);
                    mTvTitleFooter1 = (TextView) view1.findViewById(R.id.mTvTitleFooter1);
                    mLinParenteFooter1 = (LinearLayout) view1.findViewById(R.id.mLinParenteFooter1);
                    mLinParenteFooter1.setOnClickListener(this);
                    mListView2.addFooterView(view1);
                    mListView2.setAdapter(listHistoryAdapter);
                } else {
                    listHistoryAdapter.setList(history, false);
                    isShowAllHistory = false;
                    mTvTitleFooter1.setText("显示全部历史记录");
                }
            }

        } catch (IOException e) {

            e.printStackTrace();
        } catch (ClassNotFoundException e) {

            e.printStackTrace();
        }

        // With no stored favourites, the list and its footer are not built yet.
        if (Share.getInstance(this).readAddress() != null) {
            addressInfoList = Share.getInstance(this).readAddress().getList();
            if (addressAdapter == null) {
                addressAdapter = new AddressAdapter(addressInfoList, this, this);
                View v2 = LayoutInflater.from(MapActivity.this).inflate(R.layout.footer2, null);
                mImageAllFooter2 = (ImageView) v2.findViewById(R.id.mImageAllFooter2);
                mTvTitleFooter2 = (TextView) v2.findViewById(R.id.mTvTitleFooter2);
                mLinAddTargetsFooter2 = (LinearLayout) v2.findViewById(R.id.mLinAddTargetsFooter2);
                mImageViewDeleteTargetsFooter2 = (ImageView) v2.findViewById(R.id.mImageViewDeleteTargetsFooter2);
                mLinParentFooter2 = (LinearLayout) v2.findViewById(R.id.mLinParentFooter2);
                mLinParentFooter2.setOnClickListener(this);
                mLinAddTargetsFooter2.setOnClickListener(this);
                mImageViewDeleteTargetsFooter2.setOnClickListener(this);
                mListView1.addFooterView(v2);
                mListView1.setAdapter(addressAdapter);
            } else {
                addressAdapter.setList(addressInfoList, false);
                isShowAllAddress = false;
                mImageAllFooter2.setImageResource(R.mipmap.icon_all);
                mTvTitleFooter2.setText("展开全部");
            }

        }


        // Focus is cleared before the page shows, so neither field opens the input state at once.
        MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
        setShowType(6);

    }


    private int editPosition = 2;

    /**
     * Swaps the two route fields on screen and in data. editPosition is even when the top field
     * shows the start and odd after a swap: 2 swaps to 3, and a second tap animates back and gives
     * 4. The watchers move with the text so each still feeds its logical role, and a drawn route
     * is recalculated for the new direction.
     */
    public void replace(View view) {
        // Built lazily on the first tap, so the distance moved is the start field's height at that
        // time.
        if (animator1 == null) {
            int height = mEditTextStart.getHeight();

            animator1 = ObjectAnimator.ofFloat(mEditTextStart, "translationY", 0, height);
            animator2 = ObjectAnimator.ofFloat(mEditTextEnd, "translationY", 0, -height);
            animator3 = ObjectAnimator.ofFloat(mEditTextStart, "translationY", height, 0);
            animator4 = ObjectAnimator.ofFloat(mEditTextEnd, "translationY", -height, 0);
            animator1.setDuration(500);
            animator2.setDuration(500);
            animator3.setDuration(500);
            animator4.setDuration(500);
        }
        if (editPosition % 2 == 0) {
            animator1.start();
            animator2.start();
            mEditTextEnd.setHint("输入起点");
            mEditTextStart.setHint("输入终点");
            mEditTextStart.removeTextChangedListener(textWatcherStart);
            mEditTextEnd.removeTextChangedListener(textWatcherEnd);
            mEditTextStart.addTextChangedListener(textWatcherEnd);
            mEditTextEnd.addTextChangedListener(textWatcherStart);
        } else {
            animator3.start();
            animator4.start();
            mEditTextStart.setHint("输入起点");
            mEditTextEnd.setHint("输入终点");
            mEditTextStart.removeTextChangedListener(textWatcherEnd);
            mEditTextEnd.removeTextChangedListener(textWatcherStart);
            mEditTextStart.addTextChangedListener(textWatcherStart);
            mEditTextEnd.addTextChangedListener(textWatcherEnd);
        }
        // Points and names are swapped through the point and name fields together with the parity,
        // so start() and the field fills read the right role.
        point = startPoint;
        startPoint = endPoint;
        endPoint = point;

        name = start_name;
        start_name = end_name;
        end_name = name;

        editPosition++;


        if (calculateSuccess) {
            clearRoute();
            route(vehicleType);
        }

    }

    LatLonPoint point = null;
    String name = null;


    /**
     * Undoes a pending swap with the reverse animation and resets the parity to 2. Only odd parity
     * reaches the animations, and editPosition only becomes odd in replace, which builds them.
     */
    private void initStartEnd() {
        if (editPosition % 2 != 0) {
            animator3.start();
            animator4.start();
            mEditTextStart.removeTextChangedListener(textWatcherEnd);
            mEditTextEnd.removeTextChangedListener(textWatcherStart);
            mEditTextStart.addTextChangedListener(textWatcherStart);
            mEditTextEnd.addTextChangedListener(textWatcherEnd);
            mEditTextStart.setHint("输入起点");
            mEditTextEnd.setHint("输入终点");

            point = startPoint;
            startPoint = endPoint;
            endPoint = point;

            name = start_name;
            start_name = end_name;
            end_name = name;


        }
        editPosition = 2;
    }

    public void selectedCity(View view) {
        // The city list answers with 0xCD and the chosen name, which onActivityResult handles.
        startActivityForResult( new Intent(this, ActivitySelectCity.class), 0xCC);
    }

    public void driving(View view) {
        startActivity(new Intent(this, StrokeCenterActivity.class));
    }

    public void help(View view) {
        // The SOS dialog needs a login; without one the login popup opens instead.
        if (Share.getInstance(MapActivity.this).isLogin()) {
            BaseActivity.showSoSDialog(true, 0);
        } else {
            login();
        }
    }

    public void reported(View view) {
        // Report-type popup at the height computed in initData; a chosen type returns in
        // selected().
        mAKeToPopuWindow = new AKeyToPopuWindow(this, this, popuWindowHeight);
        mAKeToPopuWindow.showAtLocation(mImageViewHead, Gravity.BOTTOM, 0, 0);
        mAKeToPopuWindow.setFocusable(true);
    }

    public void personal(View view) {
        MapUtil.getInstance(this).openLeftLayout(drawerLayout, menuLayout, view);
    }

    //登录
    @Override
    public void login() {
        // The side menu closes before the login popup appears over the map; the popup's
        // LoginListener callbacks, such as loginSuccess, come back to this activity.
        MapUtil.getInstance(this).closeLeftLayout(drawerLayout, menuLayout, null);
        popuWindow = new LoginPopuWindow(this, this);
        popuWindow.setAnimationStyle(R.style.popuwindow_anim);
        popuWindow.showAtLocation(mapView, Gravity.CENTER, 0, 0);
        popuWindow.setFocusable(false);
    }

    @Override
    public void startSet() {
        // Settings and the profile both use request 199; result 198 with isRefresh true runs
        // loginSuccess again.
        startActivityForResult(new Intent(this, SetActivity.class), 199);
    }

    /**
     * The profile row opens the profile; a save answers 198 like settings.
     */
    @Override
    public void startPersonal() {
        startActivityForResult(new Intent(this, PersonalDataActivity.class), 199);
    }

    @Override
    public void loginSuccess() {
        // After a login, or a settings change that asks for a refresh, the header is updated and
        // the screen is reset fully to home, with no route and no swap.
        MapUtil.getInstance(this).setHeadNick(mImageViewHeadMenu, mImageViewHead, mTvNickName, mRelLogin, mRelNotLogin);
        clearRoute();
        initStartEnd();
        searchType = 0;
        MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
        setShowType(0);
    }


    private void setRbInfo(int tfct) {
        MapUtil.getInstance(this).selected(tfct, mRbEvent1, mRbEvent2, mRbEvent3, mRgLane1, mRgLane2, mLinEvent,
                mLinCluster, mLinCarType, mLinDock);
    }

    //选择事件类型
    @Override
    public void selected(int tfct) {
        // Called from the report-type popup: the popup closes, tfct is recorded and the report
        // state opens.
        if (mAKeToPopuWindow != null) {
            if (mAKeToPopuWindow.isShowing()) {
                mAKeToPopuWindow.dismiss();
            }
        }

        this.tfct = tfct;
        MapUtil.getInstance(this).setAKeyToInfo(mTvAkeyToTitle, tfct);
        setRbInfo(this.tfct);
        setShowType(8);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 199/198 refreshes after settings or the profile. 0xCC/0xCD switches the city, sets
        // location style 3 and moves the map there. 0x04/0x03 reloads the vehicle list after
        // binding and selects the first vehicle. Every result is also forwarded to the Umeng share
        // API.
        if (requestCode == 199 && resultCode == 198) {
            if (data != null) {
                if (data.getBooleanExtra("isRefresh", false)) {
                    loginSuccess();
                }
            }
        }
        if (requestCode == 0xCC && resultCode == 0xCD) {
            if (data != null) {
                String cityName = data.getStringExtra("lngCityName");
                MyApplication.cityName = cityName;
                mTvCity.setText(cityName);
                Share.getInstance(MapActivity.this).putCity(cityName);
                MapUtil.getInstance(this).setLocationStyle(aMap, myLocationStyle, 3, 2000);
                mImLocation.setImageResource(R.mipmap.image_no_curr_position);
                mImageViewLocation.setImageResource(R.mipmap.image_no_curr_position);
                MapUtil.getInstance(this).moveMap(this, aMap, cityName);
            }
        }

        if (requestCode == 0x04 && resultCode == 0x03) {
            if (data != null) {
                if (data.getBooleanExtra("isRefresh", false)) {
                    VehicleAdapterModel vehicleAdapterModel = MapUtil.getInstance(this).setVehicleAdapter(vehicleSelectedAdapter,
                            mVehicleListView, vehicleModelList);
                    vehicleModelList.clear();
                    vehicleModelList.addAll(vehicleAdapterModel.getVehicleModelList());
                    vehicleSelectedAdapter = vehicleAdapterModel.getVehicleSelectedAdapter();
                    if (vehicleModelList.size() > 0) {
                        vehiclePosition = 0;
                        vehicleModel = vehicleModelList.get(0);
                        vehicle = vehicleModelList.get(0).getVehicleno();
                        vehicleSelectedAdapter.setPosition(0);
                    }
                }
            }
        }

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Places a picked point into the route, taking any field swap into account. With even parity,
     * searchType 3 sets the start and 4 or 0 the end; odd parity reverses this. When the other
     * field's text still equals its stored non-empty name, both ends are known and the route is
     * planned; otherwise focus moves to the other field. Example: even parity, searchType 4, and
     * start_name "我的位置" shown in the start field set the end and plan the route.
     */
    private void start(LatLonPoint latLonPoint, String name, String address) {
        if (editPosition % 2 == 0) {
            if (searchType == 3) {
                startAddress = address;
                startPoint = latLonPoint;
                start_name = name;
                mEditTextStart.setText(start_name);
                if (end_name.trim().equals(mEditTextEnd.getText().toString().trim()) && !end_name.equals("")) {
                    clearRoute();
                    setShowType(4);
                    route(vehicleType);
                    MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                } else {
                    mEditTextEnd.requestFocus();
                }
            } else if (searchType == 4 || searchType == 0) {
                // searchType 0, or a start that is the live location, makes the start the current
                // location.
                if (searchType == 0 || start_name.equals("我的位置")) {
                    this.startPoint = curStartPoint;
                }
                endPoint = latLonPoint;
                end_name = name;
                endAddress = address;
                mEditTextEnd.setText(name);
                if (start_name.trim().equals(mEditTextStart.getText().toString().trim()) && !start_name.equals("")) {
                    clearRoute();
                    setShowType(4);
                    route(vehicleType);
                    MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                } else {
                    mEditTextStart.requestFocus();
                }
            }
        } else {
            // With swapped fields, the top view shows the end and the bottom view the start.
            if (searchType == 3) {
                endAddress = address;
                endPoint = latLonPoint;
                end_name = name;
                mEditTextStart.setText(end_name);
                if (start_name.trim().equals(mEditTextEnd.getText().toString().trim()) && !start_name.equals("")) {
                    clearRoute();
                    setShowType(4);
                    route(vehicleType);
                    MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                } else {
                    mEditTextEnd.requestFocus();
                }
            } else if (searchType == 4 || searchType == 0) {
                // Here the live location sits at the end, so the end is refreshed to the current
                // location.
                if (searchType == 0 || end_name.equals("我的位置")) {
                    endPoint = curStartPoint;
                }
                startPoint = latLonPoint;
                start_name = name;
                startAddress = address;
                mEditTextEnd.setText(start_name);
                if (end_name.trim().equals(mEditTextStart.getText().toString().trim()) && !end_name.equals("")) {
                    clearRoute();
                    setShowType(4);
                    route(vehicleType);
                    MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                } else {
                    mEditTextStart.requestFocus();
                }
            }
        }
    }

    /**
     * 添加目标
     */
    private void addAddress(String name, final String address, double lat, double lng) {
        // Returns to the route page first and shows loading until onResult rebuilds the list.
        setShowType(6);
        BaseActivity.showLoaddingDialog(true, "正在加载...");
        String name1 = "";
        String value1 = "";
        // Home and company are saved under fixed keys with the place name as the value; other
        // entries use the place name as the key and its address as the value. The coordinates are
        // sent as strings.
        if (targetsType == 0) {
            name1 = "家";
            value1 = name;
        } else if (targetsType == 1) {
            name1 = "公司";
            value1 = name;
        } else {
            name1 = name;
            value1 = address;
        }
        Address_object addressObject = new Address_object(name1, value1, new Address_object.DetailBean("" + lat, "" + lng));
        // A new general entry is appended; home (0) and company (1) are updated at their index.
        if (targetsType == -1) {
            netWorkRequest.post(InterfaceName.addAddress, new AddAddress(Share.getInstance(this).getToken(), addressObject));
        } else {
            netWorkRequest.post(InterfaceName.updateAddress, new UpdateAddress(Share.getInstance(this).getToken(), targetsType, addressObject));
        }
    }

    /**
     * Sets showType and rearranges the panels for it. States: 0 home, 1 destination search, 2 one
     * place chosen, 3 search result list, 4 both ends set, 5 route field input, 6 route page, 7
     * favourite search, 8 event report, 9 and 10 POI result panel. Each case sets only the panels
     * it names, so the others keep the visibility they had in the state before.
     */
    @SuppressLint("WrongConstant")
    private void setShowType(int showType) {
        // Set before the views change, so watchers fired by setText below already see the new
        // state.
        this.showType = showType;
        switch (this.showType) {
            case 1://搜索页面（选出目的地）
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.GONE);
                mRelInclude3.setVisibility(View.GONE);
                // Entering the search drops any drawn route.
                clearRoute();
                mRelIncludeSearch.setVisibility(View.VISIBLE);
                searchEditTextTag = true;
                searchEditText.setText("");
                isAddMarker = false;
                try {
                    initSearchTable();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 0://初始状态（主页）
                // Home clears every marker and overlay from the map, resets the vehicle to a car,
                // and resets the route ends to the live location with no end.
                aMap.clear();
                vehicleType = 0;
                mImVehicleMenu.setVisibility(View.GONE);
                MapUtil.getInstance(this).setCarSelected(mTvCar, mTvVan, mImCar,
                        mImVan, mRelInclude3VehicleSelected, vehicleType);
                mRelInclude3VehicleSelected.setVisibility(View.GONE);
                mRelInclude1.setVisibility(View.VISIBLE);
                mRelInclude2.setVisibility(View.GONE);
                mRelInclude3.setVisibility(View.GONE);
                mRelInclude4.setVisibility(View.GONE);
                mRelIncludeSearch.setVisibility(View.GONE);
                start_name = "我的位置";
                cur_start_name = "我的位置";
                startPoint = curStartPoint;
                startAddress = cur_address;
                endPoint = null;
                endAddress = "";
                end_name = "";
                cur_end_name = "";
                searchType = 0;
                mTvInClude2Title.setText("");
                // Set to false before clearing the field, so the clear starts no tip query.
                searchEditTextTag = false;
                searchEditText.setText("");
                isAddMarker = false;

                break;
            case 2://单点选中（可以生成路线）
                // The next location reading recentres the map on the picked place.
                moveCameraTime = 1;
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.VISIBLE);
                if (mRelInclude3.getVisibility() == View.VISIBLE) {
                    mRelInclude3.setVisibility(View.GONE);
                }
                mRelInclude2ChildBottom1.setVisibility(View.VISIBLE);
                mRelInclude2ChildBottom2.setVisibility(View.GONE);
                mRecyclerView.onRefreshComplete();
                break;
            case 3: //搜索结果列表
                mRelIncludeSearch.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.VISIBLE);
                mRelInclude2ChildBottom1.setVisibility(View.GONE);
                mRelInclude2ChildBottom2.setVisibility(View.VISIBLE);
                break;
            case 4://两点选中
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.GONE);
                mRelInclude3.setVisibility(View.VISIBLE);
                mRelInclude3Search.setVisibility(View.GONE);
                mRelInclude3Search2.setVisibility(View.GONE);
                mRelInclude3Bottom.setVisibility(View.VISIBLE);
                mRelCarParent.setVisibility(View.VISIBLE);
                // The field text follows the parity: swapped fields show the end on top.
                if (editPosition % 2 == 0) {
                    mEditTextStart.setText(start_name);
                    mEditTextEnd.setText(end_name);
                } else {
                    mEditTextStart.setText(end_name);
                    mEditTextEnd.setText(start_name);
                }
                MapUtil.getInstance(this).clearFocusable(mTvClearFocus);
                break;
            case 5://起点或终点输入框获得焦点
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.GONE);
                mRelInclude3.setVisibility(View.VISIBLE);
                mRelInclude3Search2.setVisibility(View.GONE);
                mRelInclude3Bottom.setVisibility(View.GONE);
                mRelCarParent.setVisibility(View.INVISIBLE);
                mRelInclude3Search.setVisibility(View.VISIBLE);
                mLinPoiResultParent.setVisibility(View.GONE);
                mRelInclude3VehicleSelected.setVisibility(View.GONE);
                try {
                    // Reloads the route-page history table.
                    initSearchTable2();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 6://路线页面
                // routeType is set to 1 here, so later picks fill the route ends.
                routeType = 1;
                mRelIncludeSearch.setVisibility(View.GONE);
                searchEditTextTag = false;
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.GONE);
                mRelInclude3.setVisibility(View.VISIBLE);
                mRelInclude3Search.setVisibility(View.GONE);
                if (editPosition % 2 == 0) {
                    mEditTextStart.setText(start_name);
                    mEditTextEnd.setText(end_name);
                } else {
                    mEditTextStart.setText(end_name);
                    mEditTextEnd.setText(start_name);
                }
                // A drawn route shows the route cards; otherwise the history and favourite panel
                // shows.
                if (calculateSuccess) {
                    mRelInclude3Search2.setVisibility(View.GONE);
                    mRelInclude3Bottom.setVisibility(View.VISIBLE);

                } else {
                    mRelInclude3Search2.setVisibility(View.VISIBLE);
                    mRelInclude3Bottom.setVisibility(View.GONE);
                }
                mRelCarParent.setVisibility(View.VISIBLE);
                mLinPoiResultParent.setVisibility(View.GONE);
                break;
            case 7://搜索页面（添加收藏地址）
                // With routeType 2, later picks are saved as favourites.
                routeType = 2;
                searchEditText.setText("");
                mRelIncludeSearch.setVisibility(View.VISIBLE);
                mLinPoiResultParent.setVisibility(View.GONE);
                searchEditTextTag = true;
                try {
                    initSearchTable();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude4.setVisibility(View.VISIBLE);
                mRelInclude4Bottom1.setVisibility(View.VISIBLE);
                mRelInclude4Center.setVisibility(View.VISIBLE);
                mLinInForWindow.setVisibility(View.VISIBLE);
                mTvProblemTitle.setText(curSnippet);
                // From here on, each reverse geocode moves the report position.
                isShowNati = true;
                break;
            case 9: //poi搜索结果
                // States 9 and 10 show the same panel; exit tells them apart, going back to route
                // input from 9 and to the favourite search from 10.
                mLinPoiResultParent.setVisibility(View.VISIBLE);
                break;
            case 10: //poi搜索结果
                mLinPoiResultParent.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Focus on a route field records which field is being filled and opens the input state;
        // losing focus does nothing.
        if (b) {
            switch (view.getId()) {
                case R.id.mEditTextStart:
                    searchType = 3;
                    setShowType(5);
                    break;
                case R.id.mEditTextEnd:
                    setShowType(5);
                    searchType = 4;
                    break;
            }
        }
    }

    private void showStart(int id) {
        MapUtil.getInstance(this).showStart(startRelList, id, mRelStartParent, mRelWarning, timeCount4, this);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles the favourites between collapsed and full, updating the footer label and
            // arrow.
            case R.id.mLinParentFooter2:
                if (isShowAllAddress) {
                    addressAdapter.setList(addressInfoList, false);
                    isShowAllAddress = false;
                    mTvTitleFooter2.setText("展开全部");
                    mImageAllFooter2.setImageResource(R.mipmap.icon_all);
                } else {
                    addressAdapter.setList(addressInfoList, true);
                    isShowAllAddress = true;
                    mTvTitleFooter2.setText("只显示前五条");
                    mImageAllFooter2.setImageResource(R.mipmap.icon_address_up);
                }
                break;
            // Toggles the history between its first three rows and all of them.
            case R.id.mLinParenteFooter1:
                if (isShowAllHistory) {
                    listHistoryAdapter.setList(false);
                    isShowAllHistory = false;
                    mTvTitleFooter1.setText("显示全部历史记录");
                } else {
                    listHistoryAdapter.setList(true);
                    isShowAllHistory = true;
                    mTvTitleFooter1.setText("只显示前三条");
                }
                break;
            case R.id.mImCondition:
                if (isclick) {
                    aMap.setTrafficEnabled(false);
                    isclick = false;
                } else {
                    aMap.setTrafficEnabled(true);
                    isclick = true;
                }
                break;
            // The close button hides the banner and stops the blink.
            case R.id.mDelWarning:
                mRelWarning.setVisibility(View.GONE);
                timeCount4.cancel();
                break;
            // The six next buttons move the intro to the page at their index.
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
            case R.id.mImNext6:
                showStart(5);
                break;
            // Plans the route again from the latest location, but only when the live location is
            // at the end the top field shows; other routes are left as they are.
            case R.id.mImRefresh:
                if (editPosition % 2 == 0) {
                    if (start_name.equals("我的位置")) {
                        startPoint = curStartPoint;
                        clearRoute();
                        route(vehicleType);
                    }
                } else {
                    if (end_name.equals("我的位置")) {
                        endPoint = curStartPoint;
                        clearRoute();
                        route(vehicleType);
                    }
                }
                break;
            case R.id.mImLocation:
            case R.id.mImageViewLocation:
                //回到当前位置
                if (curStartPoint != null) {
                    // locationTime counts taps since the last map touch and is also passed to
                    // MapUtil. Odd taps animate to the location, and even taps let MapUtil set the
                    // camera at the default zoom. Example: after a touch resets it to 0, taps give
                    // 1 (animate), 2 (zoom), 3 (animate).
                    locationTime++;
                    isClickMap = false;
                    MapUtil.getInstance(this).setLocationStyle(aMap, myLocationStyle, locationTime, 2000,
                            curStartPoint.getLatitude(), curStartPoint.getLongitude());
                    mImLocation.setImageResource(R.mipmap.image_curr_position);
                    mImageViewLocation.setImageResource(R.mipmap.image_curr_position);
                    if (locationTime % 2 == 0) {
                        MapUtil.getInstance(this).setCamera(aMap, getResources().getInteger(R.integer.map_zoom));
                    } else {
                        aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(curStartPoint.getLatitude(),
                                curStartPoint.getLongitude())));
                    }
                } else {
                    // With no location reading yet, only a toast shows.
                    ToastUtil.showToast(this, "定位失败");
                }
                break;
            // Asks for confirmation before clearing every favourite.
            case R.id.mImageViewDeleteTargetsFooter2: {
                //清空收藏地址
                PublicDialog.Builder builder = new PublicDialog.Builder(this, "是否清空收藏地址");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        BaseActivity.showLoaddingDialog(true, "正在加载...");
                        // Its result rebuilds the list with empty home and company slots.
                        netWorkRequest.post(InterfaceName.delUsedAddress, Share.getInstance(MapActivity.this).getToken());
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                break;
            }
            // A new general favourite (-1) needs a login; the search then opens in state 7.
            case R.id.mLinAddTargetsFooter2:
                if (Share.getInstance(this).isLogin()) {
                    targetsType = -1;
                    setShowType(7);
                } else {
                    login();
                }
                break;
            case R.id.mLinProblemTitle:
                setShowType(0);
                break;
            // Needs a login, and a second tap hides an open list. Otherwise the list is reloaded
            // and MapUtil may return a dialog, whose dismissal switches the type to truck.
            case R.id.mImVehicleMenu:
                if (!Share.getInstance(this).isLogin()) {
                    login();
                    return;
                }
                if (mRelInclude3VehicleSelected.getVisibility() == View.VISIBLE) {
                    mRelInclude3VehicleSelected.setVisibility(View.GONE);
                    return;
                }
                VehicleAdapterModel vehicleAdapterModel = MapUtil.getInstance(this).setVehicleAdapter(vehicleSelectedAdapter, mVehicleListView, vehicleModelList);
                vehicleModelList.clear();
                vehicleModelList.addAll(vehicleAdapterModel.getVehicleModelList());
                vehicleSelectedAdapter = vehicleAdapterModel.getVehicleSelectedAdapter();
                VehicleDialog vehicleDialog = MapUtil.getInstance(this).showVehicleDialog(this,
                        mRelInclude3VehicleSelected, vehicleModelList, true);
                if (vehicleDialog != null) {
                    vehicleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            vehicleType = 0x01;
                            MapUtil.getInstance(MapActivity.this).setCarSelected(mTvCar, mTvVan, mImCar,
                                    mImVan, mRelInclude3VehicleSelected, vehicleType);
                        }
                    });
                }
                break;
            case R.id.mTvInClude2Title:
                setShowType(1);
                break;
            case R.id.mImageViewRoundBack:
                exit();
                break;
            case R.id.searchBack:
                KeybordS.closeKeybord(searchEditText, MapActivity.this);
                mRelIncludeSearch.setVisibility(View.GONE);
                setShowType(0);
                break;
            case R.id.mTvAkeyTo:
                UMEventUtils.homePage_report_enter(this);
                isShowNati = false;
                String date = new DateUtils().getDates();
                String userId = Share.getInstance(this).getUserId();
                Gps gps = Utils.gcj_To_Gps84(lat, lng);
                // The report position is converted from GCJ-02 to WGS-84 before sending (a place
                // picked on the map, so no altitude), and the page then resets to the home state.
                IsPostRoad road = new IsPostRoad(6, 0, Utils.getIMEI(this), tfct, lnt, act, pic, ads, date, userId, "cid", gps.getWgLat(), gps.getWgLon(), 0);
                MapUtil.getInstance(this).postRoad(road);
                // After sending, home is shown and every report option and text is reset.
                setShowType(0);
                clearRbState();
                break;
            // Switching from truck to car drops the plate and vehicle model and plans any drawn
            // route again as a car.
            case R.id.mRelCar:
                if (vehicleType == 0x01) {
                    vehicle = "";
                    vehicleModel = new VehicleModel();

                    if (calculateSuccess) {
                        clearRoute();
                        route(0);
                    }
                }
                vehicleType = 0;
                mImVehicleMenu.setVisibility(View.GONE);
                MapUtil.getInstance(this).setCarSelected(mTvCar, mTvVan, mImCar, mImVan,
                        mRelInclude3VehicleSelected, vehicleType);
                break;
            // Needs a login. Switching from car reloads the vehicles; if the remembered index is
            // still in range, that vehicle is used and a drawn route is planned again as a truck.
            // The vehicle menu then shows, and if MapUtil returns a dialog, its dismissal switches
            // back to car.
            case R.id.mRelVan:
                if (Share.getInstance(this).isLogin()) {
                    if (vehicleType == 0) {
                        vehicleType = 0x01;
                        VehicleAdapterModel vehicleAdapterModel2 = MapUtil.getInstance(this).setVehicleAdapter(vehicleSelectedAdapter,
                                mVehicleListView, vehicleModelList);
                        vehicleModelList.clear();
                        vehicleModelList.addAll(vehicleAdapterModel2.getVehicleModelList());
                        vehicleSelectedAdapter = vehicleAdapterModel2.getVehicleSelectedAdapter();
                        if (vehicleModelList.size() > 0) {
                            if (vehicleModelList.size() > vehiclePosition) {
                                vehicle = vehicleModelList.get(vehiclePosition).getVehicleno();
                                vehicleModel = vehicleModelList.get(vehiclePosition);
                                if (calculateSuccess) {
                                    clearRoute();
                                    route(1);
                                }
                            }
                        }
                    }
                    mImVehicleMenu.setVisibility(View.VISIBLE);
                    MapUtil.getInstance(this).setCarSelected(mTvCar, mTvVan, mImCar, mImVan,
                            mRelInclude3VehicleSelected, vehicleType);
                    VehicleDialog vehicleDialog2 = MapUtil.getInstance(this).showVehicleDialog(this,
                            mRelInclude3VehicleSelected, vehicleModelList, false);
                    if (vehicleDialog2 != null) {
                        vehicleDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                vehicleType = 0x00;
                                mImVehicleMenu.setVisibility(View.GONE);
                                MapUtil.getInstance(MapActivity.this).setCarSelected(mTvCar, mTvVan, mImCar, mImVan,
                                        mRelInclude3VehicleSelected, vehicleType);
                            }
                        });
                    }
                } else {
                    login();
                }
                break;
            case R.id.mRelmVehicleAdd:
                // The binding screen answers with 0x03, which onActivityResult handles.
                startActivityForResult(new Intent(this, BindTerminalActivity.class), 0x04);
                break;
            case R.id.mHistorical:
                startActivity(new Intent(this, HistoricalAlarmActivity.class));
                break;
            // More results: returns to the route input layout with the POI panel hidden and both
            // pull directions enabled for its list.
            case R.id.mTvPoiResult://查看更多搜索结果
                showType = 5;
                mRelInclude1.setVisibility(View.GONE);
                mRelInclude2.setVisibility(View.GONE);
                mRelInclude3.setVisibility(View.VISIBLE);
                mRelInclude3Search2.setVisibility(View.GONE);
                mRelInclude3Bottom.setVisibility(View.GONE);
                mRelCarParent.setVisibility(View.INVISIBLE);
                mRelInclude3Search.setVisibility(View.VISIBLE);
                mLinPoiResultParent.setVisibility(View.GONE);
                mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.BOTH);
                break;
        }
    }

    public void route1(View v) {
        // Each route card zooms to fit both ends and then selects its index.
        MapUtil.getInstance(this).zoomToSpan(aMap, startPoint, endPoint);
        changeRoute(0);
    }

    public void route2(View v) {
        MapUtil.getInstance(this).zoomToSpan(aMap, startPoint, endPoint);
        changeRoute(1);
    }

    public void route3(View v) {
        MapUtil.getInstance(this).zoomToSpan(aMap, startPoint, endPoint);
        changeRoute(2);
    }

    /**
     * Plate sent with the car info; empty means no vehicle has been chosen.
     */
    private String vehicle = "";


    /**
     * Model whose dimensions go into a truck route; the car button resets it.
     */
    private VehicleModel vehicleModel = new VehicleModel();

    /**
     * Plans a drive route for carType (0 car, 1 truck) from startPoint to endPoint, with all four
     * strategy flags false. Example: route(1) sets routeCarType to "1", so strategyFlag adds the
     * vehicle's load and size. Results come to onCalculateRouteSuccess or onCalculateRouteFailure.
     */
    private void route(int carType) {
        MapUtil.getInstance(this).setLocationStyle(aMap, myLocationStyle, 3, 2000);
        // With no vehicle chosen, a fixed plate string is used.
        if (vehicle.equals("")) {
            vehicle = "京A000XXX";
        }
        BaseActivity.showLoaddingDialog(true, "正在规划路线...");
        routeCarType = carType + "";
        strategyFlag(false, false, false, false);
    }


    /**
     * Removes every drawn route, marks no route as calculated and sets location style 3.
     */
    private void clearRoute() {
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay routeOverlay = routeOverlays.valueAt(i);
            routeOverlay.removeFromMap();
        }
        routeOverlays.clear();
        calculateSuccess = false;
        MapUtil.getInstance(this).setLocationStyle(aMap, myLocationStyle, 3, 2000);
    }

    /**
     * Builds the request from one start point, one end point, the strategy from the four flags,
     * and the car info. A truck also sends load, weight, size and axle count from vehicleModel,
     * with the load and restriction switches on. Retries after a failure call this again with the
     * same fields.
     */
    private void strategyFlag(boolean congestion, boolean cost, boolean hightspeed, boolean avoidhightspeed) {
        startList.clear();
        endList.clear();
        int strategy = mAMapNavi.strategyConvert(congestion, cost, hightspeed, avoidhightspeed, true);
        startList.add(new NaviLatLng(startPoint.getLatitude(), startPoint.getLongitude()));
        endList.add(new NaviLatLng(endPoint.getLatitude(), endPoint.getLongitude()));
        AMapCarInfo carInfo = new AMapCarInfo();
        carInfo.setCarType(routeCarType);// 车辆类型，说明：（0：小车，1：货车）
        carInfo.setCarNumber(vehicle);
        if (!routeCarType.equals("0")) {
            VehicleModel.InfoBean info = vehicleModel.getInfoBean();
            carInfo.setVehicleLoad(info.getLoad());
            carInfo.setVehicleWeight(info.getWeight());
            carInfo.setVehicleLength(info.getLength());
            carInfo.setVehicleWidth(info.getWidth());
            carInfo.setVehicleHeight(info.getHeight());
            carInfo.setVehicleAxis(info.getAxle());//轴
            carInfo.setVehicleLoadSwitch(true);// 设置车辆载重开关，true:使用载重，false:不载重（同货车同时设置生效）
            carInfo.setRestriction(true);// 车辆管控开关，true:打开，false:关闭
        }
        mAMapNavi.setCarInfo(carInfo);
        mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategy);

    }


    /**
     * One handler serves all six groups: the event group sets act and the lane groups set lnt.
     * clearCheck reports -1, which matches no case, so clearing leaves the values as they were;
     * clearRbState resets them itself.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.mRbEvent1:
                // act packs the type and the option: tfct 3 with the second option gives 3*10+1 =
                // 31.
                act = tfct * 10 + 0 * 1;
                break;
            case R.id.mRbEvent2:
                act = tfct * 10 + 1 * 1;
                break;
            case R.id.mRbEvent3:
                act = tfct * 10 + 2 * 1;
                break;

            case R.id.mRbLane11:
                lnt = 0;
                break;
            case R.id.mRbLane12:
                lnt = 1;
                break;

            case R.id.mRbLane21:
                lnt = 0;
                break;
            case R.id.mRbLane22:
                lnt = 1;
                break;
            case R.id.mRbLane23:
                lnt = 2;
                break;

            case R.id.mRbLane24:
                lnt = 3;
                break;
            case R.id.mRbLane25:
                lnt = 4;
                break;
        }
    }

    @Override
    public void delete() {
        // Shows the route-page empty view that initSearchTable2 shows when there is no history.
        mLinBottom.setVisibility(View.VISIBLE);
    }

    //重置上报选项
    private void clearRbState() {
        mRgLane1.clearCheck();
        mRgLane2.clearCheck();
        mRgEvent.clearCheck();
        mRgCluster.clearCheck();
        mRgCarType.clearCheck();
        mRgDock.clearCheck();
        mTvProblemTitle.setText("拖动地图选择问题位置");
        ads = "";
        tfct = 0;
        lnt = 0;
        act = 0;
        pic = "测试图片地址";
    }

    /**
     * A favourite row. With isAdd false and a saved value, its point becomes the end and start()
     * places it; home and company pass their value as the name with no address. With isAdd true,
     * the slot is recorded and the favourite search opens. Empty slots do nothing, and without a
     * login the login popup opens.
     */
    @Override
    public void onItemSelected(int targetsType, boolean isAdd) {
        if (Share.getInstance(this).isLogin()) {
            if (!isAdd) {
                if (addressInfoList != null) {
                    AddressInfo addressInfo = addressInfoList.get(targetsType);
                    if (!addressInfo.getValue().equals("")) {
                        endPoint = new LatLonPoint(addressInfo.getLat(), addressInfo.getLng());
                        if (targetsType != 0 && targetsType != 1) {
                            start(endPoint, addressInfo.getKey(), addressInfo.getValue());
                        } else {
                            start(endPoint, addressInfo.getValue(), "");
                        }
                    }
                }
            } else {
                this.targetsType = targetsType;
                setShowType(7);
            }
        } else {
            login();
        }
    }

    @Override
    public void onHistoryItemSelected(int i) {
        if (history != null) {
            HistoryStartEndInfo historyStartEndInfo = history.get(i);
            StartInfo startInfo = historyStartEndInfo.getStartInfo();
            EndInfo endInfo = historyStartEndInfo.getEndInfo();
            // An end named "我的位置" is resolved again to the latest location instead of the stored
            // point.
            if (historyStartEndInfo.getStartInfo().getName().equals("我的位置")) {
                startPoint = curStartPoint;
            } else {
                startPoint = new LatLonPoint(startInfo.getPoint().getLat(), startInfo.getPoint().getLng());
            }
            if (historyStartEndInfo.getEndInfo().getName().equals("我的位置")) {
                endPoint = curStartPoint;
            } else {
                endPoint = new LatLonPoint(endInfo.getPoint().getLat(), endInfo.getPoint().getLng());
            }
            start_name = startInfo.getName();
            end_name = endInfo.getName();
            startAddress = startInfo.getAddress();
            endAddress = endInfo.getAddress();
            mEditTextStart.setText(start_name);
            mEditTextEnd.setText(end_name);
            MapUtil.getInstance(MapActivity.this).clearFocusable(mTvClearFocus);
            clearRoute();
            setShowType(4);
            route(vehicleType);
        }
    }

    public void startNavi(View view) {
        // Works only with a drawn route and both ends set. It opens navigation and records the
        // trip, with both names and addresses, in the navigation history.
        if (!calculateSuccess) {
            return;
        }
        if (startPoint != null && endPoint != null) {
            startActivity(new Intent(this, NaviActivity.class));
            try {
                Share.getInstance(this).putStartNaviHistory(new HistoryStartEndInfo(
                        new StartInfo(start_name, startAddress,
                                new LatLonPointInfo(startPoint.getLatitude(), startPoint.getLongitude())),
                        new EndInfo(end_name, endAddress,
                                new LatLonPointInfo(endPoint.getLatitude(), endPoint.getLongitude()))));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getWeatherInfo(String weather, String temperature, boolean state) {
        LogUtils.e("天气：" + weather + "温度：" + temperature);
        // A failed lookup (state false) shows no weather; the logo shows if the city is unknown too.
        MapUtil.getInstance(this).isShowRightLogo(state, !MyApplication.cityName.equals(""), mImRightLogo, mLinTemperatureCityParent);
        // The temperature shows with a degree sign, and the icon is chosen from the weather text.
        if (state) {
            mTvTemperatureValue.setText(temperature + "°");
            mImweather.setImageResource(MapUtil.getInstance(this).getWeatherImage(weather));
        }
    }

    @Override
    public void onPlayRing(int i) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    /**
     * Failures in a row. onCalculateRouteFailure retries while the count is at most 3, so the
     * first attempt plus three retries are made; a success or giving up resets it.
     */
    int calculateRouteFailureCount = 0;
    /**
     * "0" for a car and "1" for a truck; route(int) sets it and strategyFlag reads it on every retry.
     */
    private String routeCarType = "0";

    /**
     * Selects route card index. With a single route its id is selected directly. Otherwise the
     * chosen overlay is drawn opaque and raised, the rest at 0.4 transparency, and the card
     * colours follow. Example: ids 12 and 13 with index 1 select id 13. Without a calculated route
     * only a toast shows.
     */
    public void changeRoute(int index) {
        if (!calculateSuccess) {
            Toast.makeText(this, "请先算路", Toast.LENGTH_SHORT).show();
            return;
        }
        if (routeOverlays.size() == 1) {
            chooseRouteSuccess = true;
            mAMapNavi.selectRouteId(routeOverlays.keyAt(0));
            return;
        }
        int routeID = routeOverlays.keyAt(index);
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            if (index == i) {
                routeOverlays.get(key).setTransparency(1);
            } else {
                routeOverlays.get(key).setTransparency((float) 0.4);
            }
        }

        RouteOverLay routeOverLay = routeOverlays.get(routeID);
        routeOverLay.setZindex(zindex++);
        mAMapNavi.selectRouteId(routeID);

        chooseRouteSuccess = true;
        setColor(index);
    }


    @Override
    public void onCalculateRouteFailure(int i) {
        // Each failure clears the map and retries with the same request. The fourth failure in a
        // row closes the loading dialog and asks the user to plan again.
        calculateRouteFailureCount++;
        calculateSuccess = false;
        clearRoute();
        if (calculateRouteFailureCount > 3) {
            BaseActivity.showLoaddingDialog(false, "");
            calculateRouteFailureCount = 0;
            ToastUtil.showToast(MapActivity.this, "路线规划失败，请重新规划");
        } else {
            strategyFlag(false, false, false, false);
        }
    }


    /**
     * The AMapCalcRouteResult forms are left empty; results are handled by the int forms.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }


    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Draws one overlay for each returned route id that has a path, in the order given, and
        // keys it by id. changeRoute(0) runs after each one, so the first card stays selected.
        // When the last id is reached, loading closes and the route cards are filled.
        calculateRouteFailureCount = 0;
        routeOverlays.clear();
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        for (int i = 0; i < ints.length; i++) {
            AMapNaviPath path = paths.get(ints[i]);
            if (path != null) {
                int routeId = ints[i];
                calculateSuccess = true;
                aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
                RouteOverLay routeOverLay = new RouteOverLay(aMap, path, this);
                routeOverLay.setTrafficLine(true);
                routeOverLay.setTrafficLightsVisible(false);
                MapUtil.getInstance(this).setStartPoint(aMap, myLocationStyle, 3, 2000);
                // With the live location as the start, no start icon bitmap is set; otherwise both
                // start and end icons are set.
                if (start_name.equals("我的位置")) {
                    routeOverLay.setStartPointBitmap(null);
                    routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_end_point));
                } else {
                    routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_start_point));
                    routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_end_point));
                }
                routeOverLay.setAMapNaviPath(path);
                routeOverLay.addToMap();
                routeOverlays.put(routeId, routeOverLay);
                changeRoute(0);
                if (i == ints.length - 1) {
                    BaseActivity.showLoaddingDialog(false, "路线规划成果...");
                    setInfo();
                }
            }
        }
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }


    /**
     * The guidance callbacks below are not used on this screen and are left empty.
     */
    @Override
    public void hideCross() {

    }


    @Override
    public void hideLaneInfo() {

    }


    @Override
    public void hideModeCross() {

    }


    @Override
    public void notifyParallelRoad(int i) {

    }


    @Override
    public void onArriveDestination() {

    }


    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }


    @Override
    public void onGetNavigationText(int i, String s) {

    }


    @Override
    public void onGetNavigationText(String msg) {
    }


    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }


    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {
    }


    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }


    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }


    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }


    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {

    }

    /**
     * Recentre tap counter; map touches reset it to 0.
     */
    private int locationTime = 0;


    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    public void onReCalculateRouteForTrafficJam() {

    }


    @Override
    public void onReCalculateRouteForYaw() {

    }


    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }


    @Override
    public void onStartNavi(int i) {

    }


    @Override
    public void onTrafficStatusUpdate() {

    }


    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }


    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }


    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }


    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }


    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }


    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }


    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }


    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
    }


    @Override
    public void onlocalClickListener(Tip mapResult) {
        // A tapped input tip is saved to the search history with its district plus address. In the
        // home flow it becomes the single destination with its straight-line distance; from the
        // route page or a focused field it goes to start(); in the favourite search it is saved.
        mRelIncludeSearch.setVisibility(View.GONE);
        double lat = mapResult.getPoint().getLatitude();
        double lng = mapResult.getPoint().getLongitude();
        LatLonPointInfo latLonPoint = new LatLonPointInfo(lat, lng);
        Share.getInstance(this).putHistory(mapResult.getName(), mapResult.getDistrict() + mapResult.getAddress(), latLonPoint);
        if (routeType == 0 && searchType == 0) {
            setShowType(2);
            startPoint = curStartPoint;
            startAddress = cur_address;
            endPoint = mapResult.getPoint();
            endAddress = mapResult.getAddress();
            start_name = cur_start_name;
            end_name = mapResult.getName();
            cur_end_name = end_name;
            String endName = end_name;
            String endAddress = mapResult.getAddress();
            String distanceStr = "";
            if (startPoint != null) {
                double distance = Utils.getDistance(startPoint.getLongitude(), startPoint.getLatitude(), endPoint.getLongitude(), endPoint.getLatitude());
                // The distance is divided by 1000 and shown with one decimal, so 12345 gives
                // "12.3". With no location reading it stays empty.
                distanceStr = String.format("%.1f", distance / 1000);
            }
            // The next location reading recentres here, since state 2 set moveCameraTime to 1.
            moveCameraLat = lat;
            moveCameraLng = lng;
            MapUtil.getInstance(this).setInfo(aMap, myLocationStyle, lat, lng, mTvInClude2Title, mTvNameInclude2Bottom1, mTvDistanceInclude2Bottom1,
                    mTvAddressInclude2Bottom1, endName, endName, distanceStr, endAddress);
        } else if (routeType == 1 || searchType != 0) {
            start(mapResult.getPoint(), mapResult.getName(), mapResult.getDistrict() + mapResult.getAddress());
        } else if (routeType == 2) {
            addAddress(mapResult.getName(), mapResult.getDistrict() + mapResult.getAddress(), lat, lng);
        }
    }

    @Override
    public void onlocalClickListener(HistoryInfo historyInfo) {
        // Same flow for a search-history row; its stored address is used as it is.
        mRelIncludeSearch.setVisibility(View.GONE);
        Share.getInstance(this).putHistory(historyInfo.getName(), historyInfo.getAddress(), historyInfo.getPoint());
        double lat = historyInfo.getPoint().getLat();
        double lng = historyInfo.getPoint().getLng();
        if (routeType == 0 && searchType == 0) {
            setShowType(2);
            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);

            startPoint = curStartPoint;
            startAddress = cur_address;
            endPoint = latLonPoint;
            endAddress = historyInfo.getAddress();
            start_name = cur_start_name;
            end_name = historyInfo.getName();
            cur_end_name = end_name;
            String endName = end_name;
            String endAddress = historyInfo.getAddress();
            String distanceStr = "";
            if (startPoint != null) {
                double distance = Utils.getDistance(startPoint.getLongitude(), startPoint.getLatitude(), endPoint.getLongitude(), endPoint.getLatitude());
                distanceStr = String.format("%.1f", distance / 1000);
            }
            moveCameraLat = lat;
            moveCameraLng = lng;
            MapUtil.getInstance(this).setInfo(aMap, myLocationStyle, lat, lng, mTvInClude2Title, mTvNameInclude2Bottom1, mTvDistanceInclude2Bottom1,
                    mTvAddressInclude2Bottom1, endName, endName, distanceStr, endAddress);
        } else if (routeType == 1 || searchType != 0) {
            start(new LatLonPoint(historyInfo.getPoint().getLat(), historyInfo.getPoint().getLng()), historyInfo.getName(), historyInfo.getAddress());
        } else if (routeType == 2) {
            addAddress(historyInfo.getName(), historyInfo.getAddress(), lat, lng);
        }
    }

    @Override
    public void onlocalClickListener(PoiItem poiItem) {
        // Same flow for a POI result, which also hides the POI panel; its title and snippet serve
        // as the name and address.
        mLinPoiResultParent.setVisibility(View.GONE);
        mRelIncludeSearch.setVisibility(View.GONE);
        double lat = poiItem.getLatLonPoint().getLatitude();
        double lng = poiItem.getLatLonPoint().getLongitude();
        LatLonPointInfo latLonPoint = new LatLonPointInfo(lat, lng);
        Share.getInstance(this).putHistory(poiItem.getTitle(), poiItem.getSnippet(), latLonPoint);

        if (routeType == 0 && searchType == 0) {
            setShowType(2);
            startPoint = curStartPoint;
            startAddress = cur_address;
            endPoint = poiItem.getLatLonPoint();
            endAddress = poiItem.getSnippet();
            start_name = cur_start_name;
            end_name = poiItem.getTitle();
            cur_end_name = end_name;
            String endName = end_name;
            String endAddress = poiItem.getSnippet();
            String distanceStr = "";
            if (startPoint != null) {
                double distance = Utils.getDistance(startPoint.getLongitude(), startPoint.getLatitude(), endPoint.getLongitude(), endPoint.getLatitude());
                distanceStr = String.format("%.1f", distance / 1000);
            }
            moveCameraLat = lat;
            moveCameraLng = lng;
            MapUtil.getInstance(this).setInfo(aMap, myLocationStyle, lat, lng, mTvInClude2Title, mTvNameInclude2Bottom1, mTvDistanceInclude2Bottom1,
                    mTvAddressInclude2Bottom1, endName, endName, distanceStr, endAddress);
        } else if (routeType == 1 || searchType != 0) {
            start(poiItem.getLatLonPoint(), poiItem.getTitle(), poiItem.getSnippet());
        } else if (routeType == 2) {
            addAddress(poiItem.getTitle(), poiItem.getSnippet(), lat, lng);
        }
    }

    @Override
    public void onlocalClickListener(PoiResult poiResult) {

    }

    @Override
    public void search(String searchKey) {
        // A new search starts from page 1.
        queryPage = 1;
        query(searchKey);
    }

    /**
     * The tips footer asks for the POI results of the key being typed.
     */
    @Override
    public void onItemClick(boolean isFooter, RelativeLayout view, TextView text, int position) {
        // A home or favourite search with no focused route field uses the home key; otherwise the
        // key of the last typed route field is used.
        KeybordS.closeKeybord(searchEditText, this);
        search((routeType == 0 || routeType == 2) && searchType == 0 ? searchKey : isStartEditText ? startSearchKey : endSearchKey);
    }

    @Override
    public void deleteHistory() {
        // After the history is deleted, the empty view of the active search shows.
        if (routeType == 0 || routeType == 2) {
            searchBottom.setVisibility(View.VISIBLE);
        } else if (routeType == 1) {
            mLinBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the focused input hides an open keyboard, and the press is still
        // dispatched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeybordS.isSoftInputShow(this) && KeybordS.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Handles one page of POI results. A full page of nine enables pulling up for the next
        // page; a shorter one allows only pull-down. An empty page steps queryPage back and stops,
        // so a pull past the last page stays on it: on page 3, a pull asks for page 4, finds
        // nothing and returns to 3. Results need a current location; they then fill the list that
        // matches routeType and searchType.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null) {
                ArrayList<PoiItem> poiItems = poiResult.getPois();
                if (poiItems.size() < 9) {
                    if (mLinPoiResultParent.getVisibility() == View.VISIBLE) {
                        mRecyclerViewPoiResult.onRefreshComplete();
                        mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                    } else {
                        mRecyclerView.onRefreshComplete();
                        mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                    }
                } else {
                    if (mLinPoiResultParent.getVisibility() == View.VISIBLE) {
                        mRecyclerViewPoiResult.onRefreshComplete();
                        mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        mRecyclerView.onRefreshComplete();
                        mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    }

                }
                if (poiItems.size() == 0) {
                    if (queryPage > 1) {
                        queryPage--;
                    }
                    return;
                }
                // Distances in the lists are measured from the current location.
                startPoint = curStartPoint;
                startAddress = cur_address;

                if (startPoint == null) {
                    return;
                }

                if (routeType == 0 && searchType == 0) {
                    // Only the first successful page places markers and queues a recentre on the
                    // first result.
                    if (!isAddMarker) {
                        moveCameraLat = poiItems.get(0).getLatLonPoint().getLatitude();
                        moveCameraLng = poiItems.get(0).getLatLonPoint().getLongitude();
                        moveCameraTime = -2;
                        MapUtil.getInstance(this).addMarke(aMap, myLocationStyle, poiItems);
                        isAddMarker = true;
                    }
                    mRelIncludeSearch.setVisibility(View.GONE);
                    mTvInClude2Title.setText(searchName);
                    recyclerAdapter2.update(poiItems, startPoint, this, queryPage);
                    setShowType(3);
                } else if (routeType == 1 || searchType != 0) {
                    mRecyclerViewPoiResult.onRefreshComplete();
                    recyclerAdapter.update(poiItems, startPoint, this, queryPage);
                    setShowType(9);
                } else if (routeType == 2) {
                    mRecyclerViewPoiResult.onRefreshComplete();
                    recyclerAdapter.update(poiItems, startPoint, this, queryPage);
                    setShowType(10);
                }
            }
        } else {
            // A failed search ends the refresh and undoes the page step of a pull.
            if (mRecyclerViewPoiResult.isRefreshing() || mRecyclerView.isRefreshing()) {
                // Only a pending pull rolls back; a failed first search keeps its page.
                queryPage = pageBeforeRefresh;
            }
            mRecyclerViewPoiResult.onRefreshComplete();
            mRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // IME search key: empty text gets a toast; otherwise the keyboard closes and page 1 is
        // fetched. Returning false leaves the event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchEditText.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请输入字符以后搜索");
            } else {
                KeybordS.closeKeybord(searchEditText, this);
                queryPage = 1;
                query(searchEditText.getText().toString().trim());
            }
        }
        return false;
    }

    @Override
    public void onGetInputtips(List<Tip> list, int returnCode) {
        // Tips go to the table of the active search. They are dropped when the key was cleared in
        // the meantime, so a late answer does not replace the history view; the return code is not
        // checked.
        if ((routeType == 0 || routeType == 2) && searchType == 0) {
            if (!searchKey.equals("")) {
                setRecyclerLocal(list);
            }
        } else if (routeType == 1 || searchType != 0) {
            if (isStartEditText) {
                if (!startSearchKey.equals("")) {
                    searchBottom.setVisibility(View.GONE);
                    setRecyclerLocal2(list);
                }
            } else {
                if (!endSearchKey.equals("")) {
                    searchBottom.setVisibility(View.GONE);
                    setRecyclerLocal2(list);
                }
            }

        }
    }

    public void inputQuery(String key, String cityCode) {
        inputquery = new InputtipsQuery(key, cityCode);
        // Tips are not limited to the given city.
        inputquery.setCityLimit(false);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    public void refresh() {
        // Pull-down goes one page back. Example: on page 1, queryPage drops to 0, and query raises
        // it to 1 again and only ends the spinner.
        pageBeforeRefresh = queryPage;
        queryPage--;
        query(searchName);
    }

    public void pull() {
        // Pull-up fetches the next page with the same keyword; pageBeforeRefresh lets a failure
        // undo the step.
        pageBeforeRefresh = queryPage;
        queryPage++;
        query(searchName);
    }


    //要检索的的关键字
    private String searchName;

    public void query(String searchName) {
        // Keeps the keyword for later pages and sends an async search in the current city, nine
        // results per page, answered in onPoiSearched.
        if (queryPage < 1) {
            queryPage++;
            Message message = Message.obtain();
            message.what = 12;
            mHandler.sendMessage(message);
            return;
        }
        this.searchName = searchName;
        query = new PoiSearch.Query(searchName, "", MyApplication.cityName);// 第一个参数表示查询关键字，第二个参数表示查询类型，第三个参数表示城市代码或城市名称
        //单页数据
        query.setPageSize(9);
        //第几页
        query.setPageNum(queryPage);
        poiSearch = new PoiSearch(this, query);
        //设置监听
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    private SearchTableAdapter searchTableAdapter;

    private void initSearchTable() throws IOException, ClassNotFoundException {
        // Prepares the home search: the IME search action, focus and keyboard, then the history
        // table, built once and reloaded afterwards. With no history, the empty view shows.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.requestFocus();
        KeybordS.openKeybord(searchEditText, this);
        searchEditText.setOnEditorActionListener(this);

        if (searchTableAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            searchRecyclerView.setLayoutManager(layoutManager);
            searchTableAdapter = new SearchTableAdapter(null, Share.getInstance(this).getHistory(), this, this);
            searchRecyclerView.setAdapter(searchTableAdapter);
        } else {
            searchTableAdapter.updateTipHistory(null, Share.getInstance(this).getHistory(), false, "");
        }

        if (Share.getInstance(this).getHistory() != null) {
            searchBottom.setVisibility(View.GONE);
        } else {
            searchBottom.setVisibility(View.VISIBLE);
            LogUtils.e("历史记录是空的");
        }
    }

    public void setRecyclerLocal(List<Tip> tips) {
        // Shows tips in place of the history, passing searchKey to the adapter.
        searchBottom.setVisibility(View.GONE);
        searchTableAdapter.updateTipHistory(tips, null, true, searchKey);
    }

    private SearchTableAdapter mSearchTableAdapter;

    private void initSearchTable2() throws IOException, ClassNotFoundException {
        // Route-page version of initSearchTable, with its own adapter and empty view; it does not
        // touch focus or the keyboard.
        if (mSearchTableAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mSearchRecyclerView.setLayoutManager(layoutManager);
            mSearchTableAdapter = new SearchTableAdapter(null, Share.getInstance(this).getHistory(), this, this);
            mSearchRecyclerView.setAdapter(mSearchTableAdapter);
        } else {
            mSearchTableAdapter.updateTipHistory(null, Share.getInstance(this).getHistory(), false, "");
        }

        if (Share.getInstance(this).getHistory() != null) {
            mLinBottom.setVisibility(View.GONE);
        } else {
            mLinBottom.setVisibility(View.VISIBLE);
            LogUtils.e("历史记录是空的");
        }
    }

    public void setRecyclerLocal2(List<Tip> tips) {
        // Shows tips on the route page with the key of the last typed field.
        mLinBottom.setVisibility(View.GONE);
        mSearchTableAdapter.updateTipHistory(tips, null, true, isStartEditText ? startSearchKey : endSearchKey);
    }


    private void setInfo() {
        // Fills the route cards from the overlays and zooms to fit both ends.
        MapUtil.getInstance(this).setInfo(routeOverlays, mRelLeft, mRelCenter, mRelRight, mTvMoneyLeft, mTvLampNumLeft, mTvLeftTime, mTvDistanceLeft,
                mTvLeftModel, mTvMoneyCenter, mTvLampNumCenter, mTvCenterTime, mTvDistanceCenter, mTvCenterModel, mTvMoneyRight,
                mTvLampNumRight, mTvRightTime, mTvDistanceRight, mTvRightModel, mImLeftLamp, mImLeftMoney, mImCenterLamp, mImCenterMoney,
                mImRightLamp, mImRightMoney);
        MapUtil.getInstance(this).zoomToSpan(aMap, startPoint, endPoint);
    }

    @SuppressLint("ResourceAsColor")
    private void setColor(int index) {
        // Recolours the card texts and icons for the selected index.
        MapUtil.getInstance(this).setTextViewColor(index, mTvMoneyLeft, mTvLampNumLeft, mTvDistanceLeft, mTvLeftModel, mTvLeftTime,
                mTvMoneyCenter, mTvLampNumCenter, mTvCenterTime, mTvDistanceCenter, mTvCenterModel, mTvMoneyRight, mTvLampNumRight,
                mTvRightTime, mTvDistanceRight, mTvRightModel);
        MapUtil.getInstance(this).setImageColor(index, mImLeftLamp, mImLeftMoney, mImCenterLamp, mImCenterMoney, mImRightLamp, mImRightMoney);
    }

    public void startSocketService() {
        // The 808 service delivers its messages to the screen in front; 1 is the map screen's mode.
        MyApplication.startSocketService();
        MyApplication.mySocketConnection.setSocketMessageCallBack(this, 1);
    }


    @Override
    public void socketMessageCallBack(String topic, final String payload) {
        // Posts message 5 or 6 to mHandler; other topics are only logged.
        LogUtils.e(payload + "=payload");

        // startVoice and stopVoice show and hide the warning banner.
        if (topic.equals("startVoice")) {
            Message message = Message.obtain();
            message.what = 5;
            message.obj = payload;
            mHandler.sendMessage(message);
        } else if (topic.equals("stopVoice")) {
            Message message = Message.obtain();
            message.what = 6;
            message.obj = payload;
            mHandler.sendMessage(message);
        }
    }

    /**
     * The platform's text (0x8A01) is spoken as navigation speaks it.
     */
    @Override
    public void socketMessageCallBack(IOrderBody body, int id) {
        // Other order ids are ignored.
        if (id == 0x8A01) {
            VoiceUtils.getInstance(this).speak((Order0x8A01) body);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return re-registers this screen as the receiver, with mode 1.
        MyApplication.mySocketConnection.setSocketMessageCallBack(this, 1);
    }
}
