/*
 * Shows live GPS readings (longitude, latitude, altitude, speed, bearing and a fix count) in six
 * text views. initData gets the location service; if GPS is off it only opens the location
 * settings screen, otherwise it seeds mLocation from the best provider's last known fix and
 * registers the listener for GPS updates. The listener is the main writer of mLocation, which
 * getLocation, getAddressStr and getLocalCity read; the last two reverse-geocode it with Geocoder.
 * onActivityResult registers the listener after the user comes back from settings, and onDestroy
 * removes it.
 */
package com.altator.navigator.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.utils.LogUtils;

import java.util.List;
import java.util.Locale;

public class GpsActivity extends BaseActivity {
    private TextView mTv1, mTv2, mTv3, mTv4, mTv5, mTv6;

    LocationManager mLocationManager;
    private Location mLocation = null;
    /**
     * Counts calls to onLocationChanged for display in mTv6. It starts at 0 and is never reset
     * while the activity lives.
     */
    private int fixCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.gps_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTv1 = (TextView) findViewById(R.id.mTv1);
        mTv2 = (TextView) findViewById(R.id.mTv2);
        mTv3 = (TextView) findViewById(R.id.mTv3);
        mTv4 = (TextView) findViewById(R.id.mTv4);
        mTv5 = (TextView) findViewById(R.id.mTv5);
        mTv6 = (TextView) findViewById(R.id.mTv6);
    }

    @Override
    protected void initData() {
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // When GPS is off, this only opens the location settings screen with request code 0. No
        // listener is registered here; onActivityResult registers one if GPS is on on return.
        if (!mLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            Toast.makeText(this, "请开启GPS导航...", Toast.LENGTH_SHORT).show();
            // 返回开启GPS导航设置界面
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
        } else {
            // enabledOnly is true, so only an enabled provider matching the criteria is chosen. It
            // may be a provider other than GPS, while the updates below come from GPS alone.
            String bestProvider = mLocationManager.getBestProvider(getCriteria(), true);
            // The last known fix can be null, for example when no fix is cached. mLocation then
            // stays null until the first update arrives.
            Location location = mLocationManager.getLastKnownLocation(bestProvider);
            mLocation = location;
            // Asks for a GPS update at most every 1000 ms and only after a move of at least 1 m.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
        }
    }


    /**
     * Builds the criteria used only by getBestProvider in initData. It asks for fine accuracy,
     * speed and bearing, no altitude and low power, and allows cost.
     */
    private static Criteria getCriteria() {
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否要求速度
        criteria.setSpeedRequired(true);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(true);
        // 设置是否需要方位信息
        criteria.setBearingRequired(true);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    /***
     * 获取地址信息:城市、街道等信息
     *
     * @param location
     * @return
     */
    private List<Address> getAddress(Location location) {
        // Returns null when location is null or the geocoder throws. maxResults is 1, so a
        // non-null list holds at most one address.
        List<Address> result = null;
        try {
            if (location != null) {
                Geocoder gc = new Geocoder(this, Locale.getDefault());
                result = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /***
     * 获取当前详细地址
     *
     * @return
     */
    public String getAddressStr() {
        // Returns an empty string when there is no fix or geocoding gives no address. Otherwise it
        // returns the first address line of the single result.
        String currentPosition = "";
        if (mLocation == null) {
            Log.e("GPSUtils", "getAddressStr: 获取详细地址信息为空");
        } else {
            List<Address> addressList = getAddress(mLocation);
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                currentPosition = address.getAddressLine(0);
            }
        }
        return currentPosition;
    }

    /***
     * 获取当前位置经纬度
     *
     * @return
     */
    public Location getLocation() {
        // Returns whatever the listener or initData last stored, so it can be null before the
        // first fix or after the provider is disabled.
        if (mLocation == null) {
            Log.e("GPSUtils", "setLocationData: 获取当前位置信息为空");
            return null;
        } else {
            return mLocation;
        }
    }

    /***
     * 获取当前所在城市定位
     */
    public String getLocalCity() {
        // Follows the same path as getAddressStr but returns the locality of the first result. It
        // falls back to an empty string when there is no fix or no address.
        String city = "";
        if (mLocation == null) {
            Log.e("GPSUtils", "getLocalCity: 获取城市信息为空");
        } else {
            List<Address> addressList = getAddress(mLocation);
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                city = address.getLocality();
            }
        }
        return city;
    }

    private LocationListener locationListener = new LocationListener() {

        /**
         * 查询状态信息
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Only logs the status. Status values other than these three fall through the switch
            // and do nothing.
            switch (status) {
                case LocationProvider.AVAILABLE:
                    LogUtils.e("当前GPS状态为可见状态");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    LogUtils.e("当前GPS状态为服务区外状态");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    LogUtils.e("当前GPS状态为暂停服务状态");
                    break;
            }
        }

        /**
         * 定位开启时获取最近一次位置
         */
        @Override
        public void onProviderEnabled(String provider) {
            // When a provider is switched back on, this reseeds mLocation from that provider's
            // cached fix, which may be null.
            Location location = mLocationManager.getLastKnownLocation(provider);
            mLocation = location;
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Clearing the fix makes the getters report "no location" until a new update arrives.
            mLocation = null;
        }

        /**
         * 监视地理位置变化
         */
        @Override
        public void onLocationChanged(Location location) {
            mLocation = location;

            LogUtils.e("时间：" + mLocation.getTime());
            LogUtils.e("经度：" + mLocation.getLongitude());
            LogUtils.e("纬度：" + mLocation.getLatitude());
            LogUtils.e("海拔：" + mLocation.getAltitude());

            mTv1.setText("经度：" + mLocation.getLongitude());
            mTv2.setText("纬度：" + mLocation.getLatitude());
            mTv3.setText("海拔：" + mLocation.getAltitude());
            // getSpeed is in metres per second, and multiplying by 3.6 converts it to km/h. For
            // example, 10 m/s shows as 36.0.
            mTv4.setText("速度：" + mLocation.getSpeed() * 3.6);
            mTv5.setText("方向：" + mLocation.getBearing());
            // The pre-increment makes the first fix show "1次", the second "2次", and so on.
            mTv6.setText(++fixCount + "次");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the settings intent from initData. If the user returns without
        // enabling GPS, no listener is registered and the views stay unchanged.
        if (requestCode == 0 && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the listener stops writing to this activity's
        // views once it is gone.
        mLocationManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    /**
     * This screen sends no network requests, so both network callbacks are left empty.
     */
    @Override
    public void onResult(String interfaceName, Object result) {

    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException){

    }
}
