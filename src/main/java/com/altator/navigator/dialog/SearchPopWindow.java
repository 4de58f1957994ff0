/*
 * Full-screen popup for finding a destination. Each text edit runs an AMap input-tip query limited
 * to MyApplication.cityName, and the returned tips replace the lower list. Pressing the keyboard
 * search action instead runs a keyword POI search and hands the first page to the static
 * RecycleLocalListener. Before any typing, the lower list shows saved history from Share, and a
 * fixed row of service categories is shown horizontally above it. The owner hears of a submitted
 * keyword (type 1) or a back tap (type 2) through PopuWindowDissListener. All setup, including
 * opening the keyboard, happens in the constructor.
 */
package com.altator.navigator.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.altator.navigator.application.MyApplication;
import com.altator.navigator.contract.HistoryListenr;
import com.altator.navigator.contract.PopuWindowDissListener;
import com.altator.navigator.contract.RecycleLocalListener;
import com.altator.navigator.model.adapter.RecycleHistoryAdapter;
import com.altator.navigator.model.adapter.RecycleLocalAdapter;
import com.altator.navigator.model.adapter.RecycleServerrAdapter;
import com.altator.navigator.model.entity.HistoryInfo;
import com.altator.navigator.utils.KeybordS;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;
import com.altator.navigator.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述	   目的地搜索界面PopWindow
 */

public class SearchPopWindow extends PopupWindow implements Inputtips.InputtipsListener, TextView.OnEditorActionListener, PoiSearch.OnPoiSearchListener, View.OnKeyListener ,HistoryListenr{

    private static final String TAG = "SearchPopWindow";
    public View view;
    private EditText search_text;
    private Context context;
    private RecyclerView recyc_server;
    private RecyclerView recyc_local;
    /**
     * Only 0 gives the search IME action that onEditorAction acts on; the value is also passed to
     * the adapters and the result listener.
     */
    private int type;
    private LinearLayout mLinBottom;
    private PopuWindowDissListener popuWindowDissListener;
    private ImageView mImBack;


    /**
     * Static, so the listener is shared by every instance, and the last one set receives all POI
     * results.
     */
    public static void setsubClickListener(RecycleLocalListener recycleLocalListener) {
        SearchPopWindow.recycleLocalListener = recycleLocalListener;
    }

    /**
     * Must be set before a successful POI search returns, because onPoiSearched calls it without a
     * null check.
     */
    private static RecycleLocalListener recycleLocalListener;//搜索结果集回调

    /**
     * Builds and wires the whole window at once, so the keyboard is requested during construction
     * rather than on show.
     */
    public SearchPopWindow(Context context, int type, PopuWindowDissListener popuWindowDissListener) {
        this.context = context;
        this.type = type;
        this.popuWindowDissListener = popuWindowDissListener;
        initalize();
    }

    private List<String> list_server;

    /**
     * Labels for the horizontal category list; this must run before setRecyclerServer reads
     * list_server.
     */
    private void init() {
        list_server = new ArrayList<>();
        list_server.add("加油站");
        list_server.add("服务区");
        list_server.add("汽车美容店");
        list_server.add("酒吧");
        list_server.add("KTV");
    }


