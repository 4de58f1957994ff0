/*
 * Shows a two-column grid of video records that a presenter fetches page by page, for a device id
 * taken from the first stored vehicle or returned by the search screen. Every request carries code
 * 44, and onResult and onApiFail handle its reply: they append parsed items to the shared list,
 * advance the page counter and stop the refresh spinner. A swipe refresh or a returned search
 * resets the page to 0 and empties the list before asking again. Taps on the footer fetch the next
 * page, and mLoadingMore stops a second footer request while one is pending.
 */
package com.example.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.contract.PlayerContract;
import com.example.jiecao.JCVideoPlayer;
import com.example.listener.PlayerLoadListener;
import com.example.model.adapter.PlayerRecycleAdapter;
import com.example.model.entity.PlayerModel;
import com.example.model.entity.VehicleModel;
import com.example.model.entity.netentity.PlayerInfo;
import com.example.presenter.PlayerPresenter;
import com.example.utils.LogUtils;
import com.example.utils.MapUtil;
import com.example.utils.Share;
import com.example.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity extends BaseActivity implements PlayerContract.View, View.OnClickListener, PlayerLoadListener {
    private ImageView mImTitleRight, mImageViewBack;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PlayerPresenter playerPresenter;
    /**
     * Zero-based number of the next page to request, raised only by a successful reply; after two
     * successful replies it is 2, so the next request asks for page 2.
     */
    private int page = 0;
    /**
     * Time range sent with each request; both stay 0 until a search result sets them.
     */
    private long stm, etm;
    /**
     * The adapter is built over this same list, so each clear or addAll followed by
     * notifyDataSetChanged is what redraws the grid.
     */
    private List<PlayerModel.ResultBean.DataBean> mList = new ArrayList<>();
    private PlayerRecycleAdapter mAdapter;
    private String dev = "";
    private int total, playerType;
    private TextView mTvLoad;
    /**
     * True while a footer or initial request is pending; it is cleared on both the success and
     * failure paths for code 44.
     */
    private boolean mLoadingMore;

    @Override
    public void onResult(int requestCode, String result) {
        switch (requestCode) {
            case 44:
                mLoadingMore = false;
                // An errcode of 0 marks success; any other code shows the server's message instead
                // of touching the list.
                PlayerModel itemModel = MapUtil.getGson(MyVideoActivity.this).fromJson(result, PlayerModel.class);
                if (itemModel.getErrcode() == 0) {
                    total = itemModel.getResult().getTotal();
                    // The page only advances on success, so a failed page is asked for again on
                    // the next footer tap.
                    page += 1;
                    mList.addAll(itemModel.getResult().getData());
                    mRefreshLayout.setRefreshing(false);
                    mAdapter.notifyDataSetChanged();
                    // mTvLoad stays null until the footer is first tapped, so replies before that
                    // skip the footer text reset.
                    if (mTvLoad != null) {
                        mTvLoad.setTextColor(getResources().getColor(R.color.green));
                        mTvLoad.setText("轻按加载更多");
                    }
                } else {
                    mRefreshLayout.setRefreshing(false);
                    ToastUtil.showToast(MyVideoActivity.this, itemModel.getMessage());

                }
                break;
        }

    }

    @Override
    public void onApiFail(int requestCode, String errorCode) {
        switch (requestCode) {
            case 44:
                mLoadingMore = false;
                mRefreshLayout.setRefreshing(false);
                ToastUtil.showToast(MyVideoActivity.this, errorCode);
                break;
        }

    }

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
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                // page was just reset, so the refresh always asks for page 0 with the current
                // filters.
                PlayerInfo info = new PlayerInfo(44, dev, page, stm, etm, playerType);
                playerPresenter.getData(info);
            }
        });
    }

    @Override
    protected void initData() {
        // With no stored vehicles or an empty list, dev stays the empty string.
        if (Share.getInstance(this).readVehicle() != null) {
            if (Share.getInstance(this).readVehicle().size() > 0)
                dev = ((VehicleModel) Share.getInstance(this).readVehicle().get(0)).getDev();
        } else {
            dev = "";
        }
        playerPresenter = new PlayerPresenter(this);
        PlayerInfo info = new PlayerInfo(44, dev, page, stm, etm, playerType);
        // Set before the first request, so footer taps during the initial load do not send a
        // duplicate.
        mLoadingMore = true;
        playerPresenter.getData(info);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new PlayerRecycleAdapter(this, mList, this);
        mRecyclerView.setAdapter(mAdapter);
        // The footer is inflated without a parent; the adapter reports taps on it through
        // onItemClick with isLoad true.
        View view = LayoutInflater.from(this).inflate(R.layout.player_footer_layout, null);
        mAdapter.addFooterView(view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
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
                // The current filters go to the search screen; request code 201 is matched in
                // onActivityResult.
                startActivityForResult(new Intent(this, SearchPlayerActivity.class).putExtras(bundle), 201);
                break;
            case R.id.mImageViewBack:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with data applies a search; a cancelled search leaves filters and
        // list unchanged.
        if (requestCode == 201 && resultCode == 200 && data != null) {
            dev = data.getStringExtra("dev");
            // A missing start or end time falls back to the current time.
            stm = data.getLongExtra("stm", System.currentTimeMillis());
            etm = data.getLongExtra("etm", System.currentTimeMillis());
            LogUtils.e(stm + "=======stm");
            LogUtils.e(etm + "=======etm");
            playerType = data.getIntExtra("type", 0);
            mList.clear();
            mAdapter.notifyDataSetChanged();
            // The page is reset before the request is built, so a search always starts at page 0.
            page = 0;
            PlayerInfo info = new PlayerInfo(44, dev, page, stm, etm, playerType);
            playerPresenter.getData(info);
        }
    }

    @Override
    public void onItemClick(boolean isLoad, TextView tv, int postion) {
        if (isLoad) {
            if (mTvLoad == null)
                mTvLoad = tv;
            // More pages are requested until a first page has come, then only while fewer items are
            // held than the server's total.
            // For example, with a total of 25 and 25 items held, the footer shows that everything
            // is loaded.
            if (page == 0 || mList.size() < total) {
                if (!mLoadingMore) {
                    mLoadingMore = true;
                    PlayerInfo info = new PlayerInfo(44, dev, page, stm, etm, playerType);
                    playerPresenter.getData(info);
                }
            } else {
                mTvLoad.setTextColor(getResources().getColor(R.color.six_9));
                mTvLoad.setText("已加载全部");
            }
        } else {
            // A grid item tap opens PlayerActivity with the whole list and the tapped position, so
            // playback can move between items.
            if (mList.get(postion) != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("player", (Serializable) mList);
                bundle.putInt("position", postion);
                startActivity(new Intent(this, PlayerActivity.class).putExtras(bundle));
            }
        }
    }
}
