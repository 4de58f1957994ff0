/*
 * Shows one journey on an AMap map, with its score and per-category warning counts. The journey id
 * from the intent goes to the presenter as a type-19 request, and the answer returns through
 * onResult. onResult parses it, stores the path and alarm lists, fills the score and counts, and
 * draws the route. Tapping a category label calls addMark, which swaps in swinging markers at the
 * alarm locations for that category. setWarnings and addMark use the same code groups: 114,
 * 201–209, 1–2, 7, 111, and 115 or 5. The MapView is driven by the lifecycle methods forwarded
 * here.
 */
package com.example.ui;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;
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
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.RotateAnimation;
import com.example.R;
import com.example.base.BaseActivity;
import com.example.contract.JourneyContract;
import com.example.model.entity.netentity.Alarm;
import com.example.model.entity.netentity.JourneyInfo;
import com.example.model.entity.netentity.LatLngInfo;
import com.example.model.entity.netentity.Warning;
import com.example.network.Analysis;
import com.example.presenter.JourneyPresenter;
import com.example.utils.LogUtils;
import com.example.utils.MapUtil;
import com.example.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyActivity extends BaseActivity
        implements JourneyContract.View, View.OnClickListener {
    private MapView mapView;
    private AMap aMap;
    private JourneyPresenter journeyPresenter;

    private CameraUpdate cameraUpdate;
    private ImageView mImageViewRoundBack;
    private TextView text_speed, text_tired, text_deviation, text_distance, text_brakes,
            text_collide, score;
    /**
     * Path points from the last type-19 result; it stays null until that result arrives, and draw
     * reads it.
     */
    private List<LatLngInfo> list;
    /**
     * Alarms from the same result, each with a message code and a location; addMark filters them
     * by code. Tapping a label before the result arrives reaches this field while it is still
     * null.
     */
    private List<Alarm> alarmList;
    private JourneyInfo journeyInfo;
    String id;

    /**
     * Scratch list that addMark reuses: clearMarker empties it before each category is collected.
     */
    List<LatLng> latLngList = new ArrayList<>();
    /**
     * Every category marker placed by drawMarker, so that clearMarker can remove them from the
     * map.
     */
    List<Marker> markers = new ArrayList<>();
    Marker marker = null;
    LatLng start, end;
    Polyline polyline;
    List<Warning> warnings;
    /**
     * Running totals per category. setWarnings adds to them and writes them to the six labels.
     */
    int speed = 0, tired = 0, deviation = 0, distance = 0, brakes = 0, collide = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.joerney;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Journey id passed unchanged to the presenter; it is null if the intent carries no such
        // extra.
        id = getIntent().getStringExtra("journeyId");

        mapView = (MapView) findViewById(R.id.journey_map);
        // The MapView needs onCreate with the saved state before initData calls getMap on it.
        mapView.onCreate(savedInstanceState);

        // The presenter reports back through onResult and onApiFail on this activity.
        journeyPresenter = new JourneyPresenter(this);

        mImageViewRoundBack = (ImageView) findViewById(R.id.mImageViewRoundBack);

        text_speed = (TextView) findViewById(R.id.text_speed);
        text_tired = (TextView) findViewById(R.id.text_tired);
        text_deviation = (TextView) findViewById(R.id.text_deviation);
        text_distance = (TextView) findViewById(R.id.text_distance);
        text_brakes = (TextView) findViewById(R.id.text_brakes);
        text_collide = (TextView) findViewById(R.id.text_collide);

        score = (TextView) findViewById(R.id.score);

        // Each label tap selects a marker category in onClick.
        text_speed.setOnClickListener(this);
        text_tired.setOnClickListener(this);
        text_deviation.setOnClickListener(this);
        text_distance.setOnClickListener(this);
        text_brakes.setOnClickListener(this);
        text_collide.setOnClickListener(this);

        mImageViewRoundBack.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The map is fetched once and given zoom 16 only then; draw later moves the camera to zoom
        // 15.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));


        }

        aMap.setTrafficEnabled(false);
        MapUtil.getInstance(this).setZoomControlsEnabled(aMap,false);

        // 19 is the request type, and the response comes back to onResult under the same number.
        getJourneyInfo(id,19);

    }

    /**
     * Draws the path as a solid polyline with start and end markers. An empty list draws nothing.
     */
    public void draw(){
        // 设置地图显示样式为普通地图
        aMap.setMapType(1);


        // Converts each LatLngInfo to an AMap LatLng, keeping path order.
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (int i = 0; i <list.size() ; i++) {
            latLngs.add(new LatLng(list.get(i).getLat(),list.get(i).getLng()));
        }
        if (latLngs.isEmpty()) {
            return;
        }
        // The first and last points become the start and end markers. A one-point path puts both
        // markers at the same place.
        start = latLngs.get(0);
        end = latLngs.get(latLngs.size()-1);
        // Solid, fully opaque line, 10 wide.
        polyline = aMap.addPolyline(new PolylineOptions()
                        .addAll(latLngs).width(10).color(
                        Color.argb(255, 24, 208, 180))
                        .setDottedLine(false));

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(start);
        markerOptions.draggable(false);//设置Marker不可拖动
        markerOptions.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.start_journey)));
        markerOptions.setFlat(false);//marker不平贴地图
        aMap.addMarker(markerOptions);

        MarkerOptions markerOptions5 = new MarkerOptions();
        markerOptions5.position(end);
        markerOptions5.draggable(false);//设置Marker不可拖动
        markerOptions5.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.end_journey)));
        markerOptions5.setFlat(false);//marker不平贴地图
        aMap.addMarker(markerOptions5);


        // Centres on the first path point at zoom 15; the two values after it are the tilt and the
        // bearing.
        cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(list.get(0).getLat(),list.get(0).getLng()), 15, 0, 30));//改变地图排放角度

        aMap.moveCamera(cameraUpdate);
    }

    /**
     * n is a category from 1 to 6. Each case removes the previous category markers and gathers the
     * locations of alarms whose code falls in that category. If none match it shows a toast saying
     * the trip has no such item; otherwise drawMarker gets the same n so the icon matches.
     * Example: alarms with codes 114, 203 and 114 and n = 1 give two points and two speed markers.
     * Any other n does nothing.
     */
    void addMark(int n){
        switch (n){
            case 1:
                clearMarker();
                for (int i = 0; i <alarmList.size() ; i++) {
                    if(alarmList.get(i).getMessage() == 114){
                        latLngList.add(new LatLng(alarmList.get(i).getLatLng().getLat(),
                        alarmList.get(i).getLatLng().getLng()));
                    }
                }
                if(latLngList.size() == 0){
                    ToastUtil.showToast(this, "此行程无该指标");
                }else{
                    drawMarker(latLngList,1);
                }
                  break;
            case 2:
                clearMarker();
                for (int i = 0; i <alarmList.size() ; i++) {
                    // Inclusive range: codes 201 through 209 all count as this category.
                    if(alarmList.get(i).getMessage() >= 201 &&
                            alarmList.get(i).getMessage() <= 209){
                        latLngList.add(new LatLng(alarmList.get(i).getLatLng().getLat(),
                                          alarmList.get(i).getLatLng().getLng()));
                    }
                }
                if(latLngList.size() == 0){
                    ToastUtil.showToast(this, "此行程无该指标");
                }else{
                    drawMarker(latLngList,2);
                }
                break;
            case 3:
                clearMarker();
                for (int i = 0; i <alarmList.size() ; i++) {
                    // Codes 1 and 2 both count here.
                    if(alarmList.get(i).getMessage() >= 1
                            && alarmList.get(i).getMessage() <= 2){
                        latLngList.add(new LatLng(alarmList.get(i).getLatLng().getLat(),
                                      alarmList.get(i).getLatLng().getLng()));
                    }
                }
                if(latLngList.size() == 0){
                    ToastUtil.showToast(this, "此行程无该指标");
                }else{
                    drawMarker(latLngList,3);
                }
                break;
            case 4:
                clearMarker();
                for (int i = 0; i <alarmList.size() ; i++) {
                    if(alarmList.get(i).getMessage() == 7){
                        latLngList.add(new LatLng(alarmList.get(i).getLatLng().getLat(),
                                alarmList.get(i).getLatLng().getLng()));
                    }
                }
                if(latLngList.size() == 0){
                    ToastUtil.showToast(this, "此行程无该指标");
                }else{
                    drawMarker(latLngList,4);
                }
                break;
            case 5:
                clearMarker();
                for (int i = 0; i <alarmList.size() ; i++) {
                    if(alarmList.get(i).getMessage() == 111){
                        latLngList.add(new LatLng(alarmList.get(i).getLatLng().getLat(),
                                          alarmList.get(i).getLatLng().getLng()));
                    }
                }
                if(latLngList.size() == 0){
                    ToastUtil.showToast(this, "此行程无该指标");
                }else{
                    drawMarker(latLngList,5);
                }
                break;
            case 6:
                clearMarker();
                for (int i = 0; i <alarmList.size() ; i++) {
                    // Two separate codes feed this category.
                    if(alarmList.get(i).getMessage() == 115 || alarmList.get(i).getMessage() == 5){
                        latLngList.add(new LatLng(alarmList.get(i).getLatLng().getLat(),
                               alarmList.get(i).getLatLng().getLng()));
                    }
                }
                if(latLngList.size() == 0){
                    ToastUtil.showToast(this, "此行程无该指标");
                }else{
                    drawMarker(latLngList,6);
                }
                break;
        }
    }

    /**
     * Adds one marker per point, with an icon chosen by n, sets each one swinging and records it
     * in markers. n must be one of addMark's categories 1 to 6.
     */
    void drawMarker(List<LatLng> latLngs,int n){
        for (int i = 0; i <latLngs.size() ; i++) {
            switch (n){
                case 1:
                    marker = aMap.addMarker(new MarkerOptions().position(latLngs.get(i)).icon(
                       BitmapDescriptorFactory.
                       fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.pointer_speed))));
                    break;
                case 2:
                    marker = aMap.addMarker(new MarkerOptions().position(latLngs.get(i)).icon(
                            BitmapDescriptorFactory.
                                    fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.pointer_tired))));
                    break;
                case 3:
                    marker = aMap.addMarker(new MarkerOptions().position(latLngs.get(i)).icon(
                            BitmapDescriptorFactory.
                                    fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.pointer_deviation))));
                    break;
                case 4:
                    marker = aMap.addMarker(new MarkerOptions().position(latLngs.get(i)).icon(
                            BitmapDescriptorFactory.
                                    fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.pointer_distance))));
                    break;
                case 5:
                    marker = aMap.addMarker(new MarkerOptions().position(latLngs.get(i)).icon(
                            BitmapDescriptorFactory.
                                    fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.pointer_brakes))));
                    break;
                case 6:
                    marker = aMap.addMarker(new MarkerOptions().position(latLngs.get(i)).icon(
                            BitmapDescriptorFactory.
                                    fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.pointer_collide))));
                    break;
            }
            // The listeners below capture this final copy because the marker field is overwritten
            // on the next loop pass, so each listener keeps animating its own marker.
            final Marker current = marker;
            // 左右来回摆动的动画，两段动画结束时互相启动
            Animation animation1 = new RotateAnimation(marker.getRotateAngle()-5, marker.getRotateAngle()+5);
            animation1.setInterpolator(new AnticipateInterpolator());
            animation1.setDuration(200);
            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    // Second leg turns back from +5 to -5. When it ends it restarts animation1,
                    // whose listener builds a new second leg, so the swing repeats with no end
                    // condition in this code.
                    Animation animation = new RotateAnimation(current.getRotateAngle()+5, current.getRotateAngle()-5);
                    animation.setInterpolator(new AnticipateInterpolator());
                    animation.setDuration(200);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart() {

                        }

                        @Override
                        public void onAnimationEnd() {
                            current.setAnimation(animation1);
                            current.startAnimation();
                        }
                    });
                    current.setAnimation(animation);
                    current.startAnimation();
                }
            });
            marker.setAnimation(animation1);
            marker.startAnimation();

            // Recorded here so that clearMarker can remove it when another category is chosen.
            markers.add(marker);

        }
    }

    /**
     * Empties the scratch point list and removes each recorded marker from the map. The start and
     * end markers and the polyline are not in this list, so they stay.
     */
    void clearMarker() {
        latLngList.clear();
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the MapView and to the Umeng analytics session; onPause does
        // the same in reverse.
        mapView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stores the map's state in the same bundle as the activity state; the one-argument
        // overload below does likewise.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * Forwards to the presenter; the type is echoed back in onResult or onApiFail.
     */
    public void getJourneyInfo(String journeyId,int type) {
        journeyPresenter.getJourneyInfo(journeyId,type);
    }

    /**
     * Dispatches on the request type: 19 carries the journey details and 101 the reply to a send
     * request.
     */
    @Override
    public void onResult(int type, String result) {
        switch (type) {
            case 19:
                LogUtils.e("Journey="+result);
                 // list and alarmList must be set before setWarnings and draw run, because draw
                 // reads list and label taps read alarmList.
                 journeyInfo = Analysis.getJourneyInfo(result);
                 list = journeyInfo.getPathList();
                 alarmList = journeyInfo.getAlarmList();
                 // Score followed by the unit for points, e.g. 87 shows as 87分.
                 score.setText(journeyInfo.getScore()+"分");
                 setWarnings(journeyInfo.getWarning());
                 draw();
                break;
            case 101:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 when errcode is missing, so a reply without it also counts as
                    // success. Otherwise the server's message is shown, or an empty toast if there
                    // is none.
                    if (jsonObject.optInt("errcode") == 0) {
                        ToastUtil.showToast(this, "发送成功");
                    } else {
                        ToastUtil.showToast(this, jsonObject.optString("message", ""));
                    }
                } catch (JSONException e) {
                    // Unparseable JSON only prints a stack trace; the user sees no toast.
                    e.printStackTrace();
                }
        }

    }

    /**
     * Sums each warning's count into its category using the same code groups as addMark. The
     * else-if chain adds each warning to at most one category, and types outside all groups are
     * ignored. Totals add onto the current field values. Example: types 114 (count 2), 114 (count
     * 1) and 205 (count 4) give speed 3 and tired 4.
     */
    public void setWarnings(List<Warning> warnings) {
        for (int i = 0; i <warnings.size() ; i++) {
            if(warnings.get(i).getType() == 114){
                speed += warnings.get(i).getCount();
            }else if(warnings.get(i).getType() >= 201 && warnings.get(i).getType() <= 209){
                tired += warnings.get(i).getCount();
            }else if(warnings.get(i).getType() >= 1 && warnings.get(i).getType() <= 2){
                deviation += warnings.get(i).getCount();
            }else if(warnings.get(i).getType() == 7){
                distance += warnings.get(i).getCount();
            }else if(warnings.get(i).getType() == 111){
                brakes += warnings.get(i).getCount();
            }else  if(warnings.get(i).getType() == 115 || warnings
                   .get(i).getType() == 5){
                collide += warnings.get(i).getCount();
            }
        }

        // Each label shows the category name and its total.
        text_speed.setText("超速驾驶 "+speed+"");
        text_tired.setText("疲劳驾驶 "+tired+"");
        text_deviation.setText("车道偏离 "+deviation+"");
        text_distance.setText("前车距离近 "+distance+"");
        text_brakes.setText("急刹车 "+brakes+"");
        text_collide.setText("碰撞事故 "+collide+"");


    }

    @Override
    public void onApiFail(int type, String information) {
        switch (type) {
            case 101:
                ToastUtil.showToast(this, "发送失败，请稍后重试");
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // The back image closes the activity, and each label maps to one addMark category from 1
        // to 6.
        switch (v.getId()) {
            case R.id.mImageViewRoundBack:
                finish();
                break;

            case R.id.text_speed:
                addMark(1);
                break;
            case R.id.text_tired:
                addMark(2);
                break;
            case R.id.text_deviation:
                addMark(3);
                break;
            case R.id.text_distance:
                addMark(4);
                break;
            case R.id.text_brakes:
                addMark(5);
                break;
            case R.id.text_collide:
                addMark(6);
                break;
        }
    }
}
