/*
 * Shows a two-column, paged grid of recorded images and videos fetched from the media server for
 * the first stored vehicle. initData builds the adapter over mList and requests page 0, and each
 * successful reply in onResult appends to mList and advances page. The footer tap, pull-to-refresh
 * and a return from SearchPlayerActivity all call getData with the current filter fields (dev,
 * stm, etm, playerType). Refresh and a new search first reset page to 0 and empty mList, so items
 * from an old filter never mix with new ones. Tapping a tile hands the whole loaded list and its
 * index to PlayerActivity.
 */
package com.altator.navigator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.jiecao.JCVideoPlayer;
import com.altator.navigator.listener.PlayerLoadListener;
import com.altator.navigator.model.adapter.PlayerRecycleAdapter;
import com.altator.navigator.model.entity.PlayerModel;
import com.altator.navigator.model.entity.netentity.PlayerInfo;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * 个人中心 视频回放
 */

public class MyVideoActivity extends BaseActivity implements View.OnClickListener, PlayerLoadListener {
    /**
     * Index of the next page to request; it is raised only after a successful reply, so a failed
     * request is retried with the same index.
     */
    private int page = 0;//当前页数 0是第一页
    /**
     * Item count reported by the server in the latest successful reply; onItemClick compares it
     * with mList.size() to decide whether the footer offers more.
     */
    private int total;//总条数
    /**
     * The adapter renders this same list instance, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<PlayerModel.ResultBean.DataBean> mList = new ArrayList<>();
    private ImageView mImTitleRight;
    private ImageView mImageViewBack;
    private RecyclerView mRecyclerView;
    private PlayerRecycleAdapter mAdapter;
    private TextView mTvLoad;
    private int playerType;//搜索类型 0=全部，1=图片，2=视频
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Overwritten in initData from the stored vehicles and in onActivityResult from the search
     * screen.
     */
    private String dev = "";//设备序列号
    /**
     * Stays 0 until a search sets it; getData sends no date range while both stm and etm are 0.
     */
    private long stm;//开始时间
    private long etm;//结束时间
    /**
     * Subscription of the request in flight; it is replaced on each getData call and disposed in
     * onDestroy.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mRefreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mImTitleRight = (ImageView) findViewById(R.id.mImTitleRight);
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mImTitleRight.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);

        //设置刷新控件监听
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from the first page with the current filter; the list is emptied first
                // because onResult appends rather than replaces.
                page = 0;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                getData(new PlayerInfo(44, dev, page, stm, etm, playerType));
            }
        });
    }

    @Override
    protected void initData() {
        // If the stored vehicle list is empty, dev keeps the value it already had.
        if (Share.getInstance(this).readVehicle()!=null){
            if (Share.getInstance(this).readVehicle().size()>0){
                //目前只取一台车，list集合的第一个
                dev = Share.getInstance(this).readVehicle().get(0).getSerial_number();
            }
        }else {
            dev = "";
        }


        //设置recycleView的样式，这里是网格布局，将网格平分成两列，默认垂直，默认顺序
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        //设置适配器
        mAdapter = new PlayerRecycleAdapter(this, mList, this);
        mRecyclerView.setAdapter(mAdapter);
        //添加脚布局
        mAdapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.player_footer_layout, null));
        getData(new PlayerInfo(44, dev, page, stm, etm, playerType));
    }

    /**
     * Asks the media server for the page that info names; the reply goes to
     * onResult(info.getType(), body). A filter left at 0 (no dates, all types) is not sent.
     */
    private void getData(final PlayerInfo info) {
        ApiService apiService = HttpServiceManager.create(ApiService.class);
        Observable<ResponseBody> call;
        // Both bounds must be 0 to drop the date range; if only one is set, both are sent.
        // Example: stm=0, etm=0 and playerType=2 call getImageVideoList(dev, page, 2).
        if (info.getStm() == 0 && info.getEtm() == 0) {
            call = info.getPlayerType() == 0 ? apiService.getImageVideoList(info.getDev(), info.getPage())
                    : apiService.getImageVideoList(info.getDev(), info.getPage(), info.getPlayerType());
        } else {
            call = info.getPlayerType() == 0 ? apiService.getImageVideoList(info.getDev(), info.getPage(), info.getStm(), info.getEtm())
                    : apiService.getImageVideoList(info.getDev(), info.getPage(), info.getStm(), info.getEtm(), info.getPlayerType());
        }
        // Cancelling the previous call means only the latest request's reply reaches onResult, so
        // a slow earlier page cannot be appended after a refresh.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = call.compose(RxHelper.<ResponseBody>rxSchedulerHelper())
                .subscribe(body -> onResult(info.getType(), body.string()), throwable -> {
                    mRefreshLayout.setRefreshing(false);
                    ToastUtil.showToast(this, getString(R.string.network_error));
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any inline video player so playback does not continue behind another screen.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImTitleRight:
                Bundle bundle = new Bundle();
                bundle.putString("dev", dev);
                bundle.putInt("playerType", playerType);
                bundle.putLong("stm", stm);
                bundle.putLong("etm", etm);
                // Request code 201 is matched in onActivityResult, and the current filter is
                // passed so the search screen can start from it.
                startActivityForResult(new Intent(this, SearchPlayerActivity.class).putExtras(bundle), 201);
                break;
            case R.id.mImageViewBack:
                finish();
                break;
        }
    }

    //回掉方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for request 201 applies a new filter; any other return leaves the
        // list untouched.
        if (data != null && requestCode == 201 && resultCode == 200) {
            dev = data.getStringExtra("dev");
            // If the search screen omits a bound, the current time is used, which is nonzero and
            // therefore causes a date range to be sent.
            stm = data.getLongExtra("stm", System.currentTimeMillis());
            etm = data.getLongExtra("etm", System.currentTimeMillis());
            LogUtils.e(stm + "=======stm");
            LogUtils.e(etm + "=======etm");
            playerType = data.getIntExtra("type", 0);

            //加载数据之前先把原始数据清空
            mList.clear();
            mAdapter.notifyDataSetChanged();
            page = 0;
            //重新赋值查找
            getData(new PlayerInfo(44, dev, page, stm, etm, playerType));
        }
    }


