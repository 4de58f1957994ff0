/*
 * Shows one recorded trip on an AMap map: the route as a textured polyline with start and end
 * markers, the trip score, and alarm markers sorted into six categories that the user can show or
 * hide. initView reads the journey id from the launching intent, binds the views and gets the map;
 * initData configures the map and posts a "tripInfo" request. onResult turns the response into
 * route points and a flat alarm list, sets the score, then calls draw, which draws the route and
 * calls addAll to place every alarm marker and set each category's indicator image. After that,
 * each indicator's visibility is the on/off state that onClick reads to decide whether to re-add
 * markers through addMark or remove them through deleteMark. The activity's lifecycle and
 * save-state callbacks are forwarded to the MapView.
 */
package com.altator.navigator.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.gson.TripInfo;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.model.entity.netentity.Alarm;
import com.altator.navigator.model.entity.netentity.LatLngInfo;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.MapUtil;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程详情界面
 */

public class JourneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taken from mapView in initView, so initData normally finds it already set.
     */
    private AMap aMap;
    private ImageView journey_back;
    private MapView mapView;
    /**
     * The six category rows; each one is a click target that toggles its category's markers in
     * onClick.
     */
    private RelativeLayout speed, tired, deviation, distance, brakes, berth;
    /**
     * Indicator images for the six categories; VISIBLE means that category's markers are on the
     * map and GONE means they are not, and onClick relies on this as its only toggle state.
     */
    private ImageView speed_ban, tired_ban, deviation_ban, distance_ban, brakes_ban, berth_ban;
    /**
     * Set in draw from the first and last route points; they stay null when the route is empty.
     */
    LatLng start, end;
    /**
     * Journey id from the "journeyId" intent extra, sent with the tripInfo request; it is null if
     * the extra is absent.
     */
    String id;
    /**
     * One entry per alarm tag, not per alarm point, filled in onResult and read by addAll.
     */
    private List<Alarm> alarmList = new ArrayList<>();
    /**
     * Route points from the tripInfo response; each point's lnglat list holds longitude at index 0
     * and latitude at index 1.
     */
    private List<TripInfo.PointBean> list;
    /**
     * Positions per category, indexed 1 to 6 in the same order as the flag values of addMark and
     * the markers lists; only addAll fills them, and onClick replays them when a category is
     * switched back on.
     */
    List<LatLng> latLngList1 = new ArrayList<>();
    List<LatLng> latLngList2 = new ArrayList<>();
    List<LatLng> latLngList3 = new ArrayList<>();
    List<LatLng> latLngList4 = new ArrayList<>();
    List<LatLng> latLngList5 = new ArrayList<>();
    List<LatLng> latLngList6 = new ArrayList<>();
    private TextView journey_score;
    /**
     * Markers per category, in the same 1 to 6 order; deleteMark removes their entries from the
     * map when a category is switched off.
     */
    List<Marker> markers1 = new ArrayList<>();
    List<Marker> markers2 = new ArrayList<>();
    List<Marker> markers4 = new ArrayList<>();
    List<Marker> markers3 = new ArrayList<>();
    List<Marker> markers5 = new ArrayList<>();
    List<Marker> markers6 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.joerney;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        id = intent.getStringExtra("journeyId");
        mapView = (MapView) findViewById(R.id.journey_map);
        // AMap needs the MapView to receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        journey_back = (ImageView) findViewById(R.id.journey_back);
        speed = (RelativeLayout) findViewById(R.id.speed);
        tired = (RelativeLayout) findViewById(R.id.tired);
        deviation = (RelativeLayout) findViewById(R.id.deviation);
        distance = (RelativeLayout) findViewById(R.id.distance);
        brakes = (RelativeLayout) findViewById(R.id.brakes);
        berth = (RelativeLayout) findViewById(R.id.berth);

        speed_ban = (ImageView) findViewById(R.id.speed_ban);
        tired_ban = (ImageView) findViewById(R.id.tired_ban);
        deviation_ban = (ImageView) findViewById(R.id.deviation_ban);
        distance_ban = (ImageView) findViewById(R.id.distance_ban);
        brakes_ban = (ImageView) findViewById(R.id.brakes_ban);
        berth_ban = (ImageView) findViewById(R.id.berth_ban);
        journey_score = (TextView) findViewById(R.id.journey_score);//得分

        speed.setOnClickListener(this);//超速
        tired.setOnClickListener(this);//疲劳
        deviation.setOnClickListener(this);//跑偏
        distance.setOnClickListener(this);//跟车
        brakes.setOnClickListener(this);//急刹
        berth.setOnClickListener(this);//靠泊
        journey_back.setOnClickListener(this);
        if (mapView != null) {
            aMap = mapView.getMap();
        }
        // Loads a custom map style file from external storage; the style takes effect once
        // setMapCustomEnable(true) is called after the path is set.
        aMap.setCustomMapStylePath(Environment.getExternalStorageDirectory().getPath() + "/mapstyle_lszx/style-5.data");
        aMap.setMapCustomEnable(true);

    }


    /**
     * Sets up the map display, then posts the tripInfo request with the stored token and the
     * journey id; the result arrives in onResult under the name "tripInfo" and errors arrive in
     * onApiFail.
     */
    @Override
    protected void initData() {
        // The zoom of 16 is applied only when aMap was still null here; otherwise the camera is
        // set later by draw.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        }

        aMap.setTrafficEnabled(false);
        // Turns off the on-screen zoom buttons through the MapUtil helper.
        MapUtil.getInstance(JourneyActivity.this).setZoomControlsEnabled(aMap, false);

        aMap.setCustomMapStylePath(Environment.getExternalStorageDirectory().getPath() + "/mapstyle_lszx/style-5.data");
        aMap.setMapCustomEnable(true);
        //获取各要素数据
        netWorkRequest.post("tripInfo", new com.altator.navigator.java_json_rpc.postmodel.TripInfo(Share.getInstance(this).getToken(), id));

    }

    /**
     * Built in draw to center the camera on the first route point.
     */
    private CameraUpdate cameraUpdate;

    /**
     * Called from onResult once list and alarmList are filled; list must be non-null here because
     * its size is read without a check.
     */
    public void draw() {
        List<com.amap.api.maps.model.LatLng> latLngs = new ArrayList<com.amap.api.maps.model.LatLng>();
        for (int i = 0; i < list.size(); i++) {
            // Swaps the stored order into LatLng(latitude, longitude); for example lnglat [121.47,
            // 31.23] becomes LatLng(31.23, 121.47).
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(list.get(i).getLnglat().get(1), list.get(i).getLnglat().get(0));
            latLngs.add(latLng);
        }
        // An empty route draws only the alarm markers. With a single point, the start and end
        // markers sit at the same place.
        if (latLngs.isEmpty()) {
            addAll();
            return;
        }
        // First and last points give the start and end markers.
        start = latLngs.get(0);
        end = latLngs.get(latLngs.size() - 1);

        // The route is drawn as one solid polyline, 25 pixels wide, textured with the line image
        // resource.
        polyline = aMap.addPolyline(new PolylineOptions().
                addAll(latLngs).width(25).
                setCustomTexture(BitmapDescriptorFactory
                        .fromResource(R.mipmap.line)).setDottedLine(false));
        // Start marker: fixed in place and not flat, so it is drawn as an upright billboard rather
        // than lying on the map plane.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(start);
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.journey_start)));
        markerOption.setFlat(false);
        aMap.addMarker(markerOption);

        // A fresh MarkerOptions for the end marker, so nothing set for the start marker carries
        // over.
        markerOption = new MarkerOptions();
        markerOption.position(end);
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.journey_end)));
        markerOption.setFlat(false);
        aMap.addMarker(markerOption);
        // Camera position arguments are target, zoom 15, tilt 0 and bearing 30, with the target
        // being the first route point.
        cameraUpdate =
                CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(new com.amap.api.maps.model.LatLng(list.get(0).getLnglat().get(1), list.get(0).getLnglat().get(0)), 15, 0, 30));
        aMap.moveCamera(cameraUpdate);
        // Alarm markers are added after the route and its end markers, so they are drawn on top of
        // them.
        addAll();
    }
    Polyline polyline;

    /**
     * Sorts each alarm by its message code into a category: 1 or 13 go to category 1, 2, 14 or 90
     * to category 2, 105, 96 or 97 to category 3, 104 to category 4, 93, 29 or 30 to category 5,
     * and 19 to category 6; any other code is skipped. Each matched alarm gets its position stored
     * and its marker added right away, so every category with alarms starts out shown.
     */
    void addAll() {
        for (int i = 0; i < alarmList.size(); i++) {
            // The code sets are disjoint, so each alarm lands in at most one category.
            if (alarmList.get(i).getMessage() == 1 || alarmList.get(i).getMessage() == 13) {
                latLngList1.add(new LatLng(alarmList.get(i).getLatLng().getLat(), alarmList.get(i).getLatLng().getLng()));
                marker = aMap.addMarker(new MarkerOptions().position(new LatLng(alarmList.get(i).getLatLng().getLat(),
                        alarmList.get(i).getLatLng().getLng())).icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.pointer_speed))));
                markers1.add(marker);
            } else if (alarmList.get(i).getMessage() == 2 || alarmList.get(i).getMessage() == 14 || alarmList.get(i).getMessage() == 90) {
                latLngList2.add(new LatLng(alarmList.get(i).getLatLng().getLat(), alarmList.get(i).getLatLng().getLng()));
                marker = aMap.addMarker(new MarkerOptions().position(new LatLng(alarmList.get(i).getLatLng().getLat(),
                        alarmList.get(i).getLatLng().getLng())).icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.pointer_tired))));
                markers2.add(marker);
            } else if (alarmList.get(i).getMessage() == 105 || alarmList.get(i).getMessage() == 96 || alarmList.get(i).getMessage() == 97) {
                latLngList3.add(new LatLng(alarmList.get(i).getLatLng().getLat(), alarmList.get(i).getLatLng().getLng()));
                marker = aMap.addMarker(new MarkerOptions().position(new LatLng(alarmList.get(i).getLatLng().getLat(),
                        alarmList.get(i).getLatLng().getLng())).icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.pointer_deviation))));
                markers3.add(marker);
            } else if (alarmList.get(i).getMessage() == 104) {
                latLngList4.add(new LatLng(alarmList.get(i).getLatLng().getLat(), alarmList.get(i).getLatLng().getLng()));
                marker = aMap.addMarker(new MarkerOptions().position(new LatLng(alarmList.get(i).getLatLng().getLat(),
                        alarmList.get(i).getLatLng().getLng())).icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.pointer_distance))));
                markers4.add(marker);
            } else if (alarmList.get(i).getMessage() == 93 || alarmList.get(i).getMessage() == 29 || alarmList.get(i).getMessage() == 30) {
                latLngList5.add(new LatLng(alarmList.get(i).getLatLng().getLat(), alarmList.get(i).getLatLng().getLng()));
                marker = aMap.addMarker(new MarkerOptions().position(new LatLng(alarmList.get(i).getLatLng().getLat(),
                        alarmList.get(i).getLatLng().getLng())).icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.pointer_brakes))));
                markers5.add(marker);
            } else if (alarmList.get(i).getMessage() == 19) {
                latLngList6.add(new LatLng(alarmList.get(i).getLatLng().getLat(), alarmList.get(i).getLatLng().getLng()));
                marker = aMap.addMarker(new MarkerOptions().position(new LatLng(alarmList.get(i).getLatLng().getLat(),
                        alarmList.get(i).getLatLng().getLng())).icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.pointer_berth))));
                markers6.add(marker);
            }
        }
        // An indicator is made visible only when its category got at least one alarm; an empty
        // category starts GONE, so clicking it shows the "no such indicator" toast instead of
        // toggling.
        if (latLngList1.size() == 0) {
            speed_ban.setVisibility(View.GONE);
        } else {
            speed_ban.setVisibility(View.VISIBLE);
        }
        if (latLngList2.size() == 0) {
            tired_ban.setVisibility(View.GONE);
        } else {
            tired_ban.setVisibility(View.VISIBLE);
        }
        if (latLngList3.size() == 0) {
            deviation_ban.setVisibility(View.GONE);
        } else {
            deviation_ban.setVisibility(View.VISIBLE);
        }
        if (latLngList4.size() == 0) {
            distance_ban.setVisibility(View.GONE);
        } else {
            distance_ban.setVisibility(View.VISIBLE);
        }
        if (latLngList5.size() == 0) {
            brakes_ban.setVisibility(View.GONE);
        } else {
            brakes_ban.setVisibility(View.VISIBLE);
        }
        if (latLngList6.size() == 0) {
            berth_ban.setVisibility(View.GONE);
        } else {
            berth_ban.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scratch reference to the most recently added marker, shared by addAll and addMark.
     */
    Marker marker = null;

    /**
     * Re-adds one marker per stored position, using the icon and markers list chosen by flag; flag
     * values outside 1 to 6 match no case, so nothing is added.
     */
    void addMark(int flag, List<LatLng> latLngList) {
        for (int i = 0; i < latLngList.size(); i++) {
            switch (flag) {
                case 1:
                    marker = aMap.addMarker(new MarkerOptions().position(latLngList.get(i)).icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.pointer_speed))));
                    markers1.add(marker);
                    break;
                case 2:
                    marker = aMap.addMarker(new MarkerOptions().position(latLngList.get(i)).icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.pointer_tired))));
                    markers2.add(marker);
                    break;
                case 3:
                    marker = aMap.addMarker(new MarkerOptions().position(latLngList.get(i)).icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.pointer_deviation))));
                    markers3.add(marker);
                    break;
                case 4:
                    marker = aMap.addMarker(new MarkerOptions().position(latLngList.get(i)).icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.pointer_distance))));
                    markers4.add(marker);
                    break;
                case 5:
                    marker = aMap.addMarker(new MarkerOptions().position(latLngList.get(i)).icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.pointer_brakes))));
                    markers5.add(marker);
                    break;
                case 6:
                    marker = aMap.addMarker(new MarkerOptions().position(latLngList.get(i)).icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.pointer_berth))));
                    markers6.add(marker);
                    break;
            }
        }
    }

    /**
     * Calls remove on each marker, taking it off the map; the list itself is not changed.
     */
    void deleteMark(List<Marker> markerList) {
        for (int i = 0; i < markerList.size(); i++) {
            markerList.get(i).remove();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards onResume so the map resumes rendering with the activity.
        mapView.onResume();//在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        MobclickAgent.onResume(this);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();//在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        MobclickAgent.onPause(this);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards onDestroy so the map releases its resources when the activity is destroyed.
        mapView.onDestroy();//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both save-state overloads pass the bundle to the MapView, so the map state is kept
        // whichever one the system calls.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Only code 101 produces feedback, a "send failed, try again later" toast; every other code is
     * ignored.
     */
    public void onApiFail(int what, String error) {
        switch (what) {
            case 101:
                ToastUtil.showToast(JourneyActivity.this, "发送失败，请稍后重试");
                break;
            default:
                break;
        }
    }

    /**
     * Each category row toggles: if the indicator is GONE and positions exist, the markers are
     * re-added and the indicator shown; if it is VISIBLE, the markers are removed and the
     * indicator hidden. For example, a trip with two speed alarms starts with the speed indicator
     * visible, so the first click removes both markers and the second click adds both back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.journey_back:
                finish();
                break;
            case R.id.speed:
                if (speed_ban.getVisibility() == View.GONE) {
                    if (latLngList1.size() == 0) {
                        // Nothing to show, so the toast appears and the indicator stays GONE.
                        ToastUtil.showToast(JourneyActivity.this, "此行程无该指标");
                    } else {
                        addMark(1, latLngList1);
                        speed_ban.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteMark(markers1);
                    speed_ban.setVisibility(View.GONE);
                }
                break;
            case R.id.tired:
                if (tired_ban.getVisibility() == View.GONE) {
                    if (latLngList2.size() == 0) {
                        ToastUtil.showToast(JourneyActivity.this, "此行程无该指标");
                    } else {
                        addMark(2, latLngList2);
                        tired_ban.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteMark(markers2);
                    tired_ban.setVisibility(View.GONE);
                }
                break;
            case R.id.deviation:
                if (deviation_ban.getVisibility() == View.GONE) {
                    if (latLngList3.size() == 0) {
                        ToastUtil.showToast(JourneyActivity.this, "此行程无该指标");
                    } else {
                        addMark(3, latLngList3);
                        deviation_ban.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteMark(markers3);
                    deviation_ban.setVisibility(View.GONE);
                }
                break;
            case R.id.distance:
                if (distance_ban.getVisibility() == View.GONE) {
                    if (latLngList4.size() == 0) {
                        ToastUtil.showToast(JourneyActivity.this, "此行程无该指标");
                    } else {
                        addMark(4, latLngList4);
                        distance_ban.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteMark(markers4);
                    distance_ban.setVisibility(View.GONE);
                }
                break;
            case R.id.brakes:
                if (brakes_ban.getVisibility() == View.GONE) {
                    if (latLngList5.size() == 0) {
                        ToastUtil.showToast(JourneyActivity.this, "此行程无该指标");
                    } else {
                        addMark(5, latLngList5);
                        brakes_ban.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteMark(markers5);
                    brakes_ban.setVisibility(View.GONE);
                }

                break;
            case R.id.berth:
                if (berth_ban.getVisibility() == View.GONE) {
                    if (latLngList6.size() == 0) {
                        ToastUtil.showToast(JourneyActivity.this, "此行程无该指标");
                    } else {
                        addMark(6, latLngList6);
                        berth_ban.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteMark(markers6);
                    berth_ban.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResult(final String interfaceName, Object result) {
        switch (interfaceName) {
            case "tripInfo":
                TripInfo tripInfo = (TripInfo) result;
                list = tripInfo.getPoint();
                List<TripInfo.AlarmListBean> alarmList1 = tripInfo.getAlarmList();
                // Expands each alarm point into one Alarm per tag at that point's position, again
                // swapping lnglat into latitude then longitude; a point tagged [1, 93] gives two
                // entries at the same spot, so a speed marker and a brakes marker overlap there.
                for (int i = 0; i < alarmList1.size(); i++) {
                    for (int j = 0; j < alarmList1.get(i).getAlarmTag().size(); j++) {
                        alarmList.add(new Alarm(alarmList1.get(i).getAlarmTag().get(j), new LatLngInfo(alarmList1.get(i).getLnglat().get(1), alarmList1.get(i).getLnglat().get(0))));
                    }
                }
                // The score is shown with " 分" appended, for example 87 becomes "87 分".
                journey_score.setText(tripInfo.getScore() + " 分");
                // Must follow the alarm loop, because draw ends in addAll, which reads alarmList.
                draw();
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    /**
     * Logs every error code and message, but passes only codes 30105, 30106, -1, -101 and -102 to
     * the base class; any other error is logged and nothing is shown.
     */
    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        //错误回调
        int code = jsonRpcException.getCode();//错误码
        String message = jsonRpcException.getMessage();//错误信息
        LogUtils.e(code + "=jsonRpcException.getCode()");
        LogUtils.e(message + "=jsonRpcException.getMessage()");
        if (code == 30105 || code == 30106 || code == -1 ||
                code == -101 || code == -102) {//基本错误类型交由基类处理
            super.onApiFail(interfaceName, jsonRpcException);
        }
    }
}