    /**
     * Order matters here. The content view must be set before initWindow puts the key listener on
     * it, and mLinBottom must be looked up before setRecyHistory changes its visibility.
     */
    private void initalize() {
        this.view = LayoutInflater.from(context).inflate(R.layout.activity_search, null);
        this.setContentView(view);
        init();
        initWindow();
        search_text = (EditText) view.findViewById(R.id.search_text);
        if(type == 0){
            search_text.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        }
        else {
            search_text.setImeOptions(EditorInfo.IME_ACTION_NONE);
        }
        //获取焦点  弹出键盘
        search_text.requestFocus();
        KeybordS.openKeybord(search_text, context);
        mLinBottom = (LinearLayout) view.findViewById(R.id.mLinBottom);
        mImBack = (ImageView) view.findViewById(R.id.mImBack);

        // Each edit to the text triggers a new tip query through afterTextChanged.
        wathcer = new MyTextWathcer();
        search_text.addTextChangedListener(wathcer);
        recyc_server = (RecyclerView) view.findViewById(R.id.recyc_server);
        recyc_local = (RecyclerView) view.findViewById(R.id.recyc_local);
        //输入框与键盘回车事件的绑定
        search_text.setOnEditorActionListener(this);

        // The back icon does not dismiss the popup itself; it only reports type 2 with empty text,
        // and the owner decides what to do.
        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popuWindowDissListener.onDismiss("",2);
            }
        });

        // setCompoundDrawables draws with the drawable's own bounds, so they are set first, to a
        // 15dp square.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_search);
        drawable.setBounds(0, 0, Utils.dip2px(context, 15), Utils.dip2px(context, 15));
        search_text.setCompoundDrawables(drawable, null, null, null);
        setRecyclerServer();
        // If reading the history throws, the error is printed and the window still opens, with
        // mLinBottom left as the layout defines it.
        try {
            setRecyHistory();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置历史记录
     * */
    private void setRecyHistory() throws IOException, ClassNotFoundException {
        // Any non-null list, even an empty one, hides mLinBottom and fills recyc_local; only null
        // shows mLinBottom.
        if(Share.getInstance(context).getHistory()!=null){
            mLinBottom.setVisibility(View.GONE);
           List<HistoryInfo> historyInfos = Share.getInstance(context).getHistory();
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyc_local.setLayoutManager(manager);
            RecycleHistoryAdapter adapter = new RecycleHistoryAdapter(context, historyInfos,type,this);
            recyc_local.setAdapter(adapter);
        }else {
            mLinBottom.setVisibility(View.VISIBLE);
            LogUtils.e("历史记录是空的");
        }

    }

    /**
     * Public, so it can be called again to rebuild the category row from list_server.
     */
    public void setRecyclerServer() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyc_server.setLayoutManager(manager);
        RecycleServerrAdapter adapter = new RecycleServerrAdapter(context, list_server);
        recyc_server.setAdapter(adapter);
    }


    /**
     * Replaces whatever adapter recyc_local holds, so tips take the place of history. The context
     * argument is used, not the field.
     */
    public void setRecyclerLocal(Context context, List<Tip> list) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyc_local.setLayoutManager(manager);
        RecycleLocalAdapter adapter = new RecycleLocalAdapter(context, list,type);
        recyc_local.setAdapter(adapter);
    }


    /**
     * Both sizes are MATCH_PARENT, so the popup covers the screen below its anchor. The window
     * must be focusable for the EditText to take keyboard input.
     */
    private void initWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(this);
    }

    public void show(View view) {
        showAsDropDown(view);
    }

    //查询
    public void search(String searchword, String cityCode) {
        // cityCode is not read. The query is restricted to MyApplication.cityName, and results
        // arrive asynchronously in onGetInputtips.
        String city = MyApplication.cityName;
        InputtipsQuery inputQuery = new InputtipsQuery(searchword, city);
        inputQuery.setCityLimit(true);//限制在当前城市
        Inputtips inputTips = new Inputtips(context, inputQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }


    //关键字输入监听方法，输入关键字后会调用此方法返回Tip的数据。
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // The status code is not checked, so each callback replaces the list with whatever list it
        // was given.
        setRecyclerLocal(context, list);

    }

    //设置搜索按钮回调
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        LogUtils.e("onEditorAction: ");
        // Blank or whitespace-only input shows a toast and closes the keyboard without searching.
        // Returning false leaves the event to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (search_text.getText().toString().trim().equals("")) {
                ToastUtil.showToast(context, "请输入字符以后搜索");
                KeybordS.closeKeybord(search_text, context);
            } else {
                LogUtils.e("搜索操作执行");
                KeybordS.closeKeybord(search_text, context);
                query(search_text.getText().toString().trim());
            }
        }
        return false;
    }

    //关键字POI搜索
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    public void query(String key) {
        // The owner is notified with the keyword before the asynchronous search starts, not after
        // it completes.
        popuWindowDissListener.onDismiss(key,1);
        query = new PoiSearch.Query(key, "", MyApplication.cityName);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // Only page 0 is requested, so at most 20 items ever reach the listener.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
        //查询完成以后提供回调在这个接口里面
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only code 1000 with a non-null result is forwarded; any other code or a null result is
        // dropped silently.
        if (i == 1000) {
            if (poiResult != null) {
                // Passes the window type and the whole PoiResult; the other three arguments are
                // always null here.
                recycleLocalListener.onlocalClickListener(type, null, poiResult,null,null);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private MyTextWathcer wathcer;

    //输入框监听事件
    public class MyTextWathcer implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.e(TAG, "beforeTextChanged: " + charSequence.toString());
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.e(TAG, "onTextChanged: " + charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Clearing the box also runs a query, with an empty keyword.
            Log.e(TAG, "afterTextChanged: " + editable.toString());
            search(editable.toString(), null);
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        Log.e(TAG, "onKey: aaaaaaaaaaaaaaaaaaaaa");


        // Returning false leaves every key event unconsumed, so normal handling such as back still
        // applies.
        return false;
    }

    /**
     * Called back by RecycleHistoryAdapter, which received this window as its HistoryListenr; it
     * only shows mLinBottom again.
     */
    @Override
    public void delete() {
        mLinBottom.setVisibility(View.VISIBLE);
    }
}