    @Override
    public void onResult(int type, String data) {
        switch (type) {
            //获取视频数据
            case 44:
                PlayerModel playerModel = new Gson().fromJson(data, PlayerModel.class);
                int code = playerModel.getErrcode();
                // Errcode 0 is the success case; any other value goes to checkLoginState with the
                // server message.
                if (code == 0) {
                    total = playerModel.getResult().getTotal();
                    page++;
                    mList.addAll(playerModel.getResult().getData());
                    mRefreshLayout.setRefreshing(false);
                    mAdapter.notifyDataSetChanged();
                    // mTvLoad is null until the footer has been tapped once, so the first page
                    // load skips this step.
                    if (mTvLoad != null) {
                        mTvLoad.setTextColor(getResources().getColor(R.color.main_color));
                        mTvLoad.setText("轻按加载更多");
                    }
                } else {
                    mRefreshLayout.setRefreshing(false);
                    checkLoginState(playerModel.getErrcode(), playerModel.getMessage());
                }
                break;
        }
    }


    @Override
    public void onResult(String interfaceName, Object result) {
        // Only "v20userSendSos" is handed to the base class; other interface names are ignored
        // here.
        switch (interfaceName) {
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {

    }

    //加载更多的点击事件和进入详情页的点击事件
    @Override
    public void onItemClick(boolean isFooter, TextView textView, int position) {
        if (isFooter) {
            // Keeps the first footer TextView passed in, so onResult can reset its text after
            // later loads.
            if (mTvLoad == null) {
                mTvLoad = textView;
            }
            //加载更多点击
            if (page > 0 && mList.size() >= total) {
                mTvLoad.setTextColor(getResources().getColor(R.color.six_9));
                mTvLoad.setText("已加载全部");
            } else {
                getData(new PlayerInfo(44, dev, page, stm, etm, playerType));
            }
        } else {
            //进入详情页
            if (mList.get(position) != null) {
                //点击查看大图或视频播放
                Bundle bundle = new Bundle();
                // The whole loaded list goes with the tapped index so PlayerActivity can page
                // through every item; the cast relies on mList being an ArrayList.
                bundle.putSerializable("player", (Serializable) mList);
                bundle.putInt("position", position);
                startActivity(new Intent(MyVideoActivity.this, PlayerActivity.class).putExtras(bundle));
            }
        }
    }

}
