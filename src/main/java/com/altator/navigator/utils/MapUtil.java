/*
 * Helper logic for the map screen, kept as one shared instance per process. It loads resource
 * arrays and colours into public fields, adds map markers and expires the timed ones, styles the
 * location dot, and formats route, weather and traffic-restriction views. It also shows the
 * vehicle dialogs and posts road reports, and it receives the weather and report replies through
 * the two listener interfaces it implements. Call getMarkerIcon and getAKeyInfo before any method
 * that reads those fields. Markers from addMarker types 2 and 4 go into list, which the timer from
 * deleteMarker thins every second. onDestroy cancels that timer and drops the shared instance, so
 * the next getInstance builds a new one around the context it is given.
 */
package com.altator.navigator.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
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
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.PostRoadContract;
import com.altator.navigator.model.entity.BaseModel;
import com.altator.navigator.model.entity.netentity.IsPostRoad;
import com.altator.navigator.presenter.PostRoadPresenter;
import com.altator.navigator.contract.LWLKContract;
import com.altator.navigator.contract.WeatherListener;
import com.altator.navigator.dialog.VehicleDialog;
import com.altator.navigator.gson.Limit;
import com.altator.navigator.java_json_rpc.InterfaceName;
import com.altator.navigator.model.adapter.MenuAdapter;
import com.altator.navigator.model.adapter.VehicleSelectedAdapter;
import com.altator.navigator.model.entity.MarkerInfo;
import com.altator.navigator.model.entity.TruckModel;
import com.altator.navigator.model.entity.VehicleAdapterModel;
import com.altator.navigator.model.entity.VehicleModel;
import com.altator.navigator.model.entity.netentity.MenuModel;
import com.altator.navigator.ui.BindTerminalActivity;
import com.altator.navigator.ui.WeatherTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the weather listener so getWeatherAndTrafficRestriction can register this object. It
 * implements PostRoadContract.View so the PostRoadPresenter built in postRoad can call back
 * onResult and onApiFail.
 */
public class MapUtil implements WeatherSearch.OnWeatherSearchListener, PostRoadContract.View {
    /**
     * The shared instance, created by getInstance and set back to null by onDestroy.
     */
    public static MapUtil instance;
    /**
     * Used for resources, Share, toasts and dialogs. onDestroy sets it to null, so an old
     * reference kept past onDestroy must not be used for anything that reads resources.
     */
    Context context;
    /**
     * Filled by getMarkerIcon and stays null until then. Each entry is a resource id, or 0 for an
     * entry that is not a resource.
     */
    public int[] markerArray;
    /**
     * The most recent marker added by addMarker with type 2 or 4. Type 1 markers are not stored
     * here.
     */
    public Marker marker = null;
    /**
     * Replaced on each deleteMarker call. The previous timer is cancelled first, so only one
     * expiry loop runs at a time.
     */
    public TimerTask timerTask;
    public Timer timer;
    /**
     * Timed markers with the time they were added. Both addMarker and the timer thread lock this
     * list itself before touching it, because the timer runs on its own thread.
     */
    public List<MarkerInfo> list = new ArrayList<>();
    /**
     * This array and the string arrays below are filled by getAKeyInfo and stay null until it
     * runs.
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
     * Holds the five event arrays in order, so index 0 is reportArrayEvent1 and index 4 is
     * reportArrayEvent5. selected reads it by the tfct value.
     */
    public List<String[]> reportEventList;
    public String[] reportArrayCluster;
    public String[] reportArrayCarType;
    public String[] reportArrayDock;
    /**
     * These three colours stay 0 until getAKeyInfo loads them. setTextViewColor reads them:
     * main_color marks the selected route column, color_six3 the other values and color_8f the
     * other model labels.
     */
    int main_color;
    private int color_8f;
    private int color_six3;
    /**
     * Set and read only through setCityName and getCityName. moveMap and
     * getWeatherAndTrafficRestriction take their own cityName parameter, which shadows this field.
     */
    String cityName = "";
    /**
     * Replaced on each getWeatherAndTrafficRestriction call. The listener receives live results
     * through onWeatherLiveSearched.
     */
    WeatherSearchQuery weatherSearchQuery;
    WeatherSearch weatherSearch;
    WeatherListener weatherListener;
    /**
     * Created on the first postRoad call and reused after that.
     */
    private PostRoadPresenter postRoadPresenter;
    /**
     * Shared by every caller of getGson. It is built once under the class lock.
     */
    private static Gson mGson;

