/*
 * Lists historical alarms in a pull-to-refresh list, loading them from "appDataUp" in pages of 10.
 * Each response appends its rows to the list shared with the adapter, advances page, and posts
 * message 0 so the handler can end the refresh indicator. A failed request also posts message 0,
 * so the indicator stops either way. A pull asks for the page after the last one received.
 */
package com.altator.navigator.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.postmodel.AppDataUp;
import com.altator.navigator.model.adapter.HistoricalAdapter;
import com.altator.navigator.model.entity.netentity.HistoricalListModel;
import com.altator.navigator.utils.ListViewUtils;
import com.altator.navigator.utils.Share;

import java.util.ArrayList;
import java.util.List;

public class HistoricalAlarmActivity extends BaseActivity {

    private PullToRefreshListView historical_list;
    /**
     * The adapter holds this same list, so rows added here appear after notifyDataSetChanged. Rows
     * are only appended, never cleared.
     */
    private List<HistoricalListModel.DataBean> historicalListModels = new ArrayList<>();
    /**
     * Index of the next page to request. It goes up by one on every successful response.
     */
    private int page = 0;
    private HistoricalAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_historical_alarm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        historical_list = (PullToRefreshListView) findViewById(R.id.historical_list);
        new ListViewUtils().initListView(historical_list,true);
        adapter = new HistoricalAdapter(this,historicalListModels);
        historical_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The initial request is page 0 with size 10. Later pages are requested from onRefresh
        // using page.
        netWorkRequest.post("appDataUp",new AppDataUp(0,10, Share.getInstance(this).getToken()));
        historical_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // page has already been incremented by earlier responses. After the first response
                // page is 1, so the first pull asks for page 1, the one after page 0.
                netWorkRequest.post("appDataUp",new AppDataUp(page,10, Share.getInstance(HistoricalAlarmActivity.this).getToken()));
            }
        });

        historical_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * A Handler built with no looper argument uses the looper of the thread that created it, here
     * the activity's thread. onRefreshComplete therefore runs there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    historical_list.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    public void onResult(String interfaceName, Object result) {
        super.onResult(interfaceName, result);
        // page advances on every response, even an empty one. After two responses the next pull
        // asks for page 2.
        page++;
        // The cast assumes every result is a HistoricalListModel. This screen posts only
        // "appDataUp".
        historicalListModels.addAll(((HistoricalListModel)result).getData());
        adapter.notifyDataSetChanged();
        Message message = new Message();
        message.what = 0;
        mHandler.sendMessage(message);
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        // Posts the same message as onResult so a failed pull still stops the refresh animation.
        super.onApiFail(interfaceName, jsonRpcException);
        Message message = new Message();
        message.what = 0;
        mHandler.sendMessage(message);

    }
}
