/*
 * Manages a user's saved places, which are fetched with request 42 and shown in a list where
 * positions 0 and 1 are the home and company slots. Selecting a slot starts an edit, and selecting
 * any other row offers to delete it; the add row starts an append. An edit or append opens a
 * search panel with three sources: typing shows AMap input tips, submitting runs a paged POI
 * search shown in a pull-to-refresh list, and an empty box shows the stored history. Picking from
 * any of these stores the place in history and sends save request 40. The reply to a save, like
 * the reply to a delete (44), rebuilds mList and the copy cached in Share. The callbacks share
 * state: selectedPosition and searchType decide what a pick changes, searchEditTextTag gates the
 * text watcher, and queryPage with pageBeforeRefresh tracks paging.
 */
package com.example.ui;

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

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.R;
import com.example.application.MyApplication;
import com.example.base.BaseActivity;
import com.example.contract.OnItemSelectedListener;
import com.example.contract.TargetsContract;
import com.example.dialog.PublicDialog;
import com.example.listener.SearchTableListener;
import com.example.model.adapter.AddressAdapter2;
import com.example.model.adapter.RecycleAdapter;
import com.example.model.adapter.SearchTableAdapter;
import com.example.model.entity.HistoryInfo;
import com.example.model.entity.LatLonPointInfo;
import com.example.model.entity.SetTargetsModel;
import com.example.model.entity.TargetsModel;
import com.example.model.entity.netentity.AddressInfo;
import com.example.model.entity.netentity.TargetsInfo;
import com.example.presenter.TargetsPresenter;
import com.example.utils.KeybordS;
import com.example.utils.ListViewUtils;
import com.example.utils.LogUtils;
import com.example.utils.MapUtil;
import com.example.utils.Share;
import com.example.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddressSetActivity extends BaseActivity implements View.OnClickListener, OnItemSelectedListener,
        TargetsContract.View, SearchTableListener, TextView.OnEditorActionListener, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener
{

    //创建List对象，存放地址数据
    private List<AddressInfo> mList = new ArrayList<>();
    /**
     * Adapter over mList; it reports row taps back through onItemSelected.
     */
    private AddressAdapter2 mAdapter;
    private MyListView mListView;
    private RelativeLayout mRelAdd;
    private TextView mTvTitle;
    private ImageView mImageViewBack;

    //定义点击位置
    private int selectedPosition = -1;
    /**
     * Sends the get, save and delete requests, whose replies arrive in onResult keyed by request
     * code.
     */
    private TargetsPresenter targetsPresenter;
    private String userId;
    private RelativeLayout mRelIncludeSearch;

    private LinearLayout searchBottom;
    private EditText searchEditText;
    private RecyclerView searchRecyclerView;
    private SearchTableAdapter searchTableAdapter;
    /**
     * Last trimmed text seen by the watcher. onGetInputtips drops tips while it is empty, so tips
     * that arrive after the box is cleared are not shown.
     */
    private String searchKey = "";

    //判断是输入框的首页还是搜索结果
    private boolean searchEditTextTag = true;
    /**
     * -1 means the next pick appends a new entry and -2 means it replaces the entry at
     * selectedPosition; setTargets reads it to pick the index it sends.
     */
    private int searchType;
    private LinearLayout mLinPoiResultParent;
    private PullToRefreshListView mRecyclerViewPoiResult;
    private TextView mTvPoiResult;
    public RecycleAdapter recyclerAdapter;
    /**
     * Built from the "lat"/"lng" intent extras in initData and passed with each result page to
     * recyclerAdapter.update.
     */
    private LatLonPoint latLonPoint;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_address_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        mTvPoiResult = (TextView) findViewById(R.id.mTvPoiResult);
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

        searchEditText.addTextChangedListener(searchTextWatcher);

        mImageViewBack.setOnClickListener(this);
        mTvPoiResult.setOnClickListener(this);
        mRelAdd.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.address_set));
        mAdapter = new AddressAdapter2(mList, this, this);
        mListView.setAdapter(mAdapter);
        ListViewUtils.measureListViewWrongHeight(mListView);

        //初始化下拉刷新列表基本属性
        ListViewUtils listViewUtils = new ListViewUtils();
        listViewUtils.initListView(mRecyclerViewPoiResult, true, true);
        //初始化自定义Adapter
        recyclerAdapter = new RecycleAdapter(this, null, null, null);

        View headView = LayoutInflater.from(this).inflate(R.layout.poi_result_header, null);
        View footView = LayoutInflater.from(this).inflate(R.layout.poi_result_footer, null);

        TextView tvCancle = (TextView) footView.findViewById(R.id.mTvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The footer's cancel hides the whole POI result panel but keeps the search panel
                // open.
                mLinPoiResultParent.setVisibility(View.GONE);
            }
        });
        //显示头
        mRecyclerViewPoiResult.getRefreshableView().addHeaderView(headView);
        //显示底
        mRecyclerViewPoiResult.getRefreshableView().addFooterView(footView);
        //加载Adapter
        mRecyclerViewPoiResult.setAdapter(recyclerAdapter);

        //设置刷新时的操作
        mRecyclerViewPoiResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // A pull-down moves to the previous page. The old page is saved first so that a
                // failed search can restore it, and query() bounces a page of 0 back to 1.
                pageBeforeRefresh = queryPage;
                queryPage--;
                query(searchName);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // A pull-up requests the next page; onPoiSearched steps back if that page comes
                // back empty.
                pageBeforeRefresh = queryPage;
                queryPage++;
                query(searchName);
            }
        });

    }


    private String searchName;
    private int queryPage = 1;
    // Page number held before the last pull moved queryPage.
    private int pageBeforeRefresh = 1;
    //原始查询（页数、内容）
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    /**
     * Message 12 is posted by query() when a pull-down would go below page 1, so the refresh
     * spinner is ended from a posted message instead of inside the refresh callback that started
     * it.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 12)
                mRecyclerViewPoiResult.onRefreshComplete();
        }
    };

    @Override
    protected void initData()
    {
        targetsPresenter = new TargetsPresenter(this);
        userId = Share.getInstance(this).getUserId();
        // Request 42 loads the saved places; the reply fills mList in onResult.
        targetsPresenter.getTargets(userId, 42);

        // Missing extras default to 0, giving a point at 0,0.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lng = getIntent().getDoubleExtra("lng", 0);

        latLonPoint = new LatLonPoint(lat, lng);

    }

    @Override
    public void onResult(int requestCode, String parseResult)
    {
        switch (requestCode)
        {
            case 40://保存
                setTargets(parseResult);
                break;
            case 42:
                // Appends to mList without clearing it, so this expects to run once on an empty
                // list, as the call from initData does.
                TargetsModel targetsModel = MapUtil.getGson(this).fromJson(parseResult, TargetsModel.class);
                if (targetsModel.getErrcode() == 0)
                {
                    List<TargetsModel.DataBean> beans = targetsModel.getData();
                    // With no saved places, two blank slots for 家 and 公司 are added so that
                    // positions 0 and 1 always exist for editing.
                    if (beans.size() == 0)
                    {
                        AddressInfo addressInfo1 = new AddressInfo("家", "");
                        AddressInfo addressInfo2 = new AddressInfo("公司", "");
                        mList.add(addressInfo1);
                        mList.add(addressInfo2);
                        // The list is cached in Share so other screens can read the places without
                        // another request.
                        Share.getInstance(this).putAddress(mList);
                        mAdapter.notifyDataSetChanged();
                    } else
                    {
                        for (int i = 0; i < beans.size(); i++)
                        {
                            // A bean without a detail is an empty slot. Only index 0 or 1 gets a
                            // placeholder, so a detail-less bean at a later index is dropped. For
                            // example, beans [no detail, with detail, no detail] give mList = [家
                            // placeholder, second bean].
                            if (beans.get(i).getDetail() == null)
                            {
                                if (i == 0)
                                {
                                    AddressInfo addressInfo2 = new AddressInfo("家", "");
                                    mList.add(addressInfo2);
                                } else if (i == 1)
                                {
                                    AddressInfo addressInfo1 = new AddressInfo("公司", "");
                                    mList.add(addressInfo1);
                                }
                            } else
                            {
                                AddressInfo addressInfo = new AddressInfo(beans.get(i).getName(), beans.get(i).getAddress(), beans.get(i).getDetail().getLat(), beans.get(i).getDetail().getLng());
                                mList.add(addressInfo);
                            }
                        }
                        Share.getInstance(this).putAddress(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else
                {
                    // On a server error the list is left unchanged and the server message is
                    // shown.
                    ToastUtil.showToast(this, targetsModel.getMessage());
                }
                break;
            case 44://删除
                setTargets(parseResult);
                break;
        }
    }

    @Override
    public void onApiFail(int requestCode, String errResponse)
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mRelAdd:
                //设置添加地址
                selectedPosition = -1;
                mRelIncludeSearch.setVisibility(View.VISIBLE);
                // The watcher is re-enabled here because closing the panel turned it off.
                searchEditTextTag = true;
                // searchType -1 makes the next pick append at index mList.size(). selectedPosition
                // -1 makes the pick take the place's own name as its tag instead of 家 or 公司.
                searchType = -1;
                try
                {
                    // initSearchTable declares the checked exceptions of the history read; they
                    // are only logged, and the panel stays open.
                    initSearchTable();
                } catch (IOException e)
                {
                    e.printStackTrace();
                } catch (ClassNotFoundException e)
                {
                    e.printStackTrace();
                }
                break;
            case R.id.mTvPoiResult:
                mLinPoiResultParent.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Handles the replies to save (40) and delete (44). The "result" field is taken as the
     * complete current list, so mList is cleared before it is rebuilt with the same placeholder
     * rules as the initial load.
     */
    private void setTargets(String json)
    {
        SetTargetsModel model = MapUtil.getGson(this).fromJson(json, SetTargetsModel.class);
        if (model.getErrcode() == 0)
        {
            List<SetTargetsModel.ResultBean> beans = model.getResult();
            if (beans.size() == 0)
            {
                mList.clear();
                AddressInfo addressInfo1 = new AddressInfo("家", "");
                AddressInfo addressInfo2 = new AddressInfo("公司", "");
                mList.add(addressInfo1);
                mList.add(addressInfo2);
                Share.getInstance(this).putAddress(mList);
                mAdapter.notifyDataSetChanged();
            } else
            {
                mList.clear();
                for (int i = 0; i < beans.size(); i++)
                {
                    // The rule matches the initial load: detail-less beans become placeholders
                    // only at index 0 or 1.
                    if (beans.get(i).getDetail() == null)
                    {
                        if (i == 0)
                        {
                            AddressInfo addressInfo2 = new AddressInfo("家", "");
                            mList.add(addressInfo2);
                        } else if (i == 1)
                        {
                            AddressInfo addressInfo1 = new AddressInfo("公司", "");
                            mList.add(addressInfo1);
                        }
                    } else
                    {
                        AddressInfo addressInfo = new AddressInfo(beans.get(i).getName(), beans.get(i).getAddress(), beans.get(i).getDetail().getLat(), beans.get(i).getDetail().getLng());
                        mList.add(addressInfo);
                    }
                }
                Share.getInstance(this).putAddress(mList);
                mAdapter.notifyDataSetChanged();
            }
        } else
        {
            // A failed save or delete only shows the server message; mList keeps its previous
            // content.
            ToastUtil.showToast(this, model.getMessage());
        }
    }

    @Override
    public void onItemSelected(int position, boolean isSelected)
    {
        if (isSelected)
        {
            // The position is stored because the later pick or the delete dialog reads
            // selectedPosition rather than a parameter.
            selectedPosition = position;
            //设置修改地址
            if (position == 0 || position == 1)
            {
                searchEditTextTag = true;
                mRelIncludeSearch.setVisibility(View.VISIBLE);
                // -2 makes the coming pick overwrite the slot at selectedPosition.
                searchType = -2;
                try
                {
                    initSearchTable();
                } catch (IOException e)
                {
                    e.printStackTrace();
                } catch (ClassNotFoundException e)
                {
                    e.printStackTrace();
                }
            } else
            {
                //设置删除地址
                PublicDialog.Builder builder = new PublicDialog.Builder(this, "是否删除当前地址");
                // The negative button carries the confirm label and sends the delete; the positive
                // button is the cancel.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                        TargetsInfo.TargetsInfoData data = null;
                        // The delete sends the row index as a string with code 44 and no data; its
                        // reply is handled in onResult case 44.
                        TargetsInfo targetsInfo = new TargetsInfo(userId, selectedPosition + "", 44, data);
                        targetsPresenter.deleteTargets2(targetsInfo);
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }
    }

    /**
     * Builds a save request. The index is mList.size() when appending, so with 3 entries the new
     * one is sent as "3". When replacing, the index is selectedPosition.
     */
    private void setTargets(int getCode, double lat, double lng, String name, String address, int searchType)
    {
        TargetsInfo targetsInfo = null;
        TargetsInfo.TargetsInfoData.Detail detail = new TargetsInfo.TargetsInfoData.Detail(lat, lng);
        TargetsInfo.TargetsInfoData data = new TargetsInfo.TargetsInfoData(name, address, detail);
        if (searchType == -1)
        {
            //新增地址
            targetsInfo = new TargetsInfo(userId, mList.size() + "", getCode, data);
        } else if (searchType == -2)
        {
            //修改地址
            targetsInfo = new TargetsInfo(userId, selectedPosition + "", getCode, data);
        }
        targetsPresenter.setTargets(targetsInfo);
    }


    /**
     * Slots 0 and 1 keep the fixed tags 家/公司 and store the tip name as the address; any other pick
     * uses the tip name as the tag and the tip address as the address.
     */
    @Override
    public void onlocalClickListener(Tip poi)
    {
        double lat = poi.getPoint().getLatitude();
        double lng = poi.getPoint().getLongitude();

        String tag;
        String address;
        if (selectedPosition == 0)
        {
            tag = "家";
            address = poi.getName();
        } else if (selectedPosition == 1)
        {
            tag = "公司";
            address = poi.getName();
        } else
        {
            tag = poi.getName();
            address = poi.getAddress();
        }

        // searchEditTextTag is cleared before setText(""). Without that, the watcher would see
        // empty text and call initSearchTable, which refocuses the box and opens the keyboard
        // again.
        mRelIncludeSearch.setVisibility(View.GONE);
        searchEditTextTag = false;
        searchEditText.setText("");
        mLinPoiResultParent.setVisibility(View.GONE);

        // Each pick is stored in history so it shows up the next time the box is empty.
        Share.getInstance(this).putHistory(poi.getName(), poi.getAddress(), new LatLonPointInfo(lat, lng));

        // Code 40 marks this as a save; the server's reply rebuilds the list through onResult case
        // 40.
        setTargets(40, lat, lng, tag, address, searchType);
    }

    @Override
    public void onlocalClickListener(HistoryInfo history)
    {
        //隐藏输入界面
        mRelIncludeSearch.setVisibility(View.GONE);
        // The flag is cleared before the text so the watcher ignores the reset, the same as for a
        // tip pick.
        searchEditTextTag = false;
        searchEditText.setText("");
        mLinPoiResultParent.setVisibility(View.GONE);

        String tag;
        String address;
        if (selectedPosition == 0)
        {
            tag = "家";
            address = history.getName();
        } else if (selectedPosition == 1)
        {
            tag = "公司";
            address = history.getName();
        } else
        {
            tag = history.getName();
            address = history.getAddress();
        }

        double lat = history.getPoint().getLat();
        double lng = history.getPoint().getLng();

        // The history entry is written again with the same name, address and point.
        Share.getInstance(this).putHistory(history.getName(), history.getAddress(), new LatLonPointInfo(lat, lng));

        setTargets(40, lat, lng, tag, address, searchType);
    }

    @Override
    public void onlocalClickListener(PoiItem poi)
    {
        // For a POI, the title and snippet play the roles of a tip's name and address.
        double lat = poi.getLatLonPoint().getLatitude();
        double lng = poi.getLatLonPoint().getLongitude();

        LogUtils.e(poi.getProvinceName() + "==getProvinceName");
        LogUtils.e(poi.getSnippet() + "==getSnippet");
        LogUtils.e(poi.getAdName() + "==getAdName");
        LogUtils.e(poi.getTitle() + "==getTitle");

        String tag;
        String address;
        if (selectedPosition == 0)
        {
            tag = "家";
            address = poi.getTitle();
        } else if (selectedPosition == 1)
        {
            tag = "公司";
            address = poi.getTitle();
        } else
        {
            tag = poi.getTitle();
            address = poi.getSnippet();
        }

        mRelIncludeSearch.setVisibility(View.GONE);
        searchEditTextTag = false;
        searchEditText.setText("");
        mLinPoiResultParent.setVisibility(View.GONE);

        // History keeps the POI title and snippet, whatever tag the saved entry gets.
        Share.getInstance(this).putHistory(poi.getTitle(), poi.getSnippet(), new LatLonPointInfo(lat, lng));

        setTargets(40, lat, lng, tag, address, searchType);

    }

    @Override
    public void onlocalClickListener(PoiResult poiResult)
    {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i)
    {

        // 1000 is the success code of the AMap search API; other codes end the refresh and undo
        // the page step of a pull.
        if (i == 1000)
        {
            if (poiResult != null)
            {
                ArrayList<PoiItem> poiItems = poiResult.getPois();

                // The page size is 9, so fewer than 9 items means this is the last page and
                // pull-up is turned off. For example, page 3 with 4 items leaves pull-down only,
                // while a full 9 keeps both directions.
                if (poiItems.size() < 9)
                {
                    mRecyclerViewPoiResult.onRefreshComplete();
                    mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                } else
                {
                    mRecyclerViewPoiResult.onRefreshComplete();
                    mRecyclerViewPoiResult.setMode(PullToRefreshBase.Mode.BOTH);
                }

                if (poiItems.size() == 0)
                {
                    // An empty page steps queryPage back so the next pull-up asks for the same
                    // page number again; the list keeps showing the previous page. For example, a
                    // pull-up to page 3 that returns nothing leaves queryPage at 2.
                    if (queryPage > 1)
                        queryPage--;
                } else
                {
                    mLinPoiResultParent.setVisibility(View.VISIBLE);
                    mRecyclerViewPoiResult.onRefreshComplete();
                    // The adapter replaces its rows with this page and is told the page number.
                    recyclerAdapter.update(poiItems, latLonPoint, this, queryPage);
                }

            }
        } else
        {
            // Only a search started by a pull is rolled back; a keyboard or history search has
            // already set page 1.
            if (mRecyclerViewPoiResult.isRefreshing())
                queryPage = pageBeforeRefresh;
            mRecyclerViewPoiResult.onRefreshComplete();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i)
    {

    }

    /**
     * Sets the search action on the keyboard, focuses the box and opens the keyboard. The adapter
     * is built on the first call with the stored history; later calls refresh that adapter with
     * the history and no tips.
     */
    private void initSearchTable() throws IOException, ClassNotFoundException
    {
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.requestFocus();

        KeybordS.openKeybord(searchEditText, AddressSetActivity.this);


        searchEditText.setOnEditorActionListener(this);


        if (searchTableAdapter == null)
        {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            searchRecyclerView.setLayoutManager(manager);
            searchTableAdapter = new SearchTableAdapter(null, Share.getInstance(this).getHistory(), this, this);
            searchRecyclerView.setAdapter(searchTableAdapter);
        } else
        {
            searchTableAdapter.updateTipHistory(null, Share.getInstance(this).getHistory(), false);
        }

        // searchBottom is shown only when Share returns null for the history; any non-null
        // history, even an empty one, hides it.
        if (Share.getInstance(this).getHistory() != null)
        {
            searchBottom.setVisibility(View.GONE);
        } else
        {
            searchBottom.setVisibility(View.VISIBLE);
            LogUtils.e("历史记录是空的");
        }


    }

    @Override
    public void search(String keyword)
    {
        // A new keyword always starts from page 1.
        queryPage = 1;
        query(keyword);
    }

    @Override
    public void deleteHistory()
    {
        // After the history is cleared, the area below the history is shown again.
        searchBottom.setVisibility(View.VISIBLE);
    }


    InputtipsQuery inputquery;

    /**
     * The first argument is the typed text and the second is a city, which afterTextChanged passes
     * as MyApplication.cityName. setCityLimit(false) allows tips from outside that city.
     */
    public void inputQuery(String keyword, String newText)
    {

        inputquery = new InputtipsQuery(keyword, newText);
        inputquery.setCityLimit(false);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i)
    {
        // Tips for a box that is now empty are ignored, so a late reply cannot cover the history
        // list.
        if (!searchKey.equals(""))
            setRecyclerLocal(list);
    }

    public void setRecyclerLocal(List<Tip> list)
    {
        // The adapter switches to tip mode with the new tips and no history.
        searchBottom.setVisibility(View.GONE);
        searchTableAdapter.updateTipHistory(list, null, true);
    }

    public void query(String text)
    {

        //防止页码为0
        if (queryPage < 1)
        {
            queryPage++;
            Message msg = Message.obtain();
            msg.what = 12;
            mHandler.sendMessage(msg);
        } else
        {
            // searchName is kept so that later pulls can query the same text on other pages.
            searchName = text;
            query = new PoiSearch.Query(text, "", MyApplication.cityName);
            // This page size of 9 is the threshold onPoiSearched uses to spot the last page.
            query.setPageSize(9);
            query.setPageNum(queryPage);
            // A new PoiSearch is made for each query, and its result arrives in onPoiSearched.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }


    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            // Blank or whitespace-only input shows a prompt and sends no search.
            if (searchEditText.getText().toString().trim().equals(""))
            {
                ToastUtil.showToast(this, "请输入字符以后搜索");
            } else
            {
                KeybordS.closeKeybord(searchEditText, this);
                queryPage = 1;
                query(searchEditText.getText().toString().trim());
            }
        }
        // Returning false lets the editor's default action handling still run.
        return false;
    }

    TextWatcher searchTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // While the flag is false, text changes made in code are ignored, such as clearing the
            // box on close.
            if (!searchEditTextTag)
                return;
            searchKey = s.toString().trim();
            // The length check uses the raw text, so whitespace-only input goes to inputQuery with
            // an empty keyword. searchKey is then empty, so onGetInputtips drops those tips.
            if (s.length() == 0)
            {
                try
                {
                    initSearchTable();
                } catch (IOException e)
                {
                    e.printStackTrace();
                } catch (ClassNotFoundException e)
                {
                    e.printStackTrace();
                }
            } else
                inputQuery(s.toString().trim(), MyApplication.cityName);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back closes the innermost open layer first: the POI results, then the search panel, and
        // only then the activity. The key is consumed in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (mLinPoiResultParent.getVisibility() == View.VISIBLE)
            {
                mLinPoiResultParent.setVisibility(View.GONE);
                return true;
            } else if (mRelIncludeSearch.getVisibility() == View.VISIBLE)
            {
                searchEditTextTag = false;
                searchEditText.setText("");
                mRelIncludeSearch.setVisibility(View.GONE);
                return true;
            } else
            {
                finish();
                return true;
            }
        } else
            return super.onKeyDown(keyCode, event);
    }
}
