/*
 * Lets the user pick a city and returns it to the caller with result code 205 and the extra
 * lngCityName, then finishes. The city can come from a pinyin-sorted list parsed from a JSON
 * string resource, from the hot or history grids in the list header, or from the city reported by
 * location updates. onCreate finds the views, fills the grids, starts location, adds the letter
 * overlay window and builds the adapter. Search text replaces ShowCity_lists with a filtered copy
 * and hides the header. Every pick reads the stored history from Share, appends the city, removes
 * repeats and writes the list back before returning.
 */
package com.altator.navigator.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.altator.navigator.R;
import com.altator.navigator.dialog.PublicDialog;
import com.altator.navigator.listener.GridViewOnItemClickListener;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

@SuppressLint({"NewApi", "HandlerLeak"})
public class ActivitySelectCity extends AppCompatActivity implements View.OnClickListener, GridViewOnItemClickListener {
    private ListView mListView;// 城市listView
    private ListAdapter adapter;
    // Filled by the ListAdapter constructor with the first list position of each letter. The
    // letter listener uses it only to check that a letter exists.
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    private Handler handler;
    private TextView overlay; // 对话框首字母textview
    private OverlayThread overlayThread; // 显示首字母对话框
    // Sorted once in onCreate and never filtered in place, so it always holds every city.
    private ArrayList<City> allCity_lists; // 所有城市列表
    // Starts as the same list object as allCity_lists. The search watcher points it at a new
    // filtered list, and every adapter method and click handler reads from it.
    private ArrayList<City> ShowCity_lists; // 需要显示的城市列表
    // Indexed by list position. An entry is set only where a new letter group starts, and all
    // other entries stay null.
    private String[] sections; // 存放存在的汉语拼音首字母
    private TextView mTvCancle;
    private RelativeLayout layhead;
    // Request code that onRequestPermissionsResult matches before it reads the grant result.
    public final int PERMISSIONS_REQUEST = 1221;
    private ContainsEmojiEditText mEditText;
    private View headView;
    // Null until a location fix arrives, so a location pick made before any fix would send null
    // coordinates.
    private String mLatitude;
    private String mLongitude = "";
    // Empty means no usable city yet. The location row checks this before it returns a result.
    private String lngCityName = "";//城市名称
    private LinearLayout mLinCity;
    private MyGridView mGridViewHistory, mGridViewHot;
    private GridAdapter mGridAdapter1, mGridAdapter2;
    private List<String> mHistoryCityList = new ArrayList<>();
    private List<String> mHotCityList = new ArrayList<>();
    // Tags passed to each GridAdapter and handed back to onItemClick, which uses them to choose
    // which list to read.
    private int HISTORY_TYPE = 1;//历史访问城市
    private int HOT_TYPE = 2;//热门城市
    private LinearLayout mLinHistoryCity, mLinHeadViewParent;
    private TextView mTvCity, mTvLocation, mTvHot;
    private MyLetterListView myLetterListView;
    private static final int SHOWDIALOG = 2;
    private static final int DISMISSDIALOG = 3;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcity);
        // Inflated with no parent because it is attached as a ListView header. The search watcher
        // later removes it and adds it again.
        headView = LayoutInflater.from(this).inflate(R.layout.city_list_headview, null);
        mTvCancle = findViewById(R.id.mTvCancle);
        mEditText = findViewById(R.id.mEditText);
        layhead = findViewById(R.id.layhead);
        mListView = findViewById(R.id.mListView);
        myLetterListView = findViewById(R.id.myLetterListView);
        mTvLocation = findViewById(R.id.mTvLocation);
        mTvHot = findViewById(R.id.mTvHot);
