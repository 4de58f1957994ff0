/*
 * Singleton helper for a map screen built on the AMap SDK: it loads resource arrays and colours,
 * adds map markers and expires them, styles the location dot and camera, starts route, geocode and
 * weather searches, and fills the route cards, menus, report controls and vehicle widgets that
 * callers pass in. getInstance keeps the first Context until onDestroy clears it. getMarkerIcon
 * and getAKeyInfo must run before addMarker with from 3, setAKeyToInfo, selected and
 * setTextViewColor read what they load. Markers added with from 2 to 4 go into the shared list,
 * which the timer started by deleteMarker sweeps every second on its own thread, with both sides
 * locking on that list. Asynchronous answers come back through the implemented interfaces: live
 * weather in onWeatherLiveSearched, and presenter replies in onResult and onApiFail, keyed by
 * request code and passed to the WeatherListener or shown as toasts.
 */
package com.example.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.example.R;
import com.example.base.BaseActivity;
import com.example.contract.LWLKContract;
import com.example.contract.OtherContract;
import com.example.contract.PostRoadContract;
import com.example.contract.WeatherListener;
import com.example.dialog.VehicleDialog;
import com.example.model.adapter.MenuAdapter;
import com.example.model.adapter.VehicleSelectedAdapter;
import com.example.model.entity.BaseModel;
import com.example.model.entity.MarkerInfo;
import com.example.model.entity.TruckModel;
import com.example.model.entity.VehicleAdapterModel;
import com.example.model.entity.VehicleModel;
import com.example.model.entity.netentity.AddressInfo;
import com.example.model.entity.netentity.IsPostRoad;
import com.example.model.entity.netentity.MenuModel;
import com.example.presenter.OtherPresenter;
import com.example.presenter.PostRoadPresenter;
import com.example.ui.BindTerminalActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the live weather callback and the views of two presenters, so
 * getWeatherAndTrafficRestriction and postRoad can hand this object over as listener and view.
 * Their replies arrive in onWeatherLiveSearched, onResult and onApiFail near the end of the class.
 */
