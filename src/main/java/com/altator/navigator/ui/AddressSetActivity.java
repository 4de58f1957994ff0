/*
 * Lets the user view and edit a server-side list of saved addresses, where list positions 0 and 1
 * are the home and company slots and later entries can be deleted. initData requests "getAddress"
 * over JSON-RPC, and onResult rebuilds mList from the reply and caches it through Share. Tapping
 * add or a home/company row opens a search overlay. Typing fetches input tips asynchronously,
 * while the search key, a tip row or a history row starts a paged POI search. Picking a tip,
 * history entry or POI records it in history and calls setTargets, which posts "addAddress" or
 * "updateAddress" depending on searchType. The handlers share selectedPosition, searchType,
 * searchEditTextTag and queryPage, so the order in which they are set before the overlay opens
 * matters.
 */
package com.altator.navigator.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.altator.navigator.R;
import com.altator.navigator.application.MyApplication;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.OnItemSelectedListener;
import com.altator.navigator.dialog.PublicDialog;
import com.altator.navigator.gson.Address;
import com.altator.navigator.gson.AddressInfo;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.model.Result;
import com.altator.navigator.java_json_rpc.postmodel.AddAddress;
import com.altator.navigator.java_json_rpc.postmodel.Address_object;
import com.altator.navigator.java_json_rpc.postmodel.DelAddress;
import com.altator.navigator.java_json_rpc.postmodel.UpdateAddress;
import com.altator.navigator.listener.SearchTableListener;
import com.altator.navigator.model.adapter.AddressAdapter2;
import com.altator.navigator.model.adapter.RecycleAdapter;
import com.altator.navigator.model.adapter.SearchTableAdapter;
import com.altator.navigator.model.entity.HistoryInfo;
import com.altator.navigator.model.entity.LatLonPointInfo;
import com.altator.navigator.utils.KeybordS;
import com.altator.navigator.utils.ListViewUtils;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.NetWorkUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddressSetActivity extends BaseActivity implements View.OnClickListener,
        OnItemSelectedListener, SearchTableListener,
        TextView.OnEditorActionListener, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener,
        Result {

    private ImageView mImageViewBack;
    private ImageView searchBack;
    private TextView mTvTitle;
    private MyListView mListView;
    private RelativeLayout mRelAdd;
    private RelativeLayout mRelSearchNetError;
    private LinearLayout searchBottom;
    private TextView mTvPoiResult;
    private TextView mTvSearchNetErrorRefresh;
    //适配器
    private AddressAdapter2 mAdapter;
    /**
     * Backing list for mAdapter; the adapter receives this same instance, so updateAddress refills
     * it in place instead of replacing the reference.
     */
    private List<AddressInfo> mList = new ArrayList<>();

    /**
     * Row chosen in the address list: -1 while adding, 0 for home, 1 for company, and any other
     * value is sent to the server as the index to delete or update.
     */
    private int selectedPosition = -1;
    private String searchKey = "";


    private SearchTableAdapter searchTableAdapter;
    private EditText searchEditText;
    private RecyclerView searchRecyclerView;

    private RelativeLayout mRelIncludeSearch;
    private LinearLayout mLinPoiResultParent;
    private PullToRefreshListView mRecyclerViewPoiResult;


    //poi详细搜索
    public RecycleAdapter recyclerAdapter;

    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;
    private String userId;
    /**
     * Gate for the text watcher; it is set false before the box is cleared programmatically so
     * that setText("") does not reload the history table or start a tip query.
     */
    private boolean searchEditTextTag = true;
    /**
     * Selects the request in setTargets: -1 adds a new address, -2 updates the entry at
     * selectedPosition; other values send nothing.
     */
    private int searchType;
    InputtipsQuery inputquery;

    private String searchName;
    private LatLonPoint latLonPoint;

    //输入框内容变化时刷新搜索提示
    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs only for user typing; programmatic clears happen while searchEditTextTag is
            // false and are ignored here.
            if (searchEditTextTag) {
                searchKey = s.toString().trim();
                // An empty box falls back to the history table rather than querying tips.
                if (s.length() == 0) {
                    try {
                        initSearchTable();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (!NetWorkUtils.getNetStatus(AddressSetActivity.this)) {
                    mRelSearchNetError.setVisibility(View.VISIBLE);
                } else {
                    mRelSearchNetError.setVisibility(View.GONE);
                    inputQuery(searchKey, MyApplication.cityName);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mTvPoiResult = (TextView) findViewById(R.id.mTvPoiResult);
        searchBack = (ImageView) findViewById(R.id.searchBack);
        searchBottom = (LinearLayout) findViewById(R.id.searchBottom);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchRecyclerView = (RecyclerView) findViewById(R.id.searchRecyclerView);
        mRecyclerViewPoiResult = (PullToRefreshListView) findViewById(R.id.mRecyclerViewPoiResult);

        mRelIncludeSearch = (RelativeLayout) findViewById(R.id.mRelIncludeSearch);
        mLinPoiResultParent = (LinearLayout) findViewById(R.id.mLinPoiResultParent);
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mListView = (MyListView) findViewById(R.id.mListView);
        mRelAdd = (RelativeLayout) findViewById(R.id.mRelAdd);
        mRelSearchNetError = (RelativeLayout) findViewById(R.id.mRelSearchNetError);
        mTvSearchNetErrorRefresh = (TextView) findViewById(R.id.mTvSearchNetErrorRefresh);

        // The watcher is attached once here; every later edit to searchEditText passes through it.
        searchEditText.addTextChangedListener(searchTextWatcher);

        mImageViewBack.setOnClickListener(this);
        searchBack.setOnClickListener(this);
        mRelAdd.setOnClickListener(this);
        mTvPoiResult.setOnClickListener(this);
        mTvSearchNetErrorRefresh.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.address_set));

        //初始化适配器
        mAdapter = new AddressAdapter2(mList,this,this);
        // The adapter keeps a reference to mList, so notifyDataSetChanged after clear/addAll is
        // enough to redraw it.
        mListView.setAdapter(mAdapter);
        ListViewUtils.measureListViewWrongHeight(mListView);
        new ListViewUtils().initListView(mRecyclerViewPoiResult,true,true);

        // Starts with no data; onPoiSearched fills it through update once a POI search returns
        // items.
        recyclerAdapter = new RecycleAdapter(this, null, null, null);

        View headerView = LayoutInflater.from(this).inflate(R.layout.poi_result_header,
                null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.poi_result_footer,
                null);
        TextView mTvCancle = (TextView) footerView.findViewById(R.id.mTvCancle);

        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLinPoiResultParent.setVisibility(View.GONE);
            }
        });

        // Header and footer go onto the inner ListView before the adapter is set, which older
        // ListView versions require.
        mRecyclerViewPoiResult.getRefreshableView().addHeaderView(headerView);
        mRecyclerViewPoiResult.getRefreshableView().addFooterView(footerView);
        mRecyclerViewPoiResult.setAdapter(recyclerAdapter);
        mRecyclerViewPoiResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Saves the current page so onPoiSearched can restore it if this search fails;
                // pulling down from page 1 yields 0, which query turns back into 1.
                pageBeforeRefresh = queryPage;
                queryPage--;
                query(searchName);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling up asks for the next page of the last keyword, kept in searchName, not
                // the current box text.
                pageBeforeRefresh = queryPage;
                queryPage++;
                query(searchName);
            }
        });
}

    @Override
    protected void initData() {
        // The lat/lng extras default to 0.0 when absent; this point is later passed to
        // recyclerAdapter with each result page.
        userId = Share.getInstance(this).getUserId();
        latLonPoint = new LatLonPoint(getIntent().getDoubleExtra("lat", 0.0)
                ,getIntent().getDoubleExtra("lng", 0.0));
        // The reply arrives in onResult, or in onApiFail with funname "getAddress".
        netWorkRequest.post("getAddress",Share.getInstance(this).getToken());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack://返回
                finish();
                break;
            case R.id.mRelAdd:

                // Clears the row selection and marks the next pick as a new address (searchType
                // -1), so onlocalClickListener builds name/address from the picked place itself.
                selectedPosition = -1;
                mRelIncludeSearch.setVisibility(View.VISIBLE);
                searchEditTextTag = true;
                searchType = -1;
                try {
                    initSearchTable();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mTvPoiResult:
                mLinPoiResultParent.setVisibility(View.GONE);
                break;
            // Retries whatever the overlay was showing: the history table for an empty box, or a
            // tip query for the typed key, after checking the network again.
            case R.id.mTvSearchNetErrorRefresh:
                if (!NetWorkUtils.getNetStatus(AddressSetActivity.this)) {
                    mRelSearchNetError.setVisibility(View.VISIBLE);
                } else {
                    mRelSearchNetError.setVisibility(View.GONE);

                    // Re-reads the key from the box, because searchKey may be stale if the last
                    // text change happened while searchEditTextTag was false.
                    searchKey = searchEditText.getText().toString().trim();
                    if (searchEditTextTag) {
                        if (searchKey.length() == 0) {
                            try {
                                initSearchTable();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (!NetWorkUtils.getNetStatus(AddressSetActivity.this)) {
                                mRelSearchNetError.setVisibility(View.VISIBLE);
                            } else {
                                mRelSearchNetError.setVisibility(View.GONE);
                                inputQuery(searchKey, MyApplication.cityName);
                            }
                        }
                    }
                }

                break;

            // Hides the overlay without clearing the box, so reopening it shows the old text.
            case R.id.searchBack:
                mRelIncludeSearch.setVisibility(View.GONE);
                KeybordS.closeKeybord(searchEditText, this);

                break;
        }
    }

    @Override
    public void onItemSelected(int position,boolean isChange) {
        // Callbacks with isChange false are ignored.
        if(isChange){
            selectedPosition = position;
            // Rows 0 and 1 open the search overlay in edit mode (-2), so the pick updates the
            // entry at selectedPosition instead of adding one.
            if (position == 0 || position == 1) {//家 公司

                searchEditTextTag = true;
                mRelIncludeSearch.setVisibility(View.VISIBLE);
                searchType = -2;
                try {

                    initSearchTable();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {//删除
                // Any other row asks for confirmation before deletion; selectedPosition is read
                // inside the click handler, so it must not change while the dialog is open.
                PublicDialog.Builder builder =
                        new PublicDialog.Builder(this,
                                "是否删除当前地址");
                // The negative button carries the confirm label and sends the delete request; the
                // positive one only dismisses.
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int which) {

                                 netWorkRequest.post("delAddress",
                                         new DelAddress(Share.getInstance(AddressSetActivity.this).getToken()
                                                 ,selectedPosition));

                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        }
    }

    @Override
    public void onHistoryItemSelected(int position) {
    }

    //设置家、公司地址和新增的地址
    private void setTargets(double lat, double lng,String name1,String name2,int type) {
        // Coordinates are sent as strings by concatenation, e.g. 31.23 becomes "31.23"; the server
        // reply comes back through onResult, which refreshes the list.
        if(type == -1){
           //新增
            netWorkRequest.post("addAddress",
                    new AddAddress(Share.getInstance(this).getToken()
                            ,new Address_object(name1,name2,new Address_object.DetailBean(""+lat,""+lng))));
        }else if(type == -2){
            //编辑
            netWorkRequest.post("updateAddress",
                    new UpdateAddress(Share.getInstance(this).getToken()
                            ,selectedPosition,new Address_object(name1,name2,new Address_object.DetailBean(""+lat,""+lng))
                    ));
        }
    }

    //具体地址详情
    @Override
    public void onlocalClickListener(Tip tip) {

        // The pick is named by slot: for home/company the label is fixed and the tip name becomes
        // the address text, otherwise the tip's own name and address are used.
        double lat = tip.getPoint().getLatitude();
        double lng =tip.getPoint().getLongitude();

        String name1;
        String name2;
        if(selectedPosition==0){//家
            name1 ="家";
            name2=tip.getName();
        }else if(selectedPosition==1){//公司
            name1 ="公司";
            name2=tip.getName();
        }else{
            name1 =tip.getName();
            name2=tip.getAddress();
        }


        mRelIncludeSearch.setVisibility(View.GONE);
        // Turns the text-watcher gate off before clearing the box, so the clear neither reloads
        // history nor queries tips.
        searchEditTextTag = false;
        searchEditText.setText("");
        mLinPoiResultParent.setVisibility(View.GONE);
        // History keeps the place's real name and address even when the saved entry is labelled
        // home or company.
        Share.getInstance(this).putHistory(tip.getName(),tip.getAddress(),
                new LatLonPointInfo(lat,lng));
        setTargets(lat,lng,name1,name2,searchType);
    }

    @Override
    public void onlocalClickListener(PoiResult poiResult) {

    }

    @Override
    public void onlocalClickListener(HistoryInfo historyInfo) {
        // Same flow as the tip case, with name and coordinates taken from the stored history
        // entry.
        mRelIncludeSearch.setVisibility(View.GONE);
        searchEditTextTag = false;
        searchEditText.setText("");
        mLinPoiResultParent.setVisibility(View.GONE);
        String name1;
        String name2;
        if (selectedPosition == 0) {//家
            name1 = "家";
            name2 = historyInfo.getName();
        } else if (selectedPosition == 1) {//公司
            name1 = "公司";
            name2 = historyInfo.getName();
        } else {
            name1 = historyInfo.getName();
            name2 = historyInfo.getAddress();
        }
        double lat = historyInfo.getPoint().getLat();
        double lng = historyInfo.getPoint().getLng();
        // Re-stores the picked entry in history before saving it as a target.
        Share.getInstance(this).putHistory(historyInfo.getName(), historyInfo.getAddress(),
                new LatLonPointInfo(lat, lng));
        setTargets(lat, lng, name1, name2, searchType);
    }

    @Override
    public void onlocalClickListener(PoiItem poiItem) {
        // Same naming rule as the other pick handlers, using the POI title and snippet.
        double lat = poiItem.getLatLonPoint().getLatitude();
        double lng =poiItem.getLatLonPoint().getLongitude();
        LogUtils.e(poiItem.getProvinceName()+"==getProvinceName");
        LogUtils.e(poiItem.getSnippet()+"==getSnippet");
        LogUtils.e(poiItem.getAdName()+"==getAdName");
        LogUtils.e(poiItem.getTitle()+"==getTitle");
        String name1;
        String name2;
        if(selectedPosition==0){//家
            name1 ="家";
            name2=poiItem.getTitle();
        }else if(selectedPosition==1){//公司
            name1 ="公司";
            name2=poiItem.getTitle();
        }else{
            name1 =poiItem.getTitle();
            name2=poiItem.getSnippet();
        }
        mRelIncludeSearch.setVisibility(View.GONE);
        searchEditTextTag = false;
        searchEditText.setText("");
        mLinPoiResultParent.setVisibility(View.GONE);

        // History is written before setTargets, so the pick is kept in history whether or not the
        // server request succeeds.
        Share.getInstance(this).putHistory(poiItem.getTitle(),poiItem.getSnippet(),new LatLonPointInfo(lat,lng));

        setTargets(lat,lng,name1,name2,searchType);
    }

    private void initSearchTable() throws IOException, ClassNotFoundException {
        // Each call re-arms the search key action, focus, keyboard and editor listener, so it is
        // safe to run every time the overlay opens.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.requestFocus();
        KeybordS.openKeybord(searchEditText, this);
        searchEditText.setOnEditorActionListener(this);
        // The adapter is created lazily on first use; later calls only refresh it with the current
        // history and box text.
        if (searchTableAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            searchRecyclerView.setLayoutManager(layoutManager);
            searchTableAdapter = new SearchTableAdapter(
                    null,
                    Share.getInstance(this).getHistory(),
                    this, this);
            searchRecyclerView.setAdapter(searchTableAdapter);
        } else {
            searchTableAdapter.updateTipHistory(null,
                    Share.getInstance(this).getHistory(),
                    false,
                    searchEditText.getText().toString());

        }

        // The bottom area is shown only when there is no stored history at all.
        if (Share.getInstance(this).getHistory() != null) {
            searchBottom.setVisibility(View.GONE);
        } else {
            searchBottom.setVisibility(View.VISIBLE);
            LogUtils.e("历史记录是空的");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A blank box only shows a toast; otherwise the keyboard closes and the search restarts at
        // page 1.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchEditText.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请输入字符以后搜索");
            } else {
                KeybordS.closeKeybord(searchEditText, this);
                queryPage = 1;
                query(searchEditText.getText().toString().trim());
            }
        }
        // Returning false leaves the editor's default handling of the action in place.
        return false;
    }

    @Override
    public void search(String searchKey) {
        // Search requested from the table starts again at page 1, unlike a pull, which steps the
        // page.
        queryPage = 1;
        query(searchKey);
    }

    @Override
    public void deleteHistory() {
        searchBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(boolean isFooter, RelativeLayout relativeLayout, TextView textView,
                            int position) {
        // Searches the box text with whatever queryPage currently holds.
        KeybordS.closeKeybord(searchEditText, this);
        query(searchEditText.getText().toString().trim());
    }

    //查询给定城市给定关键词的Inputips信息
    public void inputQuery(String key, String cityCode) {
        // The request is asynchronous; results come back in onGetInputtips because this activity
        // is registered as the listener.
        inputquery = new InputtipsQuery(key, cityCode);
        inputquery.setCityLimit(false);//不限制在当前城市
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Tips that arrive after the box was emptied are dropped, so they do not replace the
        // history table already shown for an empty box.
        if (!searchKey.equals("")) {
            setRecyclerLocal(list);
        }
    }

    public void setRecyclerLocal(List<Tip> list) {
        // Switches the table from history to tips by passing null history and true.
        searchBottom.setVisibility(View.GONE);
        searchTableAdapter.updateTipHistory(list, null, true,
                searchEditText.getText().toString());
    }

    public void query(String key) {
        // A page below 1 comes only from pulling down on page 1: the page is stepped back to 1 and
        // no search runs, and message 12 ends the refresh spinner later on the main thread rather
        // than inside the refresh callback.
        if (queryPage < 1) {
            queryPage++;
            Message msg = Message.obtain();
            msg.what = 12;
            mHandler.sendMessage(msg);
        } else {
            // Remembering the keyword lets the pull callbacks fetch other pages of the same
            // search.
            searchName = key;
            query = new PoiSearch.Query(key, "", MyApplication.cityName);// 第一个参数表示查询关键字，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域
            query.setPageSize(9);// 设置每页最多返回多少条poiitem
            query.setPageNum(queryPage);// 设置查询页码
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * Current POI result page, starting at 1; pulls move it by one, and onPoiSearched may step it
     * back.
     */
    private int queryPage = 1;

    // Page number held before the last pull moved queryPage.
    private int pageBeforeRefresh = 1;

    /**
     * Handles only message 12, sent by query to end the pull-to-refresh spinner when the page
     * would drop below 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12:
                    mRecyclerViewPoiResult.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

        // 1000 is the search service's success code. Other codes and null results stop the
        // refresh indicator and undo the page step of a pull.
        if (i == AMapException.CODE_AMAP_SUCCESS && null != poiResult) {
            // Page size is 9, so a short page is the last one and only pull-down is allowed; a
            // full page keeps both directions open.
            ArrayList<PoiItem> poiItems = poiResult.getPois();
            if(poiItems.size()<9){
                mRecyclerViewPoiResult.onRefreshComplete();
                mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            }else{
                mRecyclerViewPoiResult.onRefreshComplete();
                mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.BOTH);
            }
            // An empty page undoes the pull-up step, e.g. page 3 pulled to 4 with no items goes
            // back to 3; page 1 stays at 1.
            if (poiItems.size() == 0) {
                if (queryPage > 1) {
                    queryPage--;
                }
            } else {
                // Only a non-empty page shows the result panel and replaces the adapter data,
                // along with the current page number.
                mLinPoiResultParent.setVisibility(View.VISIBLE);
                mRecyclerViewPoiResult.onRefreshComplete();
                recyclerAdapter.update(poiItems, latLonPoint,this,queryPage);
            }
        } else {
            // Restoring pageBeforeRefresh applies only to pulls, because the search key and table
            // searches set the page directly.
            if (mRecyclerViewPoiResult.isRefreshing()) {
                queryPage = pageBeforeRefresh;
            }
            mRecyclerViewPoiResult.onRefreshComplete();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the innermost layer first: the result panel, then the search overlay,
            // and only then the activity.
            if (mLinPoiResultParent.getVisibility() == View.VISIBLE) {
                mLinPoiResultParent.setVisibility(View.GONE);
            } else if (mRelIncludeSearch.getVisibility() == View.VISIBLE) {
                searchEditTextTag = false;
                searchEditText.setText("");
                mRelIncludeSearch.setVisibility(View.GONE);
            } else {
                finish();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each returned entry becomes an AddressInfo, with its string coordinates converted by
     * Utils.stringChangeDouble.
     */
    private void updateAddress(Object result){
        Address address=(Address) result;
        List<AddressInfo> addressInfos = new ArrayList<>();
        // Items follow the server's order, so list positions 0 and 1 are the home and company
        // slots only if the server returns them first.
        for (int i = 0; i <address.getData().size() ; i++) {
            addressInfos.add(new AddressInfo(address.getData().get(i).getName(),
                    address.getData().get(i).getAddress(),
                    Utils.stringChangeDouble(address.getData().get(i).getDetail().getLat()),
                    Utils.stringChangeDouble(address.getData().get(i).getDetail().getLng())));
        }

        // Cleared and refilled in place because the adapter holds this list; the same list is then
        // cached through Share.
        mList.clear();
        mList.addAll(addressInfos);
        Share.getInstance(this).putAddress(mList);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResult(String funname, Object result) {
        // Every successful call is handled by casting its result to Address and rebuilding the
        // list, whatever the function name.
        updateAddress(result)
        ;
        // Only "v20userSendSos" is also passed on to the base class handler.
        switch (funname){

            case "v20userSendSos":

                super.onResult(funname, result);
                break;
        }
    }


    @Override
    public void onApiFail(String funname, JsonRpcException e) {
        int method = -1;
        LogUtils.e(funname +"=interfaceName");
        int code = e.getCode();
        String msg = e.getMessage();

        // These codes are passed to the base class first; the per-function toasts below still run
        // afterwards.
        if(code ==30105||code ==30106||code ==-1||code ==-101||code ==-102){
            super.onApiFail(funname, e);
        }

        // Only getAddress and addAddress failures get a toast here; other function names leave
        // method at -1 and show nothing more.
        switch (funname){
            case "getAddress":
                method = 0;
                break;
            case "addAddress":
                method = 1;
                break;
        }
        switch (method){
            case 0:
                ToastUtil.showToast(AddressSetActivity.this,msg);
                break;
            case 1:
                // For addAddress, only code 30117 shows a toast, the one saying at most five
                // addresses may be added.
                if(e.getCode()==30117) {
                    ToastUtil.showToast(AddressSetActivity.this, "最多添加五个");
                }
                break;

        }
    }
}