//添加头部地址
        mLinHistoryCity = headView.findViewById(R.id.mLinHistoryCity);
        mTvCity = headView.findViewById(R.id.mTvCity);
        mLinCity = headView.findViewById(R.id.mLinCity);
        mGridViewHistory = headView.findViewById(R.id.mGridViewHistory);
        mGridViewHot = headView.findViewById(R.id.mGridViewHot);
        mLinHeadViewParent = headView.findViewById(R.id.mLinHeadViewParent);

        mTvCancle.setOnClickListener(this);
        mLinCity.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);
        mTvHot.setOnClickListener(this);
        allCity_lists = new ArrayList<City>();

        myLetterListView.setVisibility(View.VISIBLE);
        mTvCancle = (TextView) findViewById(R.id.mTvCancle);
        myLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        alphaIndexer = new HashMap<String, Integer>();
        // Created on the main thread in onCreate, so the overlay-hiding runnable posted to it runs
        // on the UI thread.
        handler = new Handler();
        overlayThread = new OverlayThread();
        // Positions passed here count header rows. Taps on the header are ignored, and the rest
        // are shifted into ShowCity_lists; with one header, position 3 maps to city index 2.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            int headerViewsCount = mListView.getHeaderViewsCount();
            if (position < headerViewsCount) return;
            // The history list is edited and then saved again, so each pick goes to the end of the
            // stored history.
            List<String> cityList = Share.getInstance(this).outHistorySelectorCity();
            LogUtils.e(ShowCity_lists.get(position - headerViewsCount).toString());
            cityList.add(ShowCity_lists.get(position - headerViewsCount).getN());
            for (int i = 0; i < cityList.size(); i++) {
                for (int i1 = i + 1; i1 < cityList.size(); i1++) {
                    if (cityList.get(i).equals(cityList.get(i1))) {
                        cityList.remove(i);
                    }
                }
            }
            Share.getInstance(ActivitySelectCity.this).inPutHistorySelectorCity(cityList);

            Intent intent = new Intent();
            intent.putExtra("lngCityName", ShowCity_lists.get(position - headerViewsCount).getN());
            // List picks send empty coordinates. Only the current-location row sends a real
            // latitude and longitude.
            intent.putExtra("latitude", "");
            intent.putExtra("longitude", "");
            setResult(205, intent);
            finish();
        });
        // initData must run first because it fills the header grids. The location listener started
        // by initGps2 writes into mTvCity, which is in that header.
        initData();
        initGps2();
        initOverlay();
        // The cities must be loaded before the adapter is built at the next step, because the
        // ListAdapter constructor reads ShowCity_lists to build the letter index.
        allCity_lists.addAll(getCityList());
        ShowCity_lists = allCity_lists;

        adapter = new ListAdapter(this);
        // The header is added before the adapter is set, as older platform versions require for
        // ListView headers.
        mListView.addHeaderView(headView);
        mListView.setAdapter(adapter);
        // The search key only hides the keyboard and consumes the action. The actual filtering
        // happens in the text watcher below.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean flag = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                flag = true;
            }
            return flag;
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Resetting to the full list on every change means each filter starts from all
                // cities. Deleting characters can therefore widen the results again.
                ShowCity_lists = allCity_lists;
                if (s.length() > 0) {
                    // The header is hidden while a query is active. The count check keeps it from
                    // being removed twice when more text is typed.
                    if (mListView.getHeaderViewsCount() > 0) mListView.removeHeaderView(headView);
                    ArrayList<City> changecity = new ArrayList();
                    for (int i = 0; i < ShowCity_lists.size(); i++) {
                        // A city matches if its Chinese name contains the query, or if its pinyin
                        // contains the query ignoring case.
                        if (ShowCity_lists.get(i).getN().indexOf(mEditText.getText().toString()) != -1 ||
                                ShowCity_lists.get(i).getPy().toLowerCase().indexOf(mEditText.getText().toString().toLowerCase()) != -1) {
                            changecity.add(ShowCity_lists.get(i));
                        }
                    }
                    // The letter index built by the adapter constructor is not rebuilt here. The
                    // letter listener searches the filtered list directly through indexOfLetter.
                    ShowCity_lists = changecity;
                } else {
                    // An empty query shows the header again. Position 0 of the ListView is then
                    // the header rather than the first city.
                    mListView.addHeaderView(headView);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    //通过gson解析出json文件中的内容
    private ArrayList<City> getCityList() {
        //解析Json文件返回成String类型
        String string = getResources().getString(R.string.citys);
        // json转实体bean类型
        Gson mGson = new Gson();
        // The string resource holds the JSON for a CityModel. Gson maps it to a model whose
        // getCity gives the list of cities.
        CityModel cityModel = mGson.fromJson(string, CityModel.class);
        ArrayList<City> cityList = cityModel.getCity();
        // 用Collections的排序方法,获取首字母排序类
        Collections.sort(cityList, comparator);
        return cityList;
    }

    // Orders cities by plain String comparison of their pinyin, which is case-sensitive, so
    // uppercase letters sort before lowercase ones.
    Comparator comparator = new Comparator<City>() {
        public int compare(City lhs, City rhs) {
            String a = lhs.getPy();
            String b = rhs.getPy();
            int flag = a.compareTo(b);
            if (flag == 0) {
                return a.compareTo(b);
            } else {
                return flag;
            }
        }
    };

    // Appends a fixed set of city names to mHotCityList. It is called once, from initData, so the
    // list is not filled twice.
    public void getHotCity() {
        List<String> city = new ArrayList<>();
        city.add("北京市");
        city.add("上海市");
        city.add("广州市");
        city.add("武汉市");
        city.add("天津市");
        city.add("沈阳市");
        city.add("西安市");
        city.add("南京市");
        city.add("杭州市");
        mHotCityList.addAll(city);
        // This grid is tagged HOT_TYPE, and onItemClick reads mHotCityList for that tag. The
        // tag and that lookup must be changed together.
        mGridAdapter1 = new GridAdapter(this, mHotCityList, this, HOT_TYPE);
        mGridViewHot.setAdapter(mGridAdapter1);
    }

    // Builds the history grid only when stored history exists. Otherwise the whole history section
    // is hidden.
    private void initData() {
        getHotCity();
        mHistoryCityList.addAll(Share.getInstance(ActivitySelectCity.this).outHistorySelectorCity());
        if (mHistoryCityList.size() > 0) {
            mGridAdapter2 = new GridAdapter(this, mHistoryCityList, this, HISTORY_TYPE);
            mGridViewHistory.setAdapter(mGridAdapter2);
            // Makes visible the row that shows the located city; tapping it is handled by the
            // R.id.mLinCity case in onClick.
            mLinCity.setVisibility(View.VISIBLE);
        } else {
            mLinHistoryCity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvCancle:
                finish();
                break;
            case R.id.mLinCity:
                // A located city is returned only after the location listener has set lngCityName.
                // Before that, a tap only shows a toast, and only on API 23 and up.
                if (!lngCityName.equals("")) {
                    List<String> cityList = Share.getInstance(ActivitySelectCity.this).outHistorySelectorCity();
                    cityList.add(lngCityName);
                    for (int i = 0; i < cityList.size(); i++) {
                        for (int i1 = i + 1; i1 < cityList.size(); i1++) {
                            if (cityList.get(i).equals(cityList.get(i1))) {
                                cityList.remove(i);
                            }
                        }
                    }
                    Share.getInstance(ActivitySelectCity.this).inPutHistorySelectorCity(cityList);

                    Intent intent = new Intent();
                    intent.putExtra("lngCityName", lngCityName);
                    // Coordinates are sent as the strings the location listener built from the
                    // last fix.
                    intent.putExtra("latitude", mLatitude);
                    intent.putExtra("longitude", mLongitude);
                    setResult(205, intent);
                    finish();
                } else { // 6.0以上需要动态权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ToastUtil.showToast(ActivitySelectCity.this, "正在定位当前位置...");
                    }
                }
                break;
            // Both shortcuts select position 0, which is the header holding the location and
            // hot-city sections while no query is active.
            case R.id.mTvLocation:
                mListView.setSelection(0);
                break;
            case R.id.mTvHot:
                mListView.setSelection(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay was added directly to the WindowManager in initOverlay, so it has to be
        // removed here or the window outlives the activity.
        if (overlay != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
        }
        // 停止定位服务
        if (null != mLocationClient) {
            // The client sends updates every 2000 ms until it is stopped, so it is stopped and
            // released when the activity goes away.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /* Choose the current geographic location city */
    public void initGPS() {
        mTvCity.setText("正在定位..");
        initGps2();
    }

    @Override
    public void onItemClick(int position, int type) {
        // HOT_TYPE comes from the hot grid and HISTORY_TYPE from the history grid, so each branch
        // reads the list that belongs to the tapped grid.
        if (type == HOT_TYPE) {
            List<String> cityList = Share.getInstance(ActivitySelectCity.this).outHistorySelectorCity();
            // The position is an index into the list behind the tapped grid, so it is read from
            // mHotCityList here and from mHistoryCityList below.
            cityList.add(mHotCityList.get(position));
            for (int i = 0; i < cityList.size(); i++) {
                for (int i1 = i + 1; i1 < cityList.size(); i1++) {
                    if (cityList.get(i).equals(cityList.get(i1))) {
                        cityList.remove(i);
                    }
                }
            }
            Share.getInstance(ActivitySelectCity.this).inPutHistorySelectorCity(cityList);

            Intent intent = new Intent();
            intent.putExtra("lngCityName", mHotCityList.get(position));
            intent.putExtra("latitude", "");
            intent.putExtra("longitude", "");
            setResult(205, intent);
            finish();
        } else if (type == HISTORY_TYPE) {
            List<String> cityList = Share.getInstance(ActivitySelectCity.this).outHistorySelectorCity();
            cityList.add(mHistoryCityList.get(position));
            for (int i = 0; i < cityList.size(); i++) {
                for (int i1 = i + 1; i1 < cityList.size(); i1++) {
                    if (cityList.get(i).equals(cityList.get(i1))) {
                        cityList.remove(i);
                    }
                }
            }
            Share.getInstance(ActivitySelectCity.this).inPutHistorySelectorCity(cityList);

            Intent intent = new Intent();
            intent.putExtra("lngCityName", mHistoryCityList.get(position));
            intent.putExtra("latitude", "");
            intent.putExtra("longitude", "");
            setResult(205, intent);
            finish();
        }
    }



    // Handles touches on the letter sidebar. It scrolls to the first city of the touched letter
    // and shows that letter in the overlay for a short time.
    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters that have no entry in alphaIndexer are ignored entirely, so no scroll and no
            // overlay.
            if (alphaIndexer.get(s) != null) {
                // The position is searched again in ShowCity_lists because a search filter may
                // have moved or removed the letter's cities. A result of -1 stops the jump.
                int position = indexOfLetter(s);
                if (position < 0) return;
                // The header count is added because ListView positions include header rows, while
                // the index comes from the city list.
                mListView.setSelection(position + mListView.getHeaderViewsCount());
                View child = mListView.getChildAt(4);
                if (child != null) mListView.setScrollY(child.getHeight());
                // The overlay shows the touched letter.
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                // Removing the pending hide before posting a new one restarts the timer. During
                // fast sliding the overlay stays visible until 1.5 s after the last letter change.
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }

        /**
         * Linear scan that returns the first city whose getAlpha letter equals s, or -1 when the
         * current list has none.
         */
        private int indexOfLetter(String s) {
            for (int i = 0; i < ShowCity_lists.size(); i++) {
                if (getAlpha(ShowCity_lists.get(i).getPy()).equals(s)) return i;
            }
            return -1;
        }
    }

    // Shows ShowCity_lists as rows. A row displays its letter heading only where a new letter
    // group starts, and the part of the name matching the query is highlighted.
    public class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        final int VIEW_TYPE = 3; // 标签类型的种数

        public ListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            // Rebuilt from whatever ShowCity_lists holds at construction. For pinyins anqing,
            // aomen, beijing this gives A→0 and B→2, with sections[1] left null.
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[ShowCity_lists.size()];
            for (int i = 0; i < ShowCity_lists.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = getAlpha(ShowCity_lists.get(i).getPy());
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr = (i - 1) >= 0 ?
                        getAlpha(ShowCity_lists.get(i - 1).getPy()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(ShowCity_lists.get(i).getPy());
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return ShowCity_lists.size();
        }

        @Override
        public Object getItem(int position) {
            return ShowCity_lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 for the first row when there is no query, and 2 otherwise. Both stay below
            // VIEW_TYPE, as ListView requires the type to be less than the type count.
            if (position == 0 && mEditText.getText().length() == 0) {
                return 0;
            } else {
                return 2;
            }
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            getItemViewType(position);
            ViewHolder holder;
            if (convertView == null) {
                // All row types use the same layout. The ViewHolder keeps the three TextViews so
                // recycled rows skip findViewById.
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.mTvLine = (TextView) convertView.findViewById(R.id.mTvLine);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String n = ShowCity_lists.get(position).getN();
            int start = 0;
            int end = 0;
            char[] split = n.toCharArray();
            int len = mEditText.length();
            // 查找输入内容在城市名中的位置，用于高亮显示
            for (int i = 0; i < split.length; i++) {
                String r = "";
                for (int i1 = i; i1 < i + len; i1++) {
                    if (i1 < split.length) {
                        r = r + split[i1];
                    }
                }
                // Near the end of the name r is shorter than the query and cannot match. With no
                // match, or an empty query, start and end stay 0 and the span colours nothing.
                if (r.equals(mEditText.getText().toString())) {
                    start = i;
                    end = start + len;
                    break;
                }
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(n);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name.setText(spannableStringBuilder);

            String currentStr = getAlpha(ShowCity_lists.get(position).getPy());
            String previewStr = (position - 1) >= 0 ? getAlpha(ShowCity_lists.get(position - 1).getPy()) : " ";
            // The letter heading appears only on the first row of a group, and the divider line on
            // the others. The same getAlpha comparison is used in the constructor, so headings
            // line up with alphaIndexer.
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.mTvLine.setVisibility(View.GONE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
                holder.mTvLine.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
            TextView mTvLine;
        }
    }

    // Not a thread: a Runnable posted to the UI handler that hides the letter overlay.
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    private void initOverlay() {
        // Created invisible and shown only by the letter listener.
        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT
        );
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    // Maps a pinyin to its section letter. "-" becomes "&", blank text or a non-letter first
    // character becomes "#", and otherwise the first letter is uppercased, so beijing gives "B".
    private String getAlpha(String str) {
        String sortStr;
        if (str.equals("-")) {
            sortStr = "&";
        } else if (str == null) {
            sortStr = "#";
        } else if (str.trim().length() == 0) {
            sortStr = "#";
        } else {
            char c = str.trim().substring(0, 1).charAt(0);
            // The pattern is applied to one character, so it only checks whether that character is
            // an ASCII letter.
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher(c + "").matches()) {
                sortStr = (c + "").toUpperCase();
            } else {
                sortStr = "#";
            }
        }
        return sortStr;
    }

    public AMapLocationClient mLocationClient = null;
    // Runs on every location update. An empty city clears lngCityName so the location row cannot
    // return a stale or empty city.
    public AMapLocationListener mLocationListener = aMapLocation -> {
        String mCity = aMapLocation.getCity();
        LogUtils.e(aMapLocation.toString());
        if (mCity == null || mCity.equals("")) {
            lngCityName = "";
            mTvCity.setText("正在定位...");
        } else {
            // Coordinates are turned into strings by concatenation because they are sent as string
            // extras.
            mLatitude = aMapLocation.getLatitude() + "";
            mLongitude = aMapLocation.getLongitude() + "";
            // Each later fix overwrites the city, so a tap returns the most recent one.
            lngCityName = mCity.toString();

            mTvCity.setText(lngCityName);
        }
    };

    public AMapLocationClientOption mLocationOption = null;

    // 用gps定位
    private void initGps2() {
        mLocationClient = new AMapLocationClient(ActivitySelectCity.this);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // 使用高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setSensorEnable(true); // 设置是否使用传感器
        mLocationOption.setInterval(2000); // 设置定位间隔,单位毫秒
        mLocationOption.setNeedAddress(true); // 设置是否返回地址信息
        mLocationOption.setMockEnable(true); // 设置是否允许模拟位置
        mLocationOption.setLocationCacheEnable(false); // 关闭缓存机制

        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    // Builds and starts a separate client only when the given client is null. That client lives
    // only in the parameter, and it sets a 20000 ms HTTP timeout but no interval, unlike initGps2.
    public void setLocaltion(AMapLocationClient mlocationClient, AMapLocationClientOption mLocationOption, AMapLocationListener aMapLocationListener) {
        if (null == mlocationClient) {
            //初始化client
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(aMapLocationListener);
            //设置是否使用传感器
            mLocationOption.setSensorEnable(true);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否允许模拟位置
            mLocationOption.setMockEnable(true);
            //超时时间，单位是毫秒
            mLocationOption.setHttpTimeOut(20000);
            //关闭缓存机制
            mLocationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();//启动定位
        }
    }

    //动态权限的申请
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only PERMISSIONS_REQUEST is handled, and only the first grant result decides the
        // outcome.
        switch (requestCode) {
            case PERMISSIONS_REQUEST:
                //多个权限就有几个grantResult
                int grantResult = grantResults[0];
                if (grantResult == PackageManager.PERMISSION_GRANTED) { //判断是否同意
                    // On grant, location is started again so the header can show the current city.
                    initGPS();
                } else if (grantResult == PackageManager.PERMISSION_DENIED) {
                    // On denial, a dialog offers to open this app's details page in system
                    // settings, where the permission can be switched on by hand.
                    final PublicDialog.Builder builder = new PublicDialog.Builder(this, "未读取到位置的权限,是否去设置中打开权限");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI tells the settings intent which app's details page
                            // to open.
                            Uri uri = Uri.fromParts("package", "com.altator.navigator", null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;
            default:
                break;
        }
    }
}