public class MapUtil implements WeatherSearch.OnWeatherSearchListener, OtherContract.View, PostRoadContract.View {
    /**
     * Shared instance created by getInstance and set back to null by onDestroy. It holds the
     * Context given when it was first created, and later Contexts passed to getInstance are
     * ignored while it exists.
     */
    static MapUtil instance;
    /**
     * Lazily created by getGson and dropped in onDestroy, after which the next getGson call builds
     * a fresh one.
     */
    static Gson mGson;
    Context context;
    RouteSearch routeSearch;
    // 天气服务
    WeatherSearchQuery weatherSearchQuery;
    /**
     * Both weather fields are rebuilt on every getWeatherAndTrafficRestriction call, so only the
     * latest query is held here.
     */
    WeatherSearch weatherSearch;
    /**
     * Starts empty and is changed only through setCityName.
     */
    String cityName = "";
    /**
     * Null until setWeatherListener runs; every callback that forwards weather or restriction data
     * checks it and drops the result when it is null.
     */
    WeatherListener weatherListener;
    OtherPresenter otherPresenter;
    /**
     * Created on the first postRoad call and reused by later ones.
     */
    private PostRoadPresenter postRoadPresenter;
    /**
     * Greys used by setTextViewColor for unselected routes; they are filled in getAKeyInfo and
     * stay 0, a fully transparent colour, until then.
     */
    private int color_8f;
    private int color_six3;
    /**
     * Resource IDs read from R.array.markerArray by getMarkerIcon. addMarker with from 3 picks an
     * entry by keyIndex 0 to 6, so that path needs getMarkerIcon to have run and the array to hold
     * at least seven entries.
     */
    public int[] markerArray;
    /**
     * Parallel to aKeyToTitleArray by index: setAKeyToInfo shows the icon and the title found at
     * the same position.
     */
    public int[] aKeyToIconArray;
    public String[] aKeyToTitleArray;
    public String[] reportArrayLane1;
    public String[] reportArrayLane2;
    public String[] reportArrayEvent1;
    public String[] reportArrayEvent2;
    public String[] reportArrayEvent3;
    public String[] reportArrayEvent4;
    public String[] reportArrayEvent5;
    /**
     * Holds reportArrayEvent1 to reportArrayEvent5 in that order, so index n is event set n+1.
     * selected reads entries 0 to 3 by position and takes the first three strings of each, so
     * those sets need at least three items.
     */
    public List<String[]> reportEventList;
    public String[] reportArrayCluster;
    public String[] reportArrayCarType;
    public String[] reportArrayDock;
    /**
     * Most recent marker added with from 2, 3 or 4; earlier ones are reachable only through list.
     */
    public Marker marker = null;
    /**
     * Markers waiting to expire, each stored with the time it was added. addMarker appends on the
     * calling thread while the deleteMarker timer removes on its own thread, so every access here
     * synchronizes on this list object.
     */
    public List<MarkerInfo> list = new ArrayList<>();
    /**
     * Started by deleteMarker and cancelled by the next deleteMarker call or by onDestroy; a
     * cancelled java.util.Timer cannot schedule again, which is why deleteMarker makes a new one.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Highlight colours for the selected route in setTextViewColor, loaded in getAKeyInfo.
     */
    int color_green;
    int color_greenTime;
    /**
     * Cancels the expiry timer, then clears both statics and the Context, so the next getInstance
     * builds a new instance around the Context it is given.
     */
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }

        mGson = null;

        context = null;

        instance = null;

    }

    /**
     * Double-checked creation under the class lock: the outer check skips locking once the
     * instance exists, and the inner check stops two threads that both saw null from each building
     * one.
     */
    public static MapUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (MapUtil.class) {
                if (instance == null) {
                    instance = new MapUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Same lazy pattern as getInstance, for one Gson shared by the class; onResult parses replies
     * with it.
     */
    public static Gson getGson(Context context) {
        if (mGson == null) {
            synchronized (MapUtil.class) {
                if (mGson == null) {
                    mGson = new Gson();
                }
            }
        }
        return mGson;
    }

    /**
     * Public, so callers may also build their own instances; those are separate from the one
     * getInstance returns.
     */
    public MapUtil(Context context) {
        this.context = context;
    }

    /**
     * Copies the IDs out of the typed array into markerArray so they remain usable after the
     * TypedArray is recycled. Each call replaces any earlier array with a fresh one.
     */
    public void getMarkerIcon() {
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.markerArray);
        int len = typedArray.length();
        markerArray = new int[len];
        for (int i = 0; i < len; i++) {
            // getResourceId returns the default 0 for an entry that is not a resource reference.
            markerArray[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
    }

    /**
     * Loads every resource this class reads later: the one-key icons and titles, the report option
     * arrays and the four text colours. It must run before setAKeyToInfo, selected and
     * setTextViewColor; calling it again reloads the same values.
     */
    public void getAKeyInfo() {
        TypedArray typedArray1 = context.getResources().obtainTypedArray(R.array.aKeyToIconArray);
        int len = typedArray1.length();
        aKeyToIconArray = new int[len];
        for (int i = 0; i < len; i++) {
            aKeyToIconArray[i] = typedArray1.getResourceId(i, 0);
        }
        typedArray1.recycle();
        aKeyToTitleArray = context.getResources().getStringArray(R.array.aKeyToTitleArray);
        // 上报的车道信息
        reportArrayLane1 = context.getResources().getStringArray(R.array.reportArrayLane1);

        reportArrayLane2 = context.getResources().getStringArray(R.array.reportArrayLane2);
        // 上报的事件信息
        reportArrayEvent1 = context.getResources().getStringArray(R.array.reportArrayEvent1);

        reportArrayEvent2 = context.getResources().getStringArray(R.array.reportArrayEvent2);

        reportArrayEvent3 = context.getResources().getStringArray(R.array.reportArrayEvent3);

        reportArrayEvent4 = context.getResources().getStringArray(R.array.reportArrayEvent4);

        reportArrayEvent5 = context.getResources().getStringArray(R.array.reportArrayEvent5);
        // A new list is built on each call, so repeated calls do not stack duplicate event sets.
        reportEventList = new ArrayList<>();
        reportEventList.add(reportArrayEvent1);
        reportEventList.add(reportArrayEvent2);
        reportEventList.add(reportArrayEvent3);
        reportEventList.add(reportArrayEvent4);
        reportEventList.add(reportArrayEvent5);

        reportArrayCluster = context.getResources().getStringArray(R.array.reportArrayCluster);

        reportArrayCarType = context.getResources().getStringArray(R.array.reportArrayCarType);

        reportArrayDock = context.getResources().getStringArray(R.array.reportArrayDock);

        color_green = context.getResources().getColor(R.color.green);
        color_greenTime = context.getResources().getColor(R.color.green2);
        color_8f = context.getResources().getColor(R.color.color_8f);
        color_six3 = context.getResources().getColor(R.color.six_3);

    }

    /**
     * Builds the side menu by pairing icon i from R.array.menuIconArray with title i from
     * R.array.menuTitleArray into a MenuModel, then puts a header view and a new MenuAdapter on
     * the list view.
     */
    public void setMenuModel(ListView mListView, View view) {
        TypedArray typedArray1 = context.getResources().obtainTypedArray(R.array.menuIconArray);
        int len = typedArray1.length();
        int[] mIconArray = new int[len];
        for (int i = 0; i < len; i++) {
            mIconArray[i] = typedArray1.getResourceId(i, 0);
        }
        String[] mTitleTextArray = context.getResources().getStringArray(R.array.menuTitleArray);
        typedArray1.recycle();
        List<MenuModel> mList = new ArrayList<>();
        // The loop runs over the icon count, so the title array must be at least as long; extra
        // titles are ignored.
        for (int i = 0; i < mIconArray.length; i++) {
            MenuModel menuModel = new MenuModel(mTitleTextArray[i], mIconArray[i]);
            mList.add(menuModel);
        }

        MenuAdapter mAdapter = new MenuAdapter(mList, context);
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        mListView.addHeaderView(view);
        mListView.setAdapter(mAdapter);
    }


    /**
     * Both image views get the stored avatar. A logged-in user sees the stored name; otherwise the
     * text becomes the login prompt, coloured in alternating black and green spans.
     */
    public void setHeadNick(ImageView nick, ImageView imageHead, TextView textView) {
        LoadImageUtils.setHead(imageHead, Share.getInstance(context).getAvatar());

        LoadImageUtils.setHead(nick, Share.getInstance(context).getAvatar());
        if (Share.getInstance(context).isLogin()) {

            textView.setText(Share.getInstance(context).getName());
        } else {
            textView.setText("点击登录/注册");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText().toString());

// 创建黑色和绿色的 ForegroundColorSpan 对象
            ForegroundColorSpan blackSpan1 = new ForegroundColorSpan(Color.BLACK);
            ForegroundColorSpan blackSpan2 = new ForegroundColorSpan(Color.BLACK);
            ForegroundColorSpan greenSpan1 = new ForegroundColorSpan(Color.rgb(109,192,112));
            ForegroundColorSpan greenSpan2 = new ForegroundColorSpan(Color.rgb(109,192,112));

// 应用 ForegroundColorSpan 到 SpannableStringBuilder 中指定的文本范围
            spannableStringBuilder.setSpan(blackSpan1, 0, 2, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(greenSpan1, 2, 4, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(blackSpan2, 4, 5, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(greenSpan2, 5, 7, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

// 将 SpannableStringBuilder 设置为 TextView 的文本
            textView.setText(spannableStringBuilder);
        }
    }

    /**
     * Adds one marker at lat/lng whose icon depends on from. With 1 it uses a fixed place icon and
     * keeps no reference. With 2 the icon is chosen by markerCode, with 3 it comes from
     * markerArray by keyIndex, and with 4 it is another fixed icon. Markers from 2 to 4 become
     * this.marker and enter list for expiry by deleteMarker. Any other from adds nothing.
     */
    public void addMarker(AMap aMap, double lat, double lng, String name, int from, int markerCode, int keyIndex, ImageView imageMarker, String markerDistance) {
        LatLng latLng = new LatLng(lat, lng);
        final Marker marker;
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        // The title carries markerDistance and the snippet joins name and coordinates; for
        // example, name "A", lat 30.5 and lng 120.1 give "A：30.5, 120.1".
        markerOption.title(markerDistance).snippet(name + "：" + lat + ", " + lng);
        markerOption.draggable(false);

        // Plain place markers are added without keeping a reference, so the expiry timer never
        // removes them; setInfo and addMarke clear the map instead.
        if (from == 1) {
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_marker)));
            markerOption.setFlat(false);
            aMap.addMarker(markerOption);
        } else if (from == 2) {
            // markerCode 114, markerCode 115 and the range 201 to 209 inclusive each pick their
            // own icon; every other code keeps this default.
            int resourceId = R.mipmap.weixian;
            if (markerCode == 114) {
                resourceId = R.mipmap.chaosu;
            } else if (markerCode == 115) {
                resourceId = R.mipmap.pengzhuang;
            } else if (markerCode >= 201 && markerCode <= 209) {
                resourceId = R.mipmap.pilao;
            }
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), resourceId)));
            markerOption.setFlat(false);
            marker = aMap.addMarker(markerOption);
            this.marker = marker;
            // Locked on list because the timer thread in deleteMarker iterates over it and removes
            // from it.
            synchronized (list) {
                list.add(new MarkerInfo(System.currentTimeMillis(), marker));
            }
        } else if (from == 3) {
            // keyIndex 0 to 6 take the matching markerArray entry; any other index keeps this
            // default icon. Reading markerArray throws NullPointerException if getMarkerIcon has
            // not run.
            int resourceId = R.mipmap.shigu;
            switch (keyIndex) {
                case 0:
                    resourceId = markerArray[0];
                    break;
                case 1:
                    resourceId = markerArray[1];
                    break;
                case 2:
                    resourceId = markerArray[2];
                    break;
                case 3:
                    resourceId = markerArray[3];
                    break;
                case 4:
                    resourceId = markerArray[4];
                    break;
                case 5:
                    resourceId = markerArray[5];
                    break;
                case 6:
                    resourceId = markerArray[6];
                    break;
            }
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), resourceId)));
            markerOption.setFlat(false);
            marker = aMap.addMarker(markerOption);
            this.marker = marker;
            synchronized (list) {
                list.add(new MarkerInfo(System.currentTimeMillis(), marker));
            }
        } else if (from == 4) {
            // Fixed icon for from 4; the marker is tracked for expiry in the same way as with 2
            // and 3.
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.zhoubiandache)));
            markerOption.setFlat(false);
            marker = aMap.addMarker(markerOption);
            this.marker = marker;
            synchronized (list) {
                list.add(new MarkerInfo(System.currentTimeMillis(), marker));
            }
        }
    }

    /**
     * Starts the expiry sweep. Any earlier timer is cancelled and replaced, then the task runs at
     * once and every 1000 ms after that. Each pass removes, from both the map and list, every
     * marker added 10 seconds or more earlier. Only markers added with from 2 to 4 are in list.
     * The sweep keeps running after list empties, until the next call or onDestroy.
     */
    public void deleteMarker() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (list) {
                // An index loop rather than an iterator, so that removal can happen inside it; the
                // lock keeps addMarker from changing the list during the pass.
                for (int i = 0; i < list.size(); i++) {
                    long time = System.currentTimeMillis() - list.get(i).getTime();
                    // 判断当前时间与添加时间的差值是否达到10秒
                    if (time >= 10 * 1000) {
                        // 清除覆盖物
                        list.get(i).getMarker().remove();
                        // After remove(i) the next element shifts into slot i, so i-- makes the
                        // loop look at it. With entries A (added 12 s ago) and B (added 3 s ago),
                        // A is removed at i 0, i returns to 0, and B is then checked and kept.
                        list.remove(i);
                        i--;
                    }
                }
                if (list.size() == 0) {
                    Message message = new Message();
                    message.what = 1;
                }
                }

            }
        };
        // With a delay of 0 and a period of 1000 ms, a marker is removed roughly 10 to 11 seconds
        // after it is added.
        timer.schedule(timerTask, 0, 1000);

    }

    /**
     * Steps through a sequence of overlay pages. For any page but the last, it hides the page at
     * position and shows the one at position+1. On the last page it hides that page and both extra
     * views, marks timeCount4 finished and cancels it, stores showStart as false and calls
     * view.LWLKListener(). position must be a valid index into list.
     */
    public void showStart(List<RelativeLayout> list, int position, RelativeLayout viewLeirht, RelativeLayout view2, TimeCount4 timeCount4, LWLKContract.View view) {
        if (position == list.size() - 1) {
            list.get(position).setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            viewLeirht.setVisibility(View.GONE);
            timeCount4.setFinish(true);
            timeCount4.cancel();
            Share.getInstance(context).setShowStart(false);
            view.LWLKListener();
        } else {
            list.get(position).setVisibility(View.GONE);
            list.get(position + 1).setVisibility(View.VISIBLE);
        }

    }

    /**
     * position indexes both arrays loaded by getAKeyInfo, so it must be below the shorter of their
     * two lengths.
     */
    public void setAKeyToInfo(ImageView imageView, TextView textView, int position) {
        imageView.setImageResource(aKeyToIconArray[position]);
        textView.setText(aKeyToTitleArray[position]);
    }

    /**
     * Shows the controls for one report type. Lane group 1 shows only at position 1, and group 2
     * shows for every other position. The event row shows for 0 to 3, with its three buttons
     * labelled from reportEventList; the lane row shows for 5 and 6, the dock row only for 6 and
     * the cluster row only for 5. Position 4, for example, shows lane group 2 and hides the event,
     * lane, dock and cluster rows.
     */
    public void selected(int position, RadioButton rbUp, RadioButton rbMiddle, RadioButton rbBottom, RadioGroup radioGroupLane1, RadioGroup radioGroupLane2, LinearLayout lineEvent, LinearLayout lineLane, LinearLayout lineDock, LinearLayout lineCluster) {
        if (position == 1) {
            radioGroupLane1.setVisibility(View.VISIBLE);
            radioGroupLane2.setVisibility(View.GONE);
        } else {
            radioGroupLane1.setVisibility(View.GONE);
            radioGroupLane2.setVisibility(View.VISIBLE);
        }

        // The event texts come from reportEventList, so getAKeyInfo must have run first, and each
        // event set used here needs at least three entries.
        if (position == 0 || position == 1 || position == 2 || position == 3) {
            rbUp.setText(reportEventList.get(position)[0]);
            rbMiddle.setText(reportEventList.get(position)[1]);
            rbBottom.setText(reportEventList.get(position)[2]);

            lineEvent.setVisibility(View.VISIBLE);
        } else {
            lineEvent.setVisibility(View.GONE);
        }
        if (position == 5 || position == 6) {

            lineLane.setVisibility(View.VISIBLE);
        } else {
            lineLane.setVisibility(View.GONE);
        }
        if (position == 6) {
            lineDock.setVisibility(View.VISIBLE);
        } else {
            lineDock.setVisibility(View.GONE);
        }
        if (position == 5) {
            lineCluster.setVisibility(View.VISIBLE);
        } else {
            lineCluster.setVisibility(View.GONE);
        }
    }


    /**
     * Makes the text view focusable, including in touch mode, and gives it focus, which takes
     * focus from whichever view held it.
     */
    public void clearFocusable(TextView tvStart) {
        tvStart.setFocusable(true);
        tvStart.setFocusableInTouchMode(true);
        tvStart.requestFocus();
        tvStart.requestFocusFromTouch();
    }


    // 读取收藏/历史地址并追加新地址
    public List<AddressInfo> addAddress(AddressInfo addressInfo) {
        // The stored list is read, appended to and written back with putAddress before being
        // returned, so the returned list matches what was saved; an address that is already
        // present is added again.
        List<AddressInfo> list1 = Share.getInstance(context).readAddress().getList();
        list1.add(addressInfo);
        Share.getInstance(context).putAddress(list1);
        return list1;
    }

    /**
     * Keeps only the first two stored addresses. With five entries, the loop drops indices 4, 3
     * and 2, saves the remaining two and returns them. With two or fewer entries, the list is
     * saved unchanged and returned.
     */
    public List<AddressInfo> deleteAddress() {
        List<AddressInfo> list1 = Share.getInstance(context).readAddress().getList();
        if (list1.size() > 2) {
            while (list1.size() > 2) {
                list1.remove(list1.size() - 1);
                if (list1.size() == 2) {
                    Share.getInstance(context).putAddress(list1);
                    return list1;
                }
            }
        } else {

            Share.getInstance(context).putAddress(list1);
        }
        return list1;

    }

    // 设置搜索地址信息
    public void setInfo(AMap mAMap, MyLocationStyle myLocationStyle, double lat, double lng, TextView moveName, TextView moveAddress, TextView moveDistance, TextView movePostCode, String name, String address, String distance, String postCode) {
        // distance arrives already formatted, so a value of "1.2" shows as 距您1.2公里.
        moveName.setText(name);
        moveAddress.setText(address);
        movePostCode.setText(postCode);
        moveDistance.setText("距您" + distance + "公里");

        // clear removes every overlay on the map before the single place marker is added with from
        // 1, which keeps that marker out of the expiry list.
        mAMap.clear();
        addMarker(mAMap, lat,
                lng, name, 1, -1, -1, null, "");
        // 设置定位蓝点
        setLocationStyle(mAMap, myLocationStyle, 3, 2000);
    }

    /**
     * Clears the map and adds one untracked place marker per POI, in list order. An empty list
     * leaves the map cleared, with only the location dot restyled.
     */
    public void addMarke(AMap mAMap, MyLocationStyle myLocationStyle, List<PoiItem> poiItemList) {
        mAMap.clear();

        for (int i = 0; i < poiItemList.size(); i++) {
            addMarker(mAMap, poiItemList.get(i).getLatLonPoint().getLatitude(),
                    poiItemList.get(i).getLatLonPoint().getLongitude(), poiItemList.get(i).getTitle(), 1, -1, -1, null, "");
        }
        // 设置定位蓝点
        setLocationStyle(mAMap, myLocationStyle, 3, 2000);

    }

    // 按选中的路线切换三组路线文字的颜色
    public void setTextViewColor(int currentPosition, TextView routeOne1, TextView routeOne2, TextView routeOne3, TextView routeOne4, TextView routeOne5, TextView routeTwo1, TextView routeTwo2, TextView routeTwo3, TextView routeTwo4, TextView routeTwo5, TextView routeThree1, TextView routeThree2, TextView routeThree3, TextView routeThree4, TextView routeThree5) {
        // Highlights the chosen route's text views: its first four fields take color_green and its
        // fifth takes color_greenTime, while the other two routes are set to the greys color_six3
        // and color_8f. Positions other than 0 to 2 change nothing, and all four colours are 0
        // until getAKeyInfo has loaded them.
        if (currentPosition == 0) {
            routeOne1.setTextColor(color_green);
            routeOne2.setTextColor(color_green);
            routeOne3.setTextColor(color_green);
            routeOne5.setTextColor(color_greenTime);
            routeOne4.setTextColor(color_green);

            routeTwo1.setTextColor(color_six3);
            routeTwo2.setTextColor(color_six3);
            routeTwo4.setTextColor(color_six3);
            routeTwo3.setTextColor(color_six3);
            routeTwo5.setTextColor(color_8f);
            routeThree1.setTextColor(color_six3);
            routeThree2.setTextColor(color_six3);
            routeThree4.setTextColor(color_six3);
            routeThree3.setTextColor(color_six3);
            routeThree5.setTextColor(color_8f);
        } else if (currentPosition == 1) {

            routeOne1.setTextColor(color_six3);
            routeOne2.setTextColor(color_six3);
            routeOne3.setTextColor(color_six3);
            routeOne5.setTextColor(color_six3);
            routeOne4.setTextColor(color_8f);

            routeTwo1.setTextColor(color_green);
            routeTwo2.setTextColor(color_green);
            routeTwo4.setTextColor(color_green);
            routeTwo3.setTextColor(color_green);
            routeTwo5.setTextColor(color_greenTime);
            routeThree1.setTextColor(color_six3);
            routeThree2.setTextColor(color_six3);
            routeThree4.setTextColor(color_six3);
            routeThree3.setTextColor(color_six3);
            routeThree5.setTextColor(color_8f);
        } else if (currentPosition == 2) {
            routeOne1.setTextColor(color_six3);
            routeOne2.setTextColor(color_six3);
            routeOne3.setTextColor(color_six3);
            routeOne5.setTextColor(color_six3);
            routeOne4.setTextColor(color_8f);

            routeTwo1.setTextColor(color_six3);
            routeTwo2.setTextColor(color_six3);
            routeTwo4.setTextColor(color_six3);
            routeTwo3.setTextColor(color_six3);
            routeTwo5.setTextColor(color_8f);
            routeThree1.setTextColor(color_green);
            routeThree2.setTextColor(color_green);
            routeThree4.setTextColor(color_green);
            routeThree3.setTextColor(color_green);
            routeThree5.setTextColor(color_greenTime);
        }
    }
    /**
     * Same selection rule for the icons: the chosen route gets the green lamp and the coloured
     * money icon, and the other two get the grey versions. Other positions change nothing.
     */
    public void setImageColor(int currentPosition, ImageView lamp1, ImageView money1, ImageView lamp2, ImageView money2, ImageView lamp3, ImageView money3) {
        if (currentPosition == 0) {
            lamp1.setImageResource(R.mipmap.icon_green_lamp);
            money1.setImageResource(R.mipmap.icon_money);
            lamp2.setImageResource(R.mipmap.icon_gay_lamp);
            money2.setImageResource(R.mipmap.icon_gay_money);
            lamp3.setImageResource(R.mipmap.icon_gay_lamp);
            money3.setImageResource(R.mipmap.icon_gay_money);

        } else if (currentPosition == 1) {
            lamp2.setImageResource(R.mipmap.icon_green_lamp);
            money2.setImageResource(R.mipmap.icon_money);

            lamp1.setImageResource(R.mipmap.icon_gay_lamp);
            money1.setImageResource(R.mipmap.icon_gay_money);

            lamp3.setImageResource(R.mipmap.icon_gay_lamp);
            money3.setImageResource(R.mipmap.icon_gay_money);
        } else if (currentPosition == 2) {
            lamp3.setImageResource(R.mipmap.icon_green_lamp);
            money3.setImageResource(R.mipmap.icon_money);

            lamp2.setImageResource(R.mipmap.icon_gay_lamp);
            money2.setImageResource(R.mipmap.icon_gay_money);

            lamp1.setImageResource(R.mipmap.icon_gay_lamp);
            money1.setImageResource(R.mipmap.icon_gay_money);
        }
    }

    /**
     * Registers a drawer listener whose only effect is to log when the drawer opens or closes;
     * slide and state changes are ignored.
     */
    public void initEvent(DrawerLayout mDrawerLayout) {
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {
                LogUtils.e("侧边栏打开");
            }

            @Override
            public void onDrawerClosed(View view) {
                LogUtils.e("侧边栏关闭");
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
    }

    //设置蓝点
    public void setLocationStyle(AMap mAMap, MyLocationStyle myLocationStyle, int from, int interval) {
        // A fresh MyLocationStyle replaces the argument, so the caller's object is never modified,
        // and the style reaches the map only through setMyLocationStyle at the end. The dot uses
        // the car icon, with the configured fill and stroke colours for its accuracy circle.
        myLocationStyle = new MyLocationStyle();
        mAMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car));
        myLocationStyle.radiusFillColor(context.getResources().getColor(R.color.radiusFillColor));

        myLocationStyle.strokeColor(context.getResources().getColor(R.color.strokeColor));
        // from 1, 2 and 3 choose location types 1, 4 and 5. Only 2 and 3 apply interval, which is
        // 2000 in the calls from setInfo and addMarke. Any other from keeps the library's default
        // type.
        switch (from) {
            case 1:
                myLocationStyle.myLocationType(1);
                break;
            case 2:
                myLocationStyle.myLocationType(4);
                myLocationStyle.interval(interval);
                break;
            case 3:
                myLocationStyle.myLocationType(5);
                myLocationStyle.interval(interval);
                break;
            default:
                break;
        }
        mAMap.setMyLocationStyle(myLocationStyle);


    }

    // 设置镜头缩放级别，旋转角度归零
    public void setCamera(AMap mAMap, int zoom) {
        // 获取当前的镜头信息
        CameraPosition cameraPosition = mAMap.getCameraPosition();

// 创建一个新的 CameraPosition，保留中心点和倾斜角度
        CameraPosition updatedCameraPosition = new CameraPosition(cameraPosition.target, zoom, cameraPosition.tilt, 0);
// 使用 updatedCameraPosition 调整镜头
        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(updatedCameraPosition));
    }

    //设置蓝点
    public void setLocationStyle(AMap mAMap, MyLocationStyle myLocationStyle, int from, int interval, double lat, double lon) {
        // Same as the four-argument version fixed to the from 2 case: location type 4 with the
        // given interval.
        myLocationStyle = new MyLocationStyle();
        mAMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car));
        myLocationStyle.radiusFillColor(context.getResources().getColor(R.color.radiusFillColor));

        myLocationStyle.strokeColor(context.getResources().getColor(R.color.strokeColor));
        myLocationStyle.myLocationType(4);
        myLocationStyle.interval(interval);
        mAMap.setMyLocationStyle(myLocationStyle);


    }

    //设置地图大小
    public void setMapZoom(AMap mAMap, int zoom) {
        // Does nothing when no map is given. moveCamera jumps to the zoom level at once, whereas
        // setCamera animates.
        if (mAMap != null) {

            mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }

    /**
     * Marks one of two vehicle options as selected. The chosen option gets the car_selected
     * background, white text and its white icon; the other loses its background and goes back to
     * black text and its normal icon. Position 0 also hides mRuningCarLayout, position 1 toggles
     * it, and other positions change nothing.
     */
    @SuppressLint("WrongConstant")
    public void setCarSelected(RelativeLayout mXiaoCheAll, RelativeLayout mDaCheAll, TextView xiaoCheTv, TextView daCheTv, ImageView xiaoCheIv, ImageView daCheIv, RelativeLayout mRuningCarLayout, int currentPosition) {
        if (currentPosition == 0) {
            mXiaoCheAll.setBackgroundResource(R.drawable.car_selected);
            mDaCheAll.setBackground(null);
            xiaoCheTv.setTextColor(context.getResources().getColor(R.color.white));
            daCheTv.setTextColor(context.getResources().getColor(R.color.black));
            xiaoCheIv.setImageResource(R.mipmap.icon_small_car_white);
            daCheIv.setImageResource(R.mipmap.icon_big_car);
            if (mRuningCarLayout.getVisibility() == View.VISIBLE) {
                mRuningCarLayout.setVisibility(View.GONE);
            }
        } else if (currentPosition == 1) {
            mXiaoCheAll.setBackground(null);
            mDaCheAll.setBackgroundResource(R.drawable.car_selected);
            xiaoCheTv.setTextColor(context.getResources().getColor(R.color.black));
            daCheTv.setTextColor(context.getResources().getColor(R.color.white));
            xiaoCheIv.setImageResource(R.mipmap.icon_small_car);
            daCheIv.setImageResource(R.mipmap.icon_big_car_white);
            // Repeated selections of option 1 therefore open and close the layout in turn, while
            // option 0 only ever closes it.
            if (mRuningCarLayout.getVisibility() == View.VISIBLE) {
                mRuningCarLayout.setVisibility(View.GONE);
            } else {
                mRuningCarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Toggles the drawer that holds left: closes it when it is open, and opens it otherwise.
     */
    public void openLeftLayout(DrawerLayout mDrawerLayout, LinearLayout left, View view) {
        if (mDrawerLayout.isDrawerOpen(left)) {
            mDrawerLayout.closeDrawer(left);

        } else {
            mDrawerLayout.openDrawer(left);
        }

    }

    /**
     * Closes the drawer only when it is open; otherwise nothing happens.
     */
    public void closeLeftLayout(DrawerLayout mDrawerLayout, LinearLayout left, View view) {
        if (mDrawerLayout.isDrawerOpen(left)) {
            mDrawerLayout.closeDrawer(left);

        }
    }

    /**
     * Only acts when locationClient is null. Returns the client, new or as passed, so that the
     * caller can stop and destroy it.
     */
    public AMapLocationClient setLocaltion(AMapLocationClient locationClient, AMapLocationClientOption locationOption, AMapLocationListener locationListener) {
        // 设置定位监听
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(context);
            //初始化AMapLocationClientOption对象
            locationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(locationListener);
            //设置是否使用传感器
            locationOption.setSensorEnable(true);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否需要显示地址信息
            locationOption.setNeedAddress(true);
            //设置是否允许模拟位置
            locationOption.setMockEnable(true);
            //设置定位网络等待超时时间
            locationOption.setHttpTimeOut(30000);
            locationOption.setLocationCacheEnable(true);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //设置停止定位
            locationClient.stopLocation();
            //启动定位
            locationClient.startLocation();
        }
        // The locationOption argument is replaced only inside this method, so a caller's own
        // option variable stays as it was. A non-null client is returned without any change to its
        // options or listener.
        return locationClient;
    }

    /**
     * 路径规划
     *
     * @param context
     * @param mStartPoint 起点的经纬度
     * @param mEndPoint   终点的经纬度
     * @param mode        驾车导航是使用的导航模式
     * @param listener    路径规划结果接口的监听器
     */
    public void driveRoute(Context context, LatLonPoint mStartPoint, LatLonPoint mEndPoint, int mode, RouteSearch.OnRouteSearchListener listener) {
        // 设置起点和终点的经纬度
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // 初始化routeSearch对象
        routeSearch = new RouteSearch(context);
        // 设置回调监听事件
        routeSearch.setRouteSearchListener(listener);
  /*
  第一个参数表示路径规划的起点和终点，
  第二个参数表示驾车模式。
  第三个参数表示途经点，
  第四个参数表示避让区域，
  第五个参数表示避让道路
  */
        // 设置路径规划参数
        RouteSearch.DriveRouteQuery mDriveQuery = new RouteSearch.DriveRouteQuery(mFromAndTo, mode, null,
                null, "");
// 异步请求驾车导航
        routeSearch.calculateDriveRouteAsyn(mDriveQuery);
    }

    /**
     * 设置搜索框联想后的地址转换为地图移动
     *
     * @param context  context
     * @param aMap     aMap
     * @param address2 address2
     */
    public void moveMap(Context context, AMap aMap, String address2) {
        // A new GeocodeSearch is made for each call. The listener closes over aMap and context,
        // and only the forward-geocode callback does anything.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // Only result code 1000 is handled; any other code is dropped without a toast.
                if (i == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        // When the address resolves to several places, only the first match is
                        // used.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);

                        double mLatitude = address.getLatLonPoint().getLatitude();
                        double mLongititude = address.getLatLonPoint().getLongitude();
                        address.getAdcode();
                        LogUtils.e("地理编码" + address.getAdcode());
                        LogUtils.e("纬度" + "latitude" + mLatitude);
                        LogUtils.e("经度" + "longititude" + mLongititude);
                        // changeLatLng moves the centre of the map and keeps its zoom, tilt and
                        // bearing.
                        CameraUpdate mCameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(mLatitude, mLongititude));
                        aMap.moveCamera(mCameraUpdate);
                    } else {
                        // Shown when the search returned code 1000 but no usable address list.
                        ToastUtil.showToast(context, "地址名出错");
                    }
                }
            }
        });
        // address2 must be non-null because it is trimmed here. The query is sent asynchronously,
        // and the callback above runs later.
        GeocodeQuery query = new GeocodeQuery(address2.trim(), "");
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {

        return cityName;
    }

    /**
     * Fills up to three route summary cards from routeOverlays, in key order. Each block that
     * matches sets the visibility of all three cards again, so the last matching block decides the
     * result: with 2 routes, cards one and two end up shown and three hidden. More than three
     * routes show only the first three, and zero routes hide every card.
     */
    public void setInfo(SparseArray<RouteOverLay> routeOverlays, RelativeLayout routeOne, RelativeLayout routeTwo, RelativeLayout routeThree, TextView restraintNumber1, TextView lightNumber1, TextView timeAll1, TextView allLength1, TextView takeTime1, TextView restraintNumber2, TextView lightNumber2, TextView timeAll2, TextView allLength2, TextView takeTime2, TextView restraintNumber3, TextView lightNumber3, TextView timeAll3, TextView allLength3, TextView takeTime3, ImageView ivLight1, ImageView ivLimit1, ImageView ivLight2, ImageView ivLimit2, ImageView ivLight3, ImageView ivLimit3) {
        int routeSize = routeOverlays.size();
        if (routeSize == 0) {
            routeOne.setVisibility(View.GONE);
            routeTwo.setVisibility(View.GONE);
            routeThree.setVisibility(View.GONE);
        }
        if (routeSize >= 1) {
            // keyAt(0) is the smallest key, because SparseArray keeps its keys sorted; the cards
            // follow key order, not insertion order.
            AMapNaviPath path = routeOverlays.get(routeOverlays.keyAt(0)).getAMapNaviPath(); // 主路径
            routeOne.setVisibility(View.VISIBLE);
            routeTwo.setVisibility(View.GONE);
            routeThree.setVisibility(View.GONE);
            int lightNumber = path.getLightList().size(); // 路线的红绿灯的数量
            //设置部分信息

            int totalCost = path.getTollCost(); // 过路费
            // A toll of 0 hides the toll icon and amount; any other value is shown as a whole
            // number.
            if (totalCost == 0) {
                ivLimit1.setVisibility(View.GONE);
                restraintNumber1.setVisibility(View.GONE);
            } else {
                ivLimit1.setVisibility(View.VISIBLE);
                restraintNumber1.setVisibility(View.VISIBLE);
                restraintNumber1.setText("" + totalCost);
            }
            // More than 99 traffic lights hides the count and its icon, while 0 to 99 are shown.
            if (lightNumber > 99) {
                ivLight1.setVisibility(View.GONE);
                lightNumber1.setVisibility(View.GONE);
            } else {
                ivLight1.setVisibility(View.VISIBLE);
                lightNumber1.setVisibility(View.VISIBLE);
                lightNumber1.setText("" + lightNumber);
            }
            // changeTime reads the value as seconds and changeDistance as metres; for example,
            // 5400 and 12345 give 1小时30分 and 12公里.
            timeAll1.setText(changeTime(path.getAllTime()));
            allLength1.setText(changeDistance(path.getAllLength()));
            // Only the text before the first comma of the labels string is shown; a label without
            // a comma is shown whole.
            takeTime1.setText(path.getLabels().split(",")[0]);
        }

        if (routeSize >= 2) {
            routeOne.setVisibility(View.VISIBLE);
            routeTwo.setVisibility(View.VISIBLE);
            routeThree.setVisibility(View.GONE);
            AMapNaviPath path1 = routeOverlays.get(routeOverlays.keyAt(1)).getAMapNaviPath();
            int totalCost = path1.getTollCost(); // 过路费
            if (totalCost == 0) {
                ivLimit2.setVisibility(View.GONE);
                restraintNumber2.setVisibility(View.GONE);
            } else {
                ivLimit2.setVisibility(View.VISIBLE);
                restraintNumber2.setVisibility(View.VISIBLE);
                restraintNumber2.setText("" + totalCost);
            }
            int lightNumber = path1.getLightList().size(); // 路线的红绿灯的数量
            if (lightNumber > 99) {
                ivLight2.setVisibility(View.GONE);
                lightNumber2.setVisibility(View.GONE);
            } else {
                ivLight2.setVisibility(View.VISIBLE);
                lightNumber2.setVisibility(View.VISIBLE);
                lightNumber2.setText("" + lightNumber);
            }
            timeAll2.setText(changeTime(path1.getAllTime()));
            allLength2.setText(changeDistance(path1.getAllLength()));
            takeTime2.setText(path1.getLabels().split(",")[0]);
        }

        if (routeSize >= 3) {
            routeOne.setVisibility(View.VISIBLE);
            routeTwo.setVisibility(View.VISIBLE);
            routeThree.setVisibility(View.VISIBLE);
            AMapNaviPath path2 = routeOverlays.get(routeOverlays.keyAt(2)).getAMapNaviPath();
            int totalCost = path2.getTollCost(); // 过路费
            if (totalCost == 0) {
                ivLimit3.setVisibility(View.GONE);
                restraintNumber3.setVisibility(View.GONE);
            } else {
                ivLimit3.setVisibility(View.VISIBLE);
                restraintNumber3.setVisibility(View.VISIBLE);
                restraintNumber3.setText("" + totalCost);
            }
            int lightNumber = path2.getLightList().size(); // 路线的红绿灯的数量
            if (lightNumber > 99) {
                ivLight3.setVisibility(View.GONE);
                lightNumber3.setVisibility(View.GONE);
            } else {
                ivLight3.setVisibility(View.VISIBLE);
                lightNumber3.setVisibility(View.VISIBLE);
                lightNumber3.setText("" + lightNumber);
            }
            timeAll3.setText(changeTime(path2.getAllTime()));
            allLength3.setText(changeDistance(path2.getAllLength()));
            takeTime3.setText(path2.getLabels().split(",")[0]);
        }

    }

    // 调整距离
    public String changeDistance(int distance2) {
        // Integer division gives whole kilometres. From 10 km up the fraction is dropped (12345 m
        // gives 12公里), and below that one decimal is kept (9876 m gives 9.9公里, 500 m gives 0.5公里).
        // String.format uses the default locale, so the decimal separator follows it.
        int km = distance2 / 1000;
        if (km >= 10) {
            return km + "公里";
        } else {
            String distance = String.format("%.1f", distance2 / 1000.0);
            return distance + "公里";
        }
    }

    //调整时间
    public String changeTime(long allTime) {
        // allTime is read as seconds, and any seconds left over below a full minute are dropped.
        // 5400 gives 1小时30分, 7200 gives 2小时, exactly 3600 gives 60分钟 rather than 1小时, and 59 gives
        // 0分钟.
        int hour = (int) (allTime / 3600);
        int min = (int) ((allTime % 3600) / 60);
        if (hour > 0) {
            if (min == 0) {
                if (hour > 1) {
                    return hour + "小时";
                } else {
                    return "60分钟";
                }
            } else {
                return hour + "小时" + min + "分";
            }
        } else {
            return min + "分钟";
        }
    }

    // 设置天气监听
    public void setWeatherListener(WeatherListener weatherListener) {
        this.weatherListener = weatherListener;
    }

    // 将镜头缩放到包含起点和终点的范围
    public void zoomToSpan(AMap aMap, LatLonPoint startPoint, LatLonPoint endPoint) {
        // Fits the camera to both points, using the full screen width and half its height with 100
        // px padding. Nothing happens when startPoint or aMap is null. endPoint must be non-null
        // whenever startPoint is set, and any error from building the bounds or moving the camera
        // is caught and only printed.
        if (startPoint != null) {
            if (aMap == null) {
                return;
            }
            try {
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(startPoint, endPoint),
                        BaseActivity.widthPixels, BaseActivity.heightPixels / 2, 100));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Smallest bounds containing both points; their order does not matter.
     */
    private LatLngBounds getLatLngBounds(LatLonPoint startPoint, LatLonPoint endPoint) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
        builder.include(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
        return builder.build();
    }

    /**
     * 设置天气实例获取
     *
     * @param city 查询天气的城市
     */
    public void getWeatherAndTrafficRestriction(Context context, String city) {
        // Starts two independent asynchronous requests for city. Live weather is answered in
        // onWeatherLiveSearched; the traffic restriction request, sent with code 43, is answered
        // in onResult or onApiFail. Both hand their data to weatherListener, so set it first. A
        // new presenter and a new weather search are built on every call.
        otherPresenter = new OtherPresenter(this);
        weatherSearchQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        weatherSearch = new WeatherSearch(context);
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(weatherSearchQuery);//检索参数为城市和气象类型
        weatherSearch.searchWeatherAsyn(); //异步搜索
        otherPresenter.getTrafficRestriction(43, city);
    }


    /**
     * 调整路线信息
     *
     * @param index
     */
    public void routeColorfulOverLay(Context context, List<TruckModel> truckModels, AMap aMap, int index) {
        // Clears the map, then draws the first path of the model at index: the truck result when
        // no driving result is stored, and the driving result otherwise. The overlay is added, the
        // camera is fitted to it, and the loading dialog is closed at the end. index must be
        // within truckModels, and the chosen result must hold at least one path.
        aMap.clear();
        if (truckModels.get(index).getDriveRouteResult() == null) {
            TruckRouteColorfulOverLay trucksearchroutecolorfuloverlay = new TruckRouteColorfulOverLay(context, aMap, truckModels.get(index).getTruckRouteRestult().getPaths().get(0), truckModels.get(index).getTruckRouteRestult().getStartPos(), truckModels.get(index).getTruckRouteRestult().getTargetPos(), null);
            trucksearchroutecolorfuloverlay.removeFromMap();
            trucksearchroutecolorfuloverlay.setIsColorfulline(true);
            trucksearchroutecolorfuloverlay.addToMap();
            trucksearchroutecolorfuloverlay.zoomToSpan();
        } else {
            DrivingRouteOverlay routeOverlay = new DrivingRouteOverlay(context, aMap, truckModels.get(index).getDriveRouteResult().getPaths().get(0), truckModels.get(index).getDriveRouteResult().getStartPos(), truckModels.get(index).getDriveRouteResult().getTargetPos(), null);
            routeOverlay.setNodeIconVisibility(false);
            routeOverlay.removeFromMap();
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();
        }
        BaseActivity.showLoaddingDialog(false, "");
    }

    /**
     * 为图片设置闪烁动画
     */

    private void setFlickerAnimation(ImageView marker_bitmap) {
        Animation alphaAnimation = new AlphaAnimation(1, 0); // 定义动画的初始和结束透明度
        alphaAnimation.setDuration(750); // 设置动画的持续时间为750毫秒
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator()); // 设置插值器
        alphaAnimation.setRepeatCount(Animation.INFINITE); // 设置重复次数为无限
        alphaAnimation.setRepeatMode(Animation.REVERSE); // 设置重复模式为反向

        marker_bitmap.setAnimation(alphaAnimation); // 将动画效果应用到图片上
    }

    /**
     * 实时交通
     */
    public void setTrafficEnabled(AMap aMap, boolean traffic) {
        aMap.setTrafficEnabled(traffic);// 显示实时交通状况
    }

    /**
     * zoomControls 缩放按钮
     */
    public void setZoomControlsEnabled(AMap aMap, boolean traffic) {
        aMap.getUiSettings().setZoomControlsEnabled(traffic);
    }
    /**
     * Sends a road report through the lazily created presenter after showing the loading dialog;
     * the code-6 branches of onResult and onApiFail close that dialog.
     */
    public void postRoad(IsPostRoad isPostRoad) {
        if(postRoadPresenter==null){
            postRoadPresenter=new PostRoadPresenter(this);
        }
        BaseActivity.showLoaddingDialog(true, "正在上报...");
        postRoadPresenter.postRoad(isPostRoad);
    }

    /**
     * Maps a weather text to an icon, with several related phenomena sharing one icon; for
     * example, 阵雨 and 中雨-大雨 both use zhongyu. Matching is exact, and skycon must be non-null,
     * because a switch on a null String throws.
     */
    public int getWeatherImage(String skycon) {
        switch (skycon) {
            case "晴":
                return R.mipmap.qing;
            case "多云":
                return R.mipmap.duoyun;
            case "阴":
                return R.mipmap.yin;
            case "雨夹雪":
                return R.mipmap.yujiaxue;
            case "小雨":
            case "小雨-中雨":
                return R.mipmap.xiaoyu;
            case "中雨":
            case "中雨-大雨":
            case "阵雨":
                return R.mipmap.zhongyu;
            case "大雨":
            case "雷阵雨":
            case "雷阵雨并伴有冰雹":
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大雨-暴雨":
            case "暴雨-大暴雨":
            case "大暴雨-特大暴雨":
                return R.mipmap.dayu;
            case "小雪":
            case "冻雨":
            case "小雪-中雪":
            case "弱高吹雪":
                return R.mipmap.xiaoxue;
            case "中雪":
            case "阵雪":
            case "中雪-大雪":
                return R.mipmap.zhongxue;
            case "大雪":
            case "暴雪":
            case "大雪-暴雪":
                return R.mipmap.daxue;
            case "扬沙":
            case "浮尘":
            case "飑":
                return R.mipmap.yangchen;
            case "强沙尘暴":
            case "沙尘暴":
            case "龙卷风":
                return R.mipmap.qiangshachenbao;
            case "霾":
            case "轻霾":
            case "雾":
                return R.mipmap.mai;
            // Any text not listed falls back to the same icon as 多云.
            default:
                return R.mipmap.duoyun;
        }
    }

    /**
     * Forwards the live weather text and temperature to weatherListener. A code other than 1000, a
     * missing result or an unset listener drops the answer silently.
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        if (rCode == 1000) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                if (weatherListener != null) {
                    weatherListener.getWeatherInfo(weatherLiveResult.getLiveResult().getWeather(), weatherLiveResult.getLiveResult().getTemperature());
                }
            }
        }

    }

    /**
     * getWeatherAndTrafficRestriction queries live weather only, so no forecast request from this
     * class leads here.
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode) {

    }

    /**
     * Dispatches presenter replies by request code. Code 6 closes the loading dialog and parses
     * the reply as BaseModel, then either shows success and raises the stored report count, or
     * shows the server's message. Code 43 parses the restriction reply, and other codes are
     * ignored.
     */
    @Override
    public void onResult(int requestCode, String string) {
        if (requestCode == 6) {
            BaseActivity.showLoaddingDialog(false, "");
            BaseModel baseModel = getGson(context).fromJson(string, BaseModel.class);
            if (baseModel.getErrcode() == 0) {
                ToastUtil.showToast(context, "上报成功");
                // Reads, increments and writes back the stored count: a count of 4 becomes 5 after
                // this report.
                int count=Share.getInstance(context).getAKeyToCount();
                Share.getInstance(context).putAKeyToCount(count+1);
            } else {
                ToastUtil.showToast(context, baseModel.getMessage());
            }
        } else if (requestCode == 43) {
            //限行
            try {
                JSONObject jsonObject = new JSONObject(string);
                // optInt gives 0 when errcode is absent, so a reply without errcode is handled
                // like errcode 0.
                int errcode = jsonObject.optInt("errcode");
                if (errcode == 0) {
                    // With errcode 0 the result object must exist; otherwise getJSONObject throws,
                    // and the catch below only logs it without notifying the listener. A missing
                    // number field yields the default given to optString.
                    String number = jsonObject.getJSONObject("result").optString("number", "");
                    if (weatherListener != null) {
                        weatherListener.getTrafficRestriction(errcode, number);
                    }
                } else if (weatherListener != null) {
                    // A non-zero errcode is passed on with no number.
                    weatherListener.getTrafficRestriction(errcode, "");
                }
            } catch (JSONException e) {
                LogUtils.e("解析失败；" + e.toString());
                e.printStackTrace();

            }
        }
    }

    /**
     * Failure path for the same codes. Code 6 closes the loading dialog and shows a failure toast;
     * code 43 tells weatherListener with errcode -1 and no number.
     */
    @Override
    public void onApiFail(int requestCode, String result) {
        if (requestCode == 6) {
            BaseActivity.showLoaddingDialog(false, "");
            ToastUtil.showToast(context, "上报失败");
        } else if (requestCode == 43) {
            if (weatherListener != null) {
                weatherListener.getTrafficRestriction(-1, "");
            }
        }
    }
    public void setRbInfo(List<RadioButton> rbList, int type) {
    }

    /**
     * With no vehicles, hides layoutCar and shows a dialog whose negative button opens
     * BindTerminalActivity and whose positive button just closes it; that dialog is returned.
     * Otherwise it returns null, after toggling layoutCar only when isDisplay is true, so callers
     * must handle both results.
     */
    @SuppressLint("WrongConstant")
    public VehicleDialog showVehicleDialog(Context mContext, RelativeLayout layoutCar, List<VehicleModel> vehicleModelList, boolean isDisplay) {
        if (vehicleModelList.size() == 0) {
            layoutCar.setVisibility(View.GONE);
            VehicleDialog.Builder builder = new VehicleDialog.Builder(mContext);
            builder.setNegativeButton(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mContext.startActivity(new Intent(mContext, BindTerminalActivity.class));
                }
            });
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            VehicleDialog vehicleDialog = builder.create();
            vehicleDialog.show();
            return vehicleDialog;
        }
        if (isDisplay) {
            if (layoutCar.getVisibility() == View.VISIBLE) {
                layoutCar.setVisibility(View.GONE);
            } else {
                layoutCar.setVisibility(View.VISIBLE);
            }
        }

        return null;

    }

    /**
     * Builds the vehicle picker's list from a copy of list1, so list1 itself is never changed.
     * With an existing adapter and saved vehicles, the list is replaced by the saved ones and
     * given to the adapter; with no saved vehicles, that adapter is left as it was. Without an
     * adapter, saved vehicles are appended after list1's entries and a new adapter is set on
     * listView. The returned model carries the adapter in use and the built list.
     */
    public VehicleAdapterModel setVehicleAdapter(VehicleSelectedAdapter vehicleSelectedAdapter, ListView listView, List<VehicleModel> list1) {
        List<VehicleModel> list = new ArrayList<>();
        list.addAll(list1);
        if (vehicleSelectedAdapter != null) {
            if (Share.getInstance(context).readVehicle() != null) {
                list.clear();
                list.addAll(Share.getInstance(context).readVehicle());
                vehicleSelectedAdapter.setList(list);
            }

        } else {
            if (Share.getInstance(context).readVehicle() != null) {
                list.addAll(Share.getInstance(context).readVehicle());
            }
            vehicleSelectedAdapter = new VehicleSelectedAdapter(context, list);
            listView.setAdapter(vehicleSelectedAdapter);
        }
        return new VehicleAdapterModel(vehicleSelectedAdapter, list);
    }

    /**
     * Returns a new array on each call, so callers can change it freely. Its 18 entries run from
     * sou2 at index 0 to sou19 at index 17.
     */
    public int[] getCustomIcon() {
        int[] resArray = {
                R.drawable.sou2,
                R.drawable.sou3,
                R.drawable.sou4,
                R.drawable.sou5,
                R.drawable.sou6,
                R.drawable.sou7,
                R.drawable.sou8,
                R.drawable.sou9,
                R.drawable.sou10,
                R.drawable.sou11,
                R.drawable.sou12,
                R.drawable.sou13,
                R.drawable.sou14,
                R.drawable.sou15,
                R.drawable.sou16,
                R.drawable.sou17,
                R.drawable.sou18,
                R.drawable.sou19

        };
        return resArray;

    }

    /**
     * Same from-to-type mapping as setLocationStyle, but with the start-point icon and a
     * transparent accuracy circle, so only the icon shows. The argument style is again replaced by
     * a new object.
     */
    public void setStartPoint(AMap mAMap, MyLocationStyle myLocationStyle, int from, int interval) {
        myLocationStyle = new MyLocationStyle();
        mAMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_startpoint_bitmap));
        myLocationStyle.radiusFillColor(context.getResources().getColor(R.color.transparent));

        myLocationStyle.strokeColor(context.getResources().getColor(R.color.transparent));
        switch (from) {
            case 1:
                myLocationStyle.myLocationType(1);
                break;
            case 2:
                myLocationStyle.myLocationType(4);
                myLocationStyle.interval(interval);
                break;
            case 3:
                myLocationStyle.myLocationType(5);
                myLocationStyle.interval(interval);
                break;
            default:
                break;
        }
        mAMap.setMyLocationStyle(myLocationStyle);


    }
}
