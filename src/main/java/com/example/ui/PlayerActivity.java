/*
 * Full-screen pager over a list of media items, images or videos, passed in the launching intent
 * under "player", opened at the index in "position". initData builds one map per item holding the
 * snapshot URL, the type and either an inflated image page or a JCVideoPlayer with its video URL,
 * and hands the maps to ViewPagersAdapter together with this activity. The adapter's
 * down(position, type) callback reads the URL back from the same map and starts a DownUtils
 * download. Any page scroll and onPause release every playing video.
 */
package com.example.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.down.DownUtils;
import com.example.down.NoPreloadViewPager;
import com.example.jiecao.JCVideoPlayer;
import com.example.listener.DownPlayerListener;
import com.example.model.adapter.ViewPagersAdapter;
import com.example.model.entity.PlayerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放页面，包括图片和视频
 */
public class PlayerActivity extends BaseActivity implements View.OnClickListener, DownPlayerListener {
    /**
     * Reassigned for each image item, so it refers to the last image page inflated.
     */
    private PinchImageView mPinchImageView;
    private NoPreloadViewPager mViewPager;
    private ImageView mImBack;
    private String image;
    /**
     * One map per item, at the same index as its pager position; down() reads URLs from it.
     */
    private List<Map<String, Object>> mapList;
    /**
     * Holds the URL of the most recent download request.
     */
    private String url;
    private TextView mTvDownImage;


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
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Bundle.getInt returns 0 when "position" is absent, so the pager then opens on the first
        // item.
        int position = bundle.getInt("position");
        List<PlayerModel.ResultBean.DataBean> dataBeanList = (List<PlayerModel.ResultBean.DataBean>) bundle.getSerializable("player");
        mapList = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {

            Map<String, Object> map = new HashMap<>();

            map.put("imageUrl", dataBeanList.get(i).getSnapshotUrl());
            // Items whose type is neither 1 nor 2 get only imageUrl and type in their map.
            if (dataBeanList.get(i).getType() == 1) { //1-图片，2-视频

                View view = LayoutInflater.from(this).inflate(R.layout.image_layout, null);

                mPinchImageView = (PinchImageView) view.findViewById(R.id.mPinchImageView);
                // Only a bundled placeholder image is set here; the snapshot URL stays in the map
                // under imageUrl.
                mPinchImageView.setImageResource(R.mipmap.icon_asbitmap);

                map.put("view", view);
            } else if (dataBeanList.get(i).getType() == 2) {

                JCVideoPlayer mJcVideoPlayer = new JCVideoPlayer(this, null);
                // Each player is given its item index.
                mJcVideoPlayer.setPosition(i);


                map.put("videoUrl", dataBeanList.get(i).getUrl());

                map.put("videoView", mJcVideoPlayer);

            }
            map.put("type", dataBeanList.get(i).getType());

            mapList.add(map);
        }

        mViewPager.setAdapter(new ViewPagersAdapter(mapList, this, this));

        // The start page is set after the adapter is attached, since setting the current item
        // needs an adapter.
        mViewPager.setCurrentItem(position);


        mViewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Fires on every scroll callback, so any swipe stops a playing video.
                JCVideoPlayer.releaseAllVideos();


            }

            @Override
            public void onPageScrollStateChanged(int arg0) {


            }
        });

    }


    @Override
    public void onApiFail(int requestCode, String result) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResult(int requestCode, String result) {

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
        //释放视频内存
        JCVideoPlayer.releaseAllVideos();

    }


    @Override
    public void down(int position, int type) {

        // type selects which map key supplies the URL; for any other type, url keeps the value
        // from the previous call.
        if (type == 1) {

            url = (String) mapList.get(position).get("imageUrl");
        } else if (type == 2) {

            url = (String) mapList.get(position).get("videoUrl");
        }

        DownUtils downUtils = new DownUtils();
        downUtils.downLoadFile(this, type, url);

    }
}