    /**
     * Cancels the marker expiry timer so it stops touching the map. It then resets the login flag
     * held in CacheActivity and drops both the context and the singleton.
     */
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        CacheActivity.isShowLogin = false;
        context = null;
        instance = null;
    }

    /**
     * Double-checked creation under the class lock. The context argument matters only on the first
     * call after start-up or after onDestroy; later calls return the existing instance whatever
     * context they pass.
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
     * Public, so a caller can also build an instance that is separate from the shared singleton.
     */
    public MapUtil(Context context) {
        this.context = context;
    }

    /**
     * Copies each resource id from the markerArray typed array into markerArray. The TypedArray is
     * recycled only after every id has been read into the int array.
     */
    public void getMarkerIcon() {
        TypedArray ar = context.getResources().obtainTypedArray(R.array.markerArray);
        int len = ar.length();
        markerArray = new int[len];
        for (int i = 0; i < len; i++)
            markerArray[i] = ar.getResourceId(i, 0);
        ar.recycle();
    }

    /**
     * Loads every lookup array and colour that the report, title and route-colour methods depend
     * on. Call it before setAKeyToInfo, selected or setTextViewColor.
     */
    public void getAKeyInfo() {
        TypedArray ar = context.getResources().obtainTypedArray(R.array.aKeyToIconArray);
        int len = ar.length();
        aKeyToIconArray = new int[len];
        for (int i = 0; i < len; i++)
            aKeyToIconArray[i] = ar.getResourceId(i, 0);
        ar.recycle();
        aKeyToTitleArray = context.getResources().getStringArray(R.array.aKeyToTitleArray);
        reportArrayLane1 = context.getResources().getStringArray(R.array.reportArrayLane1);
        reportArrayLane2 = context.getResources().getStringArray(R.array.reportArrayLane2);
        reportArrayEvent1 = context.getResources().getStringArray(R.array.reportArrayEvent1);
        reportArrayEvent2 = context.getResources().getStringArray(R.array.reportArrayEvent2);
        reportArrayEvent3 = context.getResources().getStringArray(R.array.reportArrayEvent3);
        reportArrayEvent4 = context.getResources().getStringArray(R.array.reportArrayEvent4);
        reportArrayEvent5 = context.getResources().getStringArray(R.array.reportArrayEvent5);
        // A new list is built on each call, so repeated calls do not add duplicate entries.
        reportEventList = new ArrayList<>();
        reportEventList.add(reportArrayEvent1);
        reportEventList.add(reportArrayEvent2);
        reportEventList.add(reportArrayEvent3);
        reportEventList.add(reportArrayEvent4);
        reportEventList.add(reportArrayEvent5);
        reportArrayCluster = context.getResources().getStringArray(R.array.reportArrayCluster);
        reportArrayCarType = context.getResources().getStringArray(R.array.reportArrayCarType);
        reportArrayDock = context.getResources().getStringArray(R.array.reportArrayDock);

        main_color = context.getResources().getColor(R.color.main_color);
        color_8f = context.getResources().getColor(R.color.color_8f);
        color_six3 = context.getResources().getColor(R.color.six_3);
    }

    /**
     * Pairs the icon at index i with the title at index i for every icon. The title array must be
     * at least as long as the icon array, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public void setMenuModel(ListView mListView, View headView) {
        TypedArray ar = context.getResources().obtainTypedArray(R.array.menuIconArray);
        int len = ar.length();
        int[] menuIconArray = new int[len];
        for (int i = 0; i < len; i++)
            menuIconArray[i] = ar.getResourceId(i, 0);
        String[] mentTitleArray = context.getResources().getStringArray(R.array.menuTitleArray);
        // Recycling is safe here because the ids were already copied into menuIconArray.
        ar.recycle();
        List<MenuModel> mList = new ArrayList<>();
        for (int i = 0; i < menuIconArray.length; i++) {
            MenuModel menuModel = new MenuModel(mentTitleArray[i], menuIconArray[i]);
            mList.add(menuModel);
        }
        MenuAdapter menuAdapter = new MenuAdapter(mList, context);
        // The header is added before setAdapter, the order that older ListView versions require
        // for header views.
        mListView.addHeaderView(headView);
        mListView.setAdapter(menuAdapter);
    }

    /**
     * Loads the stored avatar into both image views, each with its own fallback image. It shows
     * either the logged-in block with the stored name or the not-logged-in block, based on Share's
     * login flag.
     */
    public void setHeadNick(ImageView mImageViewHeadMenu, ImageView mImageViewHead, TextView mTvNickName,
                            RelativeLayout mRelLogin, RelativeLayout mRelNotLogin) {
        LoadImageUtils.setHead(mImageViewHead, Share.getInstance(context).getAvatar(), R.mipmap.icon_default_head);
        LoadImageUtils.setHead(mImageViewHeadMenu, Share.getInstance(context).getAvatar(), R.mipmap.icon_head);
        boolean login = Share.getInstance(context).isLogin();
        if (login) {
            mRelLogin.setVisibility(View.VISIBLE);
            mRelNotLogin.setVisibility(View.GONE);
            mTvNickName.setText(Share.getInstance(context).getName());
        } else {
            mRelLogin.setVisibility(View.GONE);
            mRelNotLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * imageIdType selects the icon and whether the marker expires. Type 1 is a plain marker that
     * is not tracked. Types 2 and 4 are recorded in list with the current time so deleteMarker's
     * timer can remove them. Type 3, and any other value, adds nothing.
     */
    public void addMarker(AMap aMap, double lat, double lon, String name, int imageIdType) {
        LatLng latLng = new LatLng(lat, lon);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);//是否可拖动
        if (imageIdType == 1) {
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.icon_marker)));// 设置图片
            markerOption.setFlat(false);
            aMap.addMarker(markerOption);
        } else if (imageIdType == 2) {
            int image = R.mipmap.weixian;
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                    image)));// 设置图片
            markerOption.setFlat(false);
            marker = aMap.addMarker(markerOption);
            // Locks list because the timer thread may be removing entries at the same moment.
            synchronized (list) {
                list.add(new MarkerInfo(System.currentTimeMillis(), marker));
            }
        } else if (imageIdType == 3) {
            // 类型3不添加标记
        } else if (imageIdType == 4) {
            int image = R.mipmap.zhoubiandache;
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                    image)));
            markerOption.setFlat(false);
            marker = aMap.addMarker(markerOption);
            synchronized (list) {
                list.add(new MarkerInfo(System.currentTimeMillis(), marker));
            }
        }
    }

    /**
     * Starts a timer that runs at once and then every 1000 ms. Each run removes any marker that
     * has been in list for at least 10000 ms. For example, a marker added at t=0 survives the
     * ticks up to 9 s and is removed on the first tick at or after 10 s.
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
                for (int i = 0; i < list.size(); i++) {
                    if (System.currentTimeMillis() - list.get(i).getTime() >= 10000) {
                        list.get(i).getMarker().remove();
                        // After removing index i, the later entries shift left by one. Stepping i
                        // back makes the loop check the entry that moved into slot i.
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
        // Delay 0 and period 1000 ms, so the first check runs at once.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Steps through a chain of guide layouts. On a middle position it hides the current layout and
     * shows the next one. On the last position it hides everything, stops timeCount4, stores the
     * show-start flag as false in Share and calls lwlk. For example, with 3 layouts, position 0
     * shows layout 1 and position 2 finishes. Any position past the end throws.
     */
    public void showStart(List<RelativeLayout> startRelList, int position, RelativeLayout mRelStartParent,
                          RelativeLayout mRelWarning, TimeCount4 timeCount4, LWLKContract.View lwlk) {
        if (position == startRelList.size() - 1) {
            startRelList.get(position).setVisibility(View.GONE);
            mRelWarning.setVisibility(View.GONE);
            mRelStartParent.setVisibility(View.GONE);
            timeCount4.setFinish(true);
            timeCount4.cancel();
            Share.getInstance(context).setShowStart(false);
            lwlk.LWLKListener();
        } else {
            startRelList.get(position).setVisibility(View.GONE);
            startRelList.get(position + 1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * result must be a valid index into aKeyToTitleArray, which getAKeyInfo fills. The same title
     * is set on the view and returned.
     */
    public String setAKeyToInfo(TextView textView1, int result) {
        textView1.setText(aKeyToTitleArray[result]);
        return aKeyToTitleArray[result];
    }

    /**
     * tfct picks which report sections are visible. For example, tfct 1 shows lane group 1 and
     * event texts from reportArrayEvent2. tfct 5 shows lane group 2, cluster and dock with no
     * events. tfct 6 shows lane group 2, cluster and car type. tfct 4 shows only lane group 2.
     */
    public void selected(int tfct, RadioButton mRbEvent1, RadioButton mRbEvent2, RadioButton mRbEvent3,
                         RadioGroup mRgLane1, RadioGroup mRgLane2, LinearLayout mLinEvent, LinearLayout mLinCluster,
                         LinearLayout mLinCarType, LinearLayout mLinDock) {
        if (tfct == 1) {
            mRgLane1.setVisibility(View.VISIBLE);
            mRgLane2.setVisibility(View.GONE);
        } else {
            mRgLane1.setVisibility(View.GONE);
            mRgLane2.setVisibility(View.VISIBLE);
        }
        // Only values 0 to 3 read reportEventList, using tfct as the index. Each of those event
        // arrays must hold at least three strings.
        if (tfct == 0 || tfct == 1 || tfct == 2 || tfct == 3) {
            mRbEvent1.setText(reportEventList.get(tfct)[0]);
            mRbEvent2.setText(reportEventList.get(tfct)[1]);
            mRbEvent3.setText(reportEventList.get(tfct)[2]);
            mLinEvent.setVisibility(View.VISIBLE);
        } else {
            mLinEvent.setVisibility(View.GONE);
        }
        if (tfct == 5 || tfct == 6) {
            mLinCluster.setVisibility(View.VISIBLE);
        } else {
            mLinCluster.setVisibility(View.GONE);
        }
        if (tfct == 6) {
            mLinCarType.setVisibility(View.VISIBLE);
        } else {
            mLinCarType.setVisibility(View.GONE);
        }
        if (tfct == 5) {
            mLinDock.setVisibility(View.VISIBLE);
        } else {
            mLinDock.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the text view focusable, including in touch mode, and takes focus onto it. This way
     * the view that held focus before loses it.
     */
    public void clearFocusable(TextView mTextView) {
        mTextView.setFocusable(true);
        mTextView.setFocusableInTouchMode(true);
        mTextView.requestFocus();
        mTextView.requestFocusFromTouch();
    }

    /**
     * Fills the info card, with the distance shown between the two fixed text parts. It then
     * clears the map and adds one untracked type 1 marker at the point. Finally it sets the
     * location style with case 3 and a 2000 ms interval.
     */
    public void setInfo(AMap aMap, MyLocationStyle myLocationStyle, double lat, double lng, TextView mTvInClude2Title,
                        TextView mTvNameInclude2Bottom1, TextView mTvDistanceInclude2Bottom1, TextView mTvAddressInclude2Bottom1,
                        String title, String name, String distance, String address) {
        mTvInClude2Title.setText(title);
        mTvNameInclude2Bottom1.setText(name);
        mTvAddressInclude2Bottom1.setText(address);
        mTvDistanceInclude2Bottom1.setText("距您" + distance + "公里");
        // clear removes every overlay on the map, including timed markers, while their entries
        // stay in list until the timer's next check.
        aMap.clear();
        addMarker(aMap, lat, lng, title, 1);
        setLocationStyle(aMap, myLocationStyle, 3, 2000);
    }

    /**
     * Clears the map and adds one untracked type 1 marker for each POI, in list order. An empty
     * list leaves only the location layer.
     */
    public void addMarke(AMap aMap, MyLocationStyle myLocationStyle, List<PoiItem> list) {
        aMap.clear();
        for (int i = 0; i < list.size(); i++) {
            addMarker(aMap, list.get(i).getLatLonPoint().getLatitude(), list.get(i).getLatLonPoint().getLongitude(),
                    list.get(i).getTitle(), 1);
        }
        setLocationStyle(aMap, myLocationStyle, 3, 2000);
    }

    /**
     * position chooses the highlighted route column: 0 is left, 1 is center and 2 is right. The
     * chosen column's five views use main_color. In the other columns, values use color_six3 and
     * the model label uses color_8f. Any other position leaves all colours unchanged.
     */
    public void setTextViewColor(int position, TextView mTvMoneyLeft, TextView mTvLampNumLeft, TextView mTvDistanceLeft,
                                 TextView mTvLeftModel, TextView mTvLeftTime, TextView mTvMoneyCenter, TextView mTvLampNumCenter,
                                 TextView mTvCenterTime, TextView mTvDistanceCenter, TextView mTvCenterModel, TextView mTvMoneyRight,
                                 TextView mTvLampNumRight, TextView mTvRightTime, TextView mTvDistanceRight, TextView mTvRightModel) {
        if (position == 0) {
            mTvMoneyLeft.setTextColor(main_color);
            mTvLampNumLeft.setTextColor(main_color);
            mTvDistanceLeft.setTextColor(main_color);
            mTvLeftTime.setTextColor(main_color);
            mTvLeftModel.setTextColor(main_color);
            mTvMoneyCenter.setTextColor(color_six3);
            mTvLampNumCenter.setTextColor(color_six3);
            mTvDistanceCenter.setTextColor(color_six3);
            mTvCenterTime.setTextColor(color_six3);
            mTvCenterModel.setTextColor(color_8f);
            mTvMoneyRight.setTextColor(color_six3);
            mTvLampNumRight.setTextColor(color_six3);
            mTvDistanceRight.setTextColor(color_six3);
            mTvRightTime.setTextColor(color_six3);
            mTvRightModel.setTextColor(color_8f);
        } else if (position == 1) {
            mTvMoneyLeft.setTextColor(color_six3);
            mTvLampNumLeft.setTextColor(color_six3);
            mTvDistanceLeft.setTextColor(color_six3);
            mTvLeftTime.setTextColor(color_six3);
            mTvLeftModel.setTextColor(color_8f);
            mTvMoneyCenter.setTextColor(main_color);
            mTvLampNumCenter.setTextColor(main_color);
            mTvDistanceCenter.setTextColor(main_color);
            mTvCenterTime.setTextColor(main_color);
            mTvCenterModel.setTextColor(main_color);
            mTvMoneyRight.setTextColor(color_six3);
            mTvLampNumRight.setTextColor(color_six3);
            mTvDistanceRight.setTextColor(color_six3);
            mTvRightTime.setTextColor(color_six3);
            mTvRightModel.setTextColor(color_8f);
        } else if (position == 2) {
            mTvMoneyLeft.setTextColor(color_six3);
            mTvLampNumLeft.setTextColor(color_six3);
            mTvDistanceLeft.setTextColor(color_six3);
            mTvLeftTime.setTextColor(color_six3);
            mTvLeftModel.setTextColor(color_8f);
            mTvMoneyCenter.setTextColor(color_six3);
            mTvLampNumCenter.setTextColor(color_six3);
            mTvDistanceCenter.setTextColor(color_six3);
            mTvCenterTime.setTextColor(color_six3);
            mTvCenterModel.setTextColor(color_8f);
            mTvMoneyRight.setTextColor(main_color);
            mTvLampNumRight.setTextColor(main_color);
            mTvDistanceRight.setTextColor(main_color);
            mTvRightTime.setTextColor(main_color);
            mTvRightModel.setTextColor(main_color);
        }
    }

    /**
     * Same selection as setTextViewColor, but for icons. The chosen column gets the main lamp and
     * money images and the other two get the grey versions. Positions outside 0 to 2 change
     * nothing.
     */
    public void setImageColor(int position, ImageView leftLamp, ImageView leftMoney, ImageView centerLamp,
                              ImageView centerMoney, ImageView rightLamp, ImageView rightMoney) {
        if (position == 0) {
            leftLamp.setImageResource(R.mipmap.icon_main_lamp);
            leftMoney.setImageResource(R.mipmap.icon_money);
            centerLamp.setImageResource(R.mipmap.icon_gay_lamp);
            centerMoney.setImageResource(R.mipmap.icon_gay_money);
            rightLamp.setImageResource(R.mipmap.icon_gay_lamp);
            rightMoney.setImageResource(R.mipmap.icon_gay_money);
        } else if (position == 1) {
            centerLamp.setImageResource(R.mipmap.icon_main_lamp);
            centerMoney.setImageResource(R.mipmap.icon_money);
            leftLamp.setImageResource(R.mipmap.icon_gay_lamp);
            leftMoney.setImageResource(R.mipmap.icon_gay_money);
            rightLamp.setImageResource(R.mipmap.icon_gay_lamp);
            rightMoney.setImageResource(R.mipmap.icon_gay_money);
        } else if (position == 2) {
            rightLamp.setImageResource(R.mipmap.icon_main_lamp);
            rightMoney.setImageResource(R.mipmap.icon_money);
            centerLamp.setImageResource(R.mipmap.icon_gay_lamp);
            centerMoney.setImageResource(R.mipmap.icon_gay_money);
            leftLamp.setImageResource(R.mipmap.icon_gay_lamp);
            leftMoney.setImageResource(R.mipmap.icon_gay_money);
        }
    }

    /**
     * The listener only logs when the drawer opens and closes. Slide and state changes do nothing.
     */
    public void initEvent(DrawerLayout drawerLayout) {
        DrawerLayout.DrawerListener drawerbar = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                LogUtils.e("侧边栏打开");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                LogUtils.e("侧边栏关闭");
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        //实例化侧滑事件
        drawerLayout.addDrawerListener(drawerbar);
    }

    /**
     * Builds a new style rather than changing the one passed in, using the car icon and the radius
     * colours from resources. i maps to myLocationType: 1 gives type 1, 2 gives type 4 and 3 gives
     * type 5. Only cases 2 and 3 apply the interval time. Any other i keeps MyLocationStyle's
     * default type.
     */
    public void setLocationStyle(AMap aMap, MyLocationStyle myLocationStyle, int i, int time) {
        MyLocationStyle myLocationStyle1 = new MyLocationStyle();// 初始化定位蓝点样式类
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        myLocationStyle1.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car));
        myLocationStyle1.radiusFillColor(context.getResources().getColor(R.color.radiusFillColor));
        myLocationStyle1.strokeColor(context.getResources().getColor(R.color.strokeColor));
        switch (i) {
            case 1:
                myLocationStyle1.myLocationType(1);
                break;
            case 2:
                myLocationStyle1.myLocationType(4);
                myLocationStyle1.interval(time);
                break;
            case 3:
                myLocationStyle1.myLocationType(5);
                myLocationStyle1.interval(time);
                break;
        }
        aMap.setMyLocationStyle(myLocationStyle1);
    }

    /**
     * Animates to the current target and tilt at the given zoom, with bearing reset to 0 so the
     * map points north.
     */
    public void setCamera(AMap aMap, int zoom) {
        CameraPosition cameraPosition = aMap.getCameraPosition();
        float bearing = 0;
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(cameraPosition.target, zoom,
                cameraPosition.tilt, bearing)));
    }

    /**
     * Always applies type 4 with the given interval, using the same icon and colours as the
     * overload above it.
     */
    public void setLocationStyle(AMap aMap, MyLocationStyle myLocationStyle, int locationTime,
                                 int time, double lat, double lng) {
        MyLocationStyle myLocationStyle1 = new MyLocationStyle();// 初始化定位蓝点样式类
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        myLocationStyle1.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.car));
        myLocationStyle1.radiusFillColor(context.getResources().getColor(R.color.radiusFillColor));
        myLocationStyle1.strokeColor(context.getResources().getColor(R.color.strokeColor));
        myLocationStyle1.myLocationType(4);
        myLocationStyle1.interval(time);
        aMap.setMyLocationStyle(myLocationStyle1);
    }

    /**
     * Does nothing when aMap is null. Otherwise it jumps to the zoom level without animation.
     */
    public void setMapZoom(AMap aMap, int zoom) {
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }

    /**
     * carPosition 0 highlights the car option and hides the vehicle list if it is showing.
     * carPosition 1 highlights the van option and toggles the list's visibility. Any other value
     * changes nothing. Text and image tint use the same two colours.
     */
    @SuppressLint("WrongConstant")
    public void setCarSelected(TextView mTvCar, TextView mTvVan, ImageView mImCar, ImageView mImVan,
                               RelativeLayout mRelInclude3VehicleSelected, int carPosition) {
        ColorStateList colorStateList_maincolor = ColorStateList.valueOf(ContextCompat
                .getColor(context, R.color.main_color));
        ColorStateList colorStateList_f83 = ColorStateList.valueOf(ContextCompat
                .getColor(context, R.color.f83));
        if (carPosition == 0) {
            mTvCar.setTextColor(context.getResources().getColor(R.color.main_color));
            mTvVan.setTextColor(context.getResources().getColor(R.color.f83));
            mImCar.setImageTintList(colorStateList_maincolor);
            mImVan.setImageTintList(colorStateList_f83);
            if (mRelInclude3VehicleSelected.getVisibility() == View.VISIBLE) {
                mRelInclude3VehicleSelected.setVisibility(View.GONE);
            }
        } else if (carPosition == 1) {
            mTvCar.setTextColor(context.getResources().getColor(R.color.f83));
            mTvVan.setTextColor(context.getResources().getColor(R.color.main_color));
            mImCar.setImageTintList(colorStateList_f83);
            mImVan.setImageTintList(colorStateList_maincolor);
            if (mRelInclude3VehicleSelected.getVisibility() == View.VISIBLE) {
                mRelInclude3VehicleSelected.setVisibility(View.GONE);
            } else {
                mRelInclude3VehicleSelected.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 打开菜单
     */
    public void openLeftLayout(DrawerLayout drawerLayout, LinearLayout menuLayout, View view) {
        // Toggles the drawer: it closes the drawer if open and opens it otherwise.
        if (drawerLayout.isDrawerOpen(menuLayout)) {
            drawerLayout.closeDrawer(menuLayout);
        } else {
            drawerLayout.openDrawer(menuLayout);
        }
    }

    /**
     * 关闭菜单
     */
    public void closeLeftLayout(DrawerLayout drawerLayout, LinearLayout menuLayout, View view) {
        // Closes the drawer only when it is open, so calling it on a closed drawer does nothing.
        if (drawerLayout.isDrawerOpen(menuLayout)) {
            drawerLayout.closeDrawer(menuLayout);
        }
    }

    /**
     * Builds, configures and starts a new client only when the one passed in is null. Otherwise it
     * returns the given client unchanged and ignores the option argument. Callers must keep the
     * returned client, because a new one is not visible to them any other way.
     */
    public AMapLocationClient setLocaltion(AMapLocationClient mlocationClient, AMapLocationClientOption mLocationOption,
                             AMapLocationListener aMapLocationListener) {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(aMapLocationListener);
            //设置为高精度定位模式
            mLocationOption.setSensorEnable(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setNeedAddress(true);
            mLocationOption.setMockEnable(true);//是否允许返回模拟位置
            // The HTTP timeout is in milliseconds, so this is 30 seconds.
            mLocationOption.setHttpTimeOut(30000);
            mLocationOption.setLocationCacheEnable(true);
            mlocationClient.setLocationOption(mLocationOption);
            // Stopping before starting means the client always begins from a stopped state.
            mlocationClient.stopLocation();
            mlocationClient.startLocation();
        }
        return mlocationClient;
    }

    /**
     * 根据地址返回地图中心点
     */
    public void moveMap(Context context, AMap aMap, String cityName) {
        // Runs an asynchronous geocode for the trimmed name. The callback acts only on code 1000.
        // It moves the camera to the first result's coordinates and keeps the current zoom, or
        // shows an error toast when the result list is empty. Other codes do nothing. The toast
        // uses the context parameter, which shadows the field.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        //实例化一个GeocodeSearch对象
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            /**
             * 逆地理编码回调
             */
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            /**
             * 地理编码查询回调
             */
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                if (i == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        //获得纬度
                        double latitude = geocodeAddress.getLatLonPoint().getLatitude();
                        //经度
                        double longititude = geocodeAddress.getLatLonPoint().getLongitude();
                        //地理编码
                        geocodeAddress.getAdcode();
                        LogUtils.e("地理编码" + geocodeAddress.getAdcode());
                        LogUtils.e("纬度latitude" + latitude);
                        LogUtils.e("经度longititude" + longititude);
                        CameraUpdate cu = CameraUpdateFactory.changeLatLng(new LatLng(latitude, longititude));
                        aMap.moveCamera(cu);
                    } else {
                        ToastUtil.showToast(context, "地址名出错");
                    }
                }
            }
        });
        //第一个参数表示地名，第二个参数表示查询范围
        GeocodeQuery geocodeQuery = new GeocodeQuery(cityName.trim(), "");
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);

    }

    ///get/set 方法
    public void setCityName(String cityName) {
        // Only stores the value. No search is started.
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * 显示航线数
     */
    public void setInfo(SparseArray<RouteOverLay> routeOverlays, RelativeLayout mRelLeft,
                        RelativeLayout mRelCenter, RelativeLayout mRelRight, TextView mTvMoneyLeft,
                        TextView mTvLampNumLeft, TextView mTvLeftTime, TextView mTvDistanceLeft, TextView mTvLeftModel,
                        TextView mTvMoneyCenter, TextView mTvLampNumCenter, TextView mTvCenterTime, TextView mTvDistanceCenter,
                        TextView mTvCenterModel, TextView mTvMoneyRight, TextView mTvLampNumRight, TextView mTvRightTime,
                        TextView mTvDistanceRight, TextView mTvRightModel, ImageView mImLeftLamp, ImageView mImLeftMoney,
                        ImageView mImCenterLamp, ImageView mImCenterMoney, ImageView mImRightLamp, ImageView mImRightMoney) {
        // Fills up to three route cards from the overlays, taken in SparseArray key order (keys
        // sorted in ascending order). Each extra overlay reveals one more card. For example, size
        // 2 shows left and center and hides right. Size 0 hides all three, and overlays past the
        // third are ignored.
        int size = routeOverlays.size();
        if (size == 0) {
            mRelLeft.setVisibility(View.GONE);
            mRelCenter.setVisibility(View.GONE);
            mRelRight.setVisibility(View.GONE);
        }
        int tollCost;
        if (size >= 1) {
            AMapNaviPath aMapNaviPath = routeOverlays.get(routeOverlays.keyAt(0)).getAMapNaviPath();
            mRelLeft.setVisibility(View.VISIBLE);
            mRelCenter.setVisibility(View.GONE);
            mRelRight.setVisibility(View.GONE);
            tollCost = aMapNaviPath.getTollCost();

            // A toll of 0 hides both the money icon and its number rather than showing zero.
            if (tollCost == 0) {
                mImLeftMoney.setVisibility(View.GONE);
                mTvMoneyLeft.setVisibility(View.GONE);
            } else {
                mImLeftMoney.setVisibility(View.VISIBLE);
                mTvMoneyLeft.setVisibility(View.VISIBLE);
                mTvMoneyLeft.setText("" + tollCost);
            }

            // A traffic-light count above 99 hides the lamp icon and number. A count of 0 to 99 is
            // shown as is.
            int lightListSize = aMapNaviPath.getLightList().size();
            if (lightListSize > 99) {
                mImLeftLamp.setVisibility(View.GONE);
                mTvLampNumLeft.setVisibility(View.GONE);
            } else {
                mImLeftLamp.setVisibility(View.VISIBLE);
                mTvLampNumLeft.setVisibility(View.VISIBLE);
                mTvLampNumLeft.setText("" + lightListSize);
            }

            mTvLeftTime.setText(changeTime(aMapNaviPath.getAllTime()));
            mTvDistanceLeft.setText(changeDistance(aMapNaviPath.getAllLength()));
            // Shows the first comma-separated label. An empty labels string gives an empty text,
            // because splitting "" yields one empty element.
            mTvLeftModel.setText(aMapNaviPath.getLabels().split(",")[0]);

        }
        if (size >= 2) {
            mRelLeft.setVisibility(View.VISIBLE);
            mRelCenter.setVisibility(View.VISIBLE);
            mRelRight.setVisibility(View.GONE);
            // Same per-card steps as the left card, for the overlay at key index 1.
            AMapNaviPath aMapNaviPath = routeOverlays.get(routeOverlays.keyAt(1)).getAMapNaviPath();

            tollCost = aMapNaviPath.getTollCost();
            if (tollCost == 0) {
                mImCenterMoney.setVisibility(View.GONE);
                mTvMoneyCenter.setVisibility(View.GONE);
            } else {
                mImCenterMoney.setVisibility(View.VISIBLE);
                mTvMoneyCenter.setVisibility(View.VISIBLE);
                mTvMoneyCenter.setText("" + tollCost);
            }

            int lightListSize = aMapNaviPath.getLightList().size();
            if (lightListSize > 99) {
                mImCenterLamp.setVisibility(View.GONE);
                mTvLampNumCenter.setVisibility(View.GONE);
            } else {
                mImCenterLamp.setVisibility(View.VISIBLE);
                mTvLampNumCenter.setVisibility(View.VISIBLE);
                mTvLampNumCenter.setText("" + lightListSize);
            }

            mTvCenterTime.setText(changeTime(aMapNaviPath.getAllTime()));
            mTvDistanceCenter.setText(changeDistance(aMapNaviPath.getAllLength()));
            mTvCenterModel.setText(aMapNaviPath.getLabels().split(",")[0]);

        }
        if (size >= 3) {
            mRelLeft.setVisibility(View.VISIBLE);
            mRelCenter.setVisibility(View.VISIBLE);
            mRelRight.setVisibility(View.VISIBLE);
            // Same per-card steps again, for the overlay at key index 2.
            AMapNaviPath aMapNaviPath = routeOverlays.get(routeOverlays.keyAt(2)).getAMapNaviPath();

            tollCost = aMapNaviPath.getTollCost();
            if (tollCost == 0) {
                mImRightMoney.setVisibility(View.GONE);
                mTvMoneyRight.setVisibility(View.GONE);
            } else {
                mImRightMoney.setVisibility(View.VISIBLE);
                mTvMoneyRight.setVisibility(View.VISIBLE);
                mTvMoneyRight.setText("" + tollCost);
            }

            int lightListSize = aMapNaviPath.getLightList().size();
            if (lightListSize > 99) {
                mImRightLamp.setVisibility(View.GONE);
                mTvLampNumRight.setVisibility(View.GONE);
            } else {
                mImRightLamp.setVisibility(View.VISIBLE);
                mTvLampNumRight.setVisibility(View.VISIBLE);
                mTvLampNumRight.setText("" + lightListSize);
            }
            mTvRightTime.setText(changeTime(aMapNaviPath.getAllTime()));
            mTvDistanceRight.setText(changeDistance(aMapNaviPath.getAllLength()));
            mTvRightModel.setText(aMapNaviPath.getLabels().split(",")[0]);

        }
    }

    /**
     * 改变距离
     */
    public String changeDistance(int allLength) {
        // allLength is in metres. Integer division truncates. For example, 12345 gives 12 km,
        // which is at least 10, so the result is "12公里". 8765 gives 8 km, so it uses one decimal:
        // 8.765 becomes "8.8公里". String.format uses the default locale, so the decimal separator
        // follows it.
        return (allLength / 1000) >= 10 ? (allLength / 1000) + "公里" :
                String.format("%.1f", allLength / 1000.0) + "公里";
    }


    /**
     * s is in seconds, and leftover seconds under a minute are dropped. For example, 5400 gives 1
     * hour 30 minutes as "1小时30分". 7200 gives "2小时". Exactly 3600 gives "60分钟". 1500 gives "25分钟".
     * 59 gives "0分钟".
     */
    public String changeTime(long s) {
        int hour = (int) (s / 3600);
        int min = (int) (s % 3600 / 60);
        return hour > 0 ? min == 0 ? hour > 1 ? hour + "小时" : "60分钟" : hour + "小时" + min + "分" : min + "分钟";
    }

    /**
     * Must be set before a live weather reply arrives, or onWeatherLiveSearched drops the result.
     */
    public void setWeatherListener(WeatherListener weatherListener) {
        this.weatherListener = weatherListener;
    }

    /**
     * 缩放到显示两个地点
     */
    public void zoomToSpan(AMap aMap, LatLonPoint startPoint, LatLonPoint endPoint) {
        // A null startPoint or a null aMap does nothing. The bounds fit the full screen width and
        // half the screen height with 100 px padding. Any Throwable, such as a null endPoint, is
        // caught and only printed.
        if (startPoint != null) {
            if (aMap == null) {
                return;
            }
            try {
                LatLngBounds bounds = getLatLngBounds(startPoint, endPoint);
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, BaseActivity.widthPixels,
                        BaseActivity.heightPixels / 2, 100));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bounds built from just the two points. The builder grows the box to hold both, whichever is
     * further north or east.
     */
    private LatLngBounds getLatLngBounds(LatLonPoint startPoint, LatLonPoint endPoint) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
        b.include(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
        return b.build();
    }

    /**
     * 获取天气和限行
     */
    public void getWeatherAndTrafficRestriction(Context context, String cityName) {
        // Live weather (not the forecast) arrives in onWeatherLiveSearched. Each
        // call replaces the stored query and search, so only the latest one is kept.
        weatherSearchQuery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        // The context parameter, not the field, builds the search. It must also be a BaseActivity,
        // because the restriction request below casts it.
        weatherSearch = new WeatherSearch(context);
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(weatherSearchQuery);
        // Returns at once. The reply comes later through onWeatherLiveSearched.
        weatherSearch.searchWeatherAsyn();
        // The restriction reply reaches the screen's onResult/onApiFail as getCarNoLimit.
        ((BaseActivity) context).netWorkRequest.post(InterfaceName.getCarNoLimit, cityName);

    }

    /**
     * 显示颜色路线
     */
    public void routeColorfulOverLay(Context context, List<TruckModel> list,
                                     AMap aMap, int position) {
        // Clears the map, then draws the first path of the chosen entry. The truck result is used
        // when the entry has no drive result, and the drive result otherwise. position must be a
        // valid index, and the chosen result must have at least one path.
        aMap.clear();
        if (list.get(position).getDriveRouteResult() == null) {
            TruckRouteColorfulOverLay truckRouteColorfulOverLay =
                    new TruckRouteColorfulOverLay(context, aMap,
                            list.get(position).getTruckRouteRestult().getPaths().get(0),
                            list.get(position).getTruckRouteRestult().getStartPos(),
                            list.get(position).getTruckRouteRestult().getTargetPos(), null);
            truckRouteColorfulOverLay.removeFromMap();
            truckRouteColorfulOverLay.setIsColorfulline(true);
            truckRouteColorfulOverLay.addToMap();
            truckRouteColorfulOverLay.zoomToSpan();
        } else {
            DrivingRouteOverlay drivingRouteOverlay =
                    new DrivingRouteOverlay(context, aMap,
                            list.get(position).getDriveRouteResult().getPaths().get(0),
                            list.get(position).getDriveRouteResult().getStartPos(),
                            list.get(position).getDriveRouteResult().getTargetPos(), null);
            // Hides the drive overlay's node markers before it is added to the map.
            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示  false 透明
            drivingRouteOverlay.removeFromMap();
            drivingRouteOverlay.addToMap();
            drivingRouteOverlay.zoomToSpan();
        }


        // Closes the loading dialog after the overlay is drawn and zoomed.
        BaseActivity.showLoaddingDialog(false, "");
    }


    /**
     * 定位一闪一灭的动画
     */
    private void setFlickerAnimation(ImageView iv_chat_head) {
        // Fades from fully visible to invisible over 750 ms, then reverses, forever. One full
        // on-off-on cycle therefore takes 1500 ms.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(750);
        animation.setInterpolator(new AccelerateDecelerateInterpolator()); //和速度有关
        animation.setRepeatCount(Animation.INFINITE);    //闪烁次数
        animation.setRepeatMode(Animation.REVERSE);
        iv_chat_head.setAnimation(animation);
    }

    /**
     * 设置是否显示实时路况
     */
    public void setTrafficEnabled(AMap aMap, boolean enabled) {
        // Turns the map's live traffic layer on or off.
        aMap.setTrafficEnabled(enabled);
    }

    /**
     * 设置地图的zoom 按钮是否可见
     */
    public void setZoomControlsEnabled(AMap aMap, boolean enabled) {
        // Shows or hides the map's built-in zoom buttons.
        aMap.getUiSettings().setZoomControlsEnabled(enabled);
    }

    /**
     * 获取的天气对应显示图片
     */
    public int getWeatherImage(String weater) {
        // Maps a weather description to an icon. Any text not listed falls back to the duoyun
        // image, the same one "多云" uses. A null argument throws NullPointerException from the
        // string switch.
        int wheaterId = R.mipmap.duoyun;
        switch (weater) {
            case "晴":
                wheaterId = R.mipmap.qing;
                break;
            case "多云":
                wheaterId = R.mipmap.duoyun;
                break;
            case "阴":
                wheaterId = R.mipmap.yin;
                break;
            case "雨夹雪":
                wheaterId = R.mipmap.yujiaxue;
                break;
            case "小雨":
            case "小雨-中雨":
                wheaterId = R.mipmap.xiaoyu;
                break;
            case "中雨":
            case "中雨-大雨":
            case "阵雨":
                wheaterId = R.mipmap.zhongyu;
                break;
            case "大雨":
            case "雷阵雨":
            case "雷阵雨并伴有冰雹":
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "大雨-暴雨":
            case "暴雨-大暴雨":
            case "大暴雨-特大暴雨":
                wheaterId = R.mipmap.dayu;
                break;
            case "小雪":
            case "冻雨":
            case "小雪-中雪":
            case "弱高吹雪":
                wheaterId = R.mipmap.xiaoxue;
                break;
            case "中雪":
            case "阵雪":
            case "中雪-大雪":
                wheaterId = R.mipmap.zhongxue;
                break;
            case "大雪":
            case "暴雪":
            case "大雪-暴雪":
                wheaterId = R.mipmap.daxue;
                break;
            case "扬沙":
            case "浮尘":
            case "飑":
                wheaterId = R.mipmap.yangchen;
                break;
            case "强沙尘暴":
            case "沙尘暴":
            case "龙卷风":
                wheaterId = R.mipmap.qiangshachenbao;
                break;
            case "霾":
            case "轻霾":
            case "雾":
                wheaterId = R.mipmap.mai;
                break;

        }
        return wheaterId;
    }


    /**
     * ///实时天气回调函数
     */
    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
        // Code 1000 with a non-null live result passes the weather and temperature to the listener
        // with true. Code 1000 with no result passes nothing. Any other code passes nulls and
        // false. Each case needs a listener set.
        if (i == 1000) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null &&
                    weatherListener != null) {
                //实况天气
                weatherListener.getWeatherInfo(localWeatherLiveResult.getLiveResult().getWeather(),
                        localWeatherLiveResult.getLiveResult().getTemperature(), true);
            }
        } else if (weatherListener != null) {
            weatherListener.getWeatherInfo(null, null, false);
        }
    }

    /**
     * 天气预报回调函数
     */
    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
    }

    /**
     * 是否要显示温度城市和图标
     */
    public void isShowRightLogo(boolean isWeather, boolean isCity, ImageView mImRightLogo, LinearLayout mLinTemperatureCityParent) {
        // The right logo shows only when neither weather nor city is shown. If either is shown,
        // the temperature and city block replaces the logo.
        if (!isWeather && !isCity) {
            mImRightLogo.setVisibility(View.VISIBLE);
            mLinTemperatureCityParent.setVisibility(View.GONE);
        } else {
            mImRightLogo.setVisibility(View.GONE);
            mLinTemperatureCityParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置是否显示限行
     */
    public void isShowWeather(Limit limit, ImageView mImLeftLogo,
                              LinearLayout mLinRestrictions, LinearLayout mLinRestrictionsParent) {
        // When the limit is not queried, it shows the left logo instead of the restriction block.
        // Otherwise it appends text views: one per limit number, such as "3" and "8" for [3, 8].
        // With no numbers, "不限" becomes one view per character and any other text becomes one
        // view. Views are appended without removing old children.
        if (!limit.isIs_query()) {
            mLinRestrictionsParent.setVisibility(View.GONE);
            mImLeftLogo.setVisibility(View.VISIBLE);
        } else {
            mLinRestrictionsParent.setVisibility(View.VISIBLE);
            mImLeftLogo.setVisibility(View.GONE);
            try {
                if (limit.getLimitNub().size() == 0) {
                    if (limit.getLimitText().equals("不限")) {
                        WeatherTextView weatherTextView1 = new WeatherTextView(context, null, "不");
                        WeatherTextView weatherTextView2 = new WeatherTextView(context, null, "限");
                        mLinRestrictions.addView(weatherTextView1);
                        mLinRestrictions.addView(weatherTextView2);
                    } else {
                        WeatherTextView weatherTextView = new WeatherTextView(context, null, limit.getLimitText());
                        mLinRestrictions.addView(weatherTextView);
                    }
                } else {
                    for (int i = 0; i < limit.getLimitNub().size(); i++) {
                        WeatherTextView weatherTextView = new WeatherTextView(context, null);
                        weatherTextView.setText("" + limit.getLimitNub().get(i));
                        mLinRestrictions.addView(weatherTextView);
                    }
                }

            } catch (Exception e) {
                LogUtils.e(e.toString() + "------------Exception");
                mLinRestrictionsParent.setVisibility(View.GONE);
                mImLeftLogo.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * 选择车
     */
    @SuppressLint("WrongConstant")
    public VehicleDialog showVehicleDialog(Context mContext, RelativeLayout mRelInclude3VehicleSelected,
                                           List<VehicleModel> mList, boolean isMenu) {
        // With no vehicles, it hides the selection panel and shows and returns a dialog. With
        // vehicles, it returns null and toggles the panel only when isMenu is true.
        VehicleDialog dialog1 = null;
        if (mList.size() == 0) {
            mRelInclude3VehicleSelected.setVisibility(View.GONE);
            VehicleDialog.Builder builder = new VehicleDialog.Builder(mContext);
            builder.setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // NEW_TASK lets the bind screen start even when mContext is not an Activity.
                    Intent intent = new Intent(mContext, BindTerminalActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog1 = builder.create();
            dialog1.show();
        } else {
            if (isMenu) {
                if (mRelInclude3VehicleSelected.getVisibility() == View.VISIBLE) {
                    mRelInclude3VehicleSelected.setVisibility(View.GONE);
                } else {
                    mRelInclude3VehicleSelected.setVisibility(View.VISIBLE);
                }
            }
        }
        return dialog1;
    }

    /**
     * Works on a copy of mList. With an existing adapter and stored vehicles, the copy is replaced
     * by the stored list and pushed to the adapter. With no stored vehicles, the adapter is
     * untouched and the copy is returned. With no adapter, stored vehicles are appended after
     * mList's and a new adapter is attached.
     */
    public VehicleAdapterModel setVehicleAdapter(VehicleSelectedAdapter vehicleSelectedAdapter,
                                                 ListView mListView, List<VehicleModel> mList) {
        List<VehicleModel> list = new ArrayList<>();
        list.addAll(mList);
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
            mListView.setAdapter(vehicleSelectedAdapter);
        }
        return new VehicleAdapterModel(vehicleSelectedAdapter, list);
    }

    /**
     * Returns a new array of 18 drawable ids, sou2 to sou19, on each call.
     */
    public int[] getCustomIcon() {
        int[] custom = new int[]{R.drawable.sou2, R.drawable.sou3, R.drawable.sou4, R.drawable.sou5,
                R.drawable.sou6, R.drawable.sou7, R.drawable.sou8, R.drawable.sou9,
                R.drawable.sou10, R.drawable.sou11, R.drawable.sou12, R.drawable.sou13,
                R.drawable.sou14, R.drawable.sou15, R.drawable.sou16, R.drawable.sou17, R.drawable.sou18
                , R.drawable.sou19};
        return custom;
    }

    /**
     * 设置选中的点
     */
    public void setStartPoint(AMap aMap, MyLocationStyle myLocationStyle, int i, int time) {
        // Same type and interval rules as setLocationStyle, but with the start-point icon and a
        // transparent accuracy circle and border.
        MyLocationStyle myLocationStyle1 = new MyLocationStyle();// 初始化定位蓝点样式类

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        myLocationStyle1.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_startpoint_bitmap));
        myLocationStyle1.radiusFillColor(context.getResources().getColor(R.color.transparent));
        myLocationStyle1.strokeColor(context.getResources().getColor(R.color.transparent));
        switch (i) {
            case 1:
                myLocationStyle1.myLocationType(1);
                break;
            case 2:
                myLocationStyle1.myLocationType(4);
                myLocationStyle1.interval(time);
                break;
            case 3:
                myLocationStyle1.myLocationType(5);
                myLocationStyle1.interval(time);
                break;
        }
        aMap.setMyLocationStyle(myLocationStyle1);
    }

    /**
     * 改变航线样式
     */

    public void setRouteOverlayOptions(RouteOverLay routeOverLay) {
        // Loads six textures for smooth, unknown, slow, jam, heavy-jam and arrow. It sets their
        // bitmaps on a new options object and applies that object to the overlay.
        BitmapDescriptor smoothTraffic = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_green);
        BitmapDescriptor unknownTraffic = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_no);
        BitmapDescriptor slowTraffic = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_slow);
        BitmapDescriptor jamTraffic = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_bad);
        BitmapDescriptor veryJamTraffic = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_grayred);
        BitmapDescriptor arrowOnTraffic = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_aolr);
        RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
        routeOverlayOptions.setSmoothTraffic(smoothTraffic.getBitmap());
        routeOverlayOptions.setUnknownTraffic(unknownTraffic.getBitmap());
        routeOverlayOptions.setSlowTraffic(slowTraffic.getBitmap());
        routeOverlayOptions.setJamTraffic(jamTraffic.getBitmap());
        routeOverlayOptions.setVeryJamTraffic(veryJamTraffic.getBitmap());
        routeOverlayOptions.setArrowOnTrafficRoute(arrowOnTraffic.getBitmap());
        routeOverLay.setRouteOverlayOptions(routeOverlayOptions);
    }

    /**
     * One Gson is created lazily and shared by all callers.
     */
    public static Gson getGson(Context context) {
        // Uses the same class lock as getInstance. The context argument plays no part in creating
        // the instance.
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
     * Shows the loading dialog before sending. The replies handled under request code 6 in
     * onResult and onApiFail close it.
     */
    public void postRoad(IsPostRoad isPostRoad) {
        if(postRoadPresenter==null){
            postRoadPresenter=new PostRoadPresenter(this);
        }
        BaseActivity.showLoaddingDialog(true, "正在上报...");
        postRoadPresenter.postRoad(isPostRoad);
    }

    /**
     * Only request code 6 is handled. It closes the dialog and parses the reply as BaseModel. On
     * errcode 0 it shows a success toast and raises the stored report count by one, so 4 becomes
     * 5. Otherwise it shows the server's message.
     */
    @Override
    public void onResult(int requestCode, String string) {
        if (requestCode == 6) {
            BaseActivity.showLoaddingDialog(false, "");
            BaseModel baseModel = getGson(context).fromJson(string, BaseModel.class);
            if (baseModel.getErrcode() == 0) {
                ToastUtil.showToast(context, "上报成功");
                int count=Share.getInstance(context).getAKeyToCount();
                Share.getInstance(context).putAKeyToCount(count+1);
            } else {
                ToastUtil.showToast(context, baseModel.getMessage());
            }
        }
    }

    @Override
    public void onApiFail(int requestCode, String result) {
        // For code 6 the dialog is closed and a failure toast is shown.
        if (requestCode == 6) {
            BaseActivity.showLoaddingDialog(false, "");
            ToastUtil.showToast(context, "上报失败");
        }
    }
}
