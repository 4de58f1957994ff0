/*
 * Shows one historical alarm on a map. The id comes from the intent extra "id", and initData
 * styles the map and requests "appDataUpInfo" with the token and that id. onResult stores the
 * model and calls draw, which adds one marker for the alarm and one marker for each send-list
 * entry. Each activity lifecycle callback and both state-saving overloads forward to the MapView.
 */
package com.altator.navigator.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.postmodel.AppDataUpInfo;
import com.altator.navigator.model.entity.netentity.HistoricalInfoModel;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.MapUtil;
import com.altator.navigator.utils.Share;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HistoricalInfoActivity extends BaseActivity implements View.OnClickListener {
    private MapView mapView;
    private AMap aMap;
    String id;
    private HistoricalInfoModel historicalInfoModel;
    List<HistoricalInfoModel.DataBean.SendListBean> listBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.historical;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id is passed to the request as it is. It is null if the starting intent had no "id"
        // extra.
        id = getIntent().getStringExtra("id");
        mapView = (MapView) findViewById(R.id.historical_map);
        // The MapView must get onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        if (mapView != null) {
            aMap = mapView.getMap();
        }
    }

    @Override
    protected void initData() {
        //地图、定位等信息
        if (aMap == null){
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
        aMap.setTrafficEnabled(false);
        MapUtil.getInstance(this).setZoomControlsEnabled(aMap, false);
        // Loads the custom map style from a fixed path on external storage, then turns custom
        // styling on.
        aMap.setCustomMapStylePath(Environment.getExternalStorageDirectory().getPath() + "/mapstyle_lszx/style-5.data");
        aMap.setMapCustomEnable(true);

        // The response arrives in onResult, which triggers draw().
        netWorkRequest.post("appDataUpInfo",new AppDataUpInfo(Share.getInstance(this).getToken(),id));

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        //统计分析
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        // Only the journey_back id is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.journey_back:
                finish();
                break;
        }
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        super.onResult(interfaceName, result);
        historicalInfoModel = ((HistoricalInfoModel)result);
        draw();
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        super.onApiFail(interfaceName, jsonRpcException);
    }

    void draw() {
        // lnglat is read as [longitude, latitude], so index 1 becomes the latitude. For example,
        // [116.4, 39.9] gives LatLng(39.9, 116.4).
        LatLng latLng = new LatLng((double)historicalInfoModel.getData().getLnglat().get(1),(double)historicalInfoModel.getData().getLnglat().get(0));
        Log.e("wzc","lat:"+String.valueOf(historicalInfoModel.getData().getLnglat().get(1))+"lng:"+String.valueOf(historicalInfoModel.getData().getLnglat().get(0)));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zi)));
        markerOption.setFlat(false);//设置marker不平贴地图
        // The rotation is 360 minus the server's dir. For example, dir 90 gives 270, and dir 0
        // gives 360.
        markerOption.rotateAngle(360-historicalInfoModel.getData().getDir());
        aMap.addMarker(markerOption);
        // This replaces the field with the server's send list. An empty list draws only the main
        // marker above.
        listBeans = historicalInfoModel.getData().getSendList();
        LogUtils.e("listsize:"+listBeans.size());
        for (int i = 0; i < listBeans.size();i++){
            // Uses the same [longitude, latitude] order as the main marker.
            LatLng latLng1 = new LatLng((double)listBeans.get(i).getLnglat().get(1),(double)listBeans.get(i).getLnglat().get(0));

            MarkerOptions markerOption1 = new MarkerOptions();
            markerOption1.position(latLng1);
            markerOption1.draggable(false);//设置Marker不可拖动
            markerOption1.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.historical)));
            // The marker title joins the serial number, warning text and vehicle, separated by
            // dashes.
            markerOption1.title(listBeans.get(i).getSerial_number()+"----"+listBeans.get(i).getWarnLanguage() +"---"+listBeans.get(i).getVehicle());
            markerOption1.rotateAngle(360-listBeans.get(i).getDir());
            aMap.addMarker(markerOption1);
        }
    }
}
