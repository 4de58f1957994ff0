/*
 * Pages through the images and videos passed from MyVideoActivity, starting at the tapped index,
 * and downloads the item on request. initData turns each received item into a map holding its
 * snapshot URL and type, plus either an inflated zoomable image view (type 1) or a video player
 * and its URL (type 2). ViewPagersAdapter renders these maps and calls down() back with a position
 * and type. Any page scroll and onPause release all video players so nothing keeps playing
 * off-screen.
 */
package com.altator.navigator.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.down.DownUtils;
import com.altator.navigator.down.NoPreloadViewPager;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.jiecao.JCVideoPlayer;
import com.altator.navigator.listener.DownPlayerListener;
import com.altator.navigator.model.adapter.ViewPagersAdapter;
import com.altator.navigator.model.entity.PlayerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片或者视频播放
 */

public class PlayerActivity extends BaseActivity implements View.OnClickListener, DownPlayerListener {
    private NoPreloadViewPager mViewPager;
    private PinchImageView mPinchImageView;
    private ImageView mImBack;
    /**
     * One map per received item, in the same order, so a pager position indexes both lists.
     */
    private List<Map<String, Object>> mapList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewPager = (NoPreloadViewPager) findViewById(R.id.mViewPager);
        mImBack = (ImageView) findViewById(R.id.mImBack);

        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        //接收数据
        Bundle bundle = getIntent().getExtras();
        int position = bundle.getInt("position");
        // The list arrives under "player" and the tapped index under "position"; the loop below
        // needs the list extra to be present.
        List<PlayerModel.ResultBean.DataBean> mList = (List<PlayerModel.ResultBean.DataBean>) bundle.getSerializable("player");
        mapList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("imageUrl",mList.get(i).getSnapshotUrl());
            if (mList.get(i).getType() == 1) {
                View view = LayoutInflater.from(this).inflate(R.layout.image_layout, null);
                mPinchImageView = (PinchImageView) view.findViewById(R.id.mPinchImageView);
                // A placeholder image; the adapter gets the snapshot URL separately under
                // "imageUrl".
                mPinchImageView.setImageResource(R.mipmap.icon_asbitmap);
                map.put("view",view);
            } else if (mList.get(i).getType() == 2) {
                JCVideoPlayer videoView = new JCVideoPlayer(this, null);
                // Each player is given its pager index.
                videoView.setPosition(i);
                map.put("videoUrl",mList.get(i).getUrl());
                map.put("videoView",videoView);
            }
            // Items whose type is neither 1 nor 2 still get a page, with only "imageUrl" and
            // "type" in the map.
            map.put("type",mList.get(i).getType());
            mapList.add(map);
        }
        mViewPager.setAdapter(new ViewPagersAdapter(mapList, this, this));
        // Set after the adapter so the pager opens on the item tapped in the grid.
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This fires on every scroll step, so a video stops as soon as the user starts
                // swiping.
                JCVideoPlayer.releaseAllVideos();
            }
            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {

    }



    /**
     * Holds the URL chosen by the most recent down() call.
     */
    private String url;
    @Override
    public void down(int position, int type) {
        // Type 1 downloads the snapshot image and type 2 the video, both taken from the map at the
        // pager position.
        if (type == 1) {
            //图片
            url = (String) mapList.get(position).get("imageUrl");
        }else if (type ==2){
            //视频
            url = (String) mapList.get(position).get("videoUrl");
        }

        //下载文件
        DownUtils down = new DownUtils();
        down.downLoadFile(PlayerActivity.this, type, url);
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName) {
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        switch (code) {
            // Only these codes reach the base handler; other failures are ignored on this screen.
            case -102:
            case -101:
            case -1:
            case 30105:
            case 30106:
                //账号在别处登录或者token过期
                super.onApiFail(interfaceName, jsonRpcException);
                break;
        }
    }
}
