/*
 * Supplies pages to a NoPreloadViewPager from a list of maps. Type 1 pages reuse a prebuilt View
 * stored under "view", type 2 pages reuse a JCVideoPlayer stored under "videoView", and "imageUrl"
 * and "videoUrl" give the content. instantiateItem wires up the stored view and adds it to the
 * container: image loading with an alpha animation plus download and orientation buttons, or video
 * setup. destroyItem removes that same stored view, so pages are reattached rather than rebuilt.
 * Download requests from both page types go to the one DownPlayerListener.
 */
package com.altator.navigator.model.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.down.NoPreloadViewPager;
import com.altator.navigator.jiecao.JCVideoPlayer;
import com.altator.navigator.listener.DownPlayerListener;
import com.altator.navigator.ui.PinchImageView;
import com.altator.navigator.utils.AnimationUtils;
import com.altator.navigator.utils.LoadImageUtils;

import java.util.List;
import java.util.Map;

public class ViewPagersAdapter extends PagerAdapter {

    /**
     * Each map needs an Integer under "type". Both instantiateItem and destroyItem unbox it, so a
     * missing value throws NullPointerException.
     */
    private List<Map<String, Object>> pageViews;
    private Context context;
    private DownPlayerListener downPlayerListener;

    public ViewPagersAdapter(List<Map<String, Object>> infos, Context context, DownPlayerListener downPlayerListener) {
        this.pageViews = infos;
        this.context = context;
        this.downPlayerListener = downPlayerListener;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, because instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegating keeps PagerAdapter's default of POSITION_UNCHANGED, so existing pages stay in
        // place after notifyDataSetChanged.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View view = null;
        int type = (int) pageViews.get(position).get("type");
        // Picks the same stored view that instantiateItem added for this type; any other type
        // leaves view null.
        if (type == 1) {
            view = (View) pageViews.get(position).get("view");
        } else if (type == 2) {
            view = (JCVideoPlayer) pageViews.get(position).get("videoView");
        }
        ((NoPreloadViewPager) container).removeView(view);

    }

    @Override
    public Object instantiateItem(View parent, final int position) {
        View view = null;
        String imageViewUrl = (String) pageViews.get(position).get("imageUrl");
        String videoUrl = (String) pageViews.get(position).get("videoUrl");
        int type = (int) pageViews.get(position).get("type");
        if (type == 1) {
            final View curView = (View) pageViews.get(position).get("view");
            ImageView mImageViewDown = curView.findViewById(R.id.mImageViewDown);
            ImageView fullscreen = curView.findViewById(R.id.mImFull);
            PinchImageView pinchImageView = curView.findViewById(R.id.mPinchImageView);
            // The alpha animation from AnimationUtils starts again each time this page is
            // instantiated, before the image URL is loaded.
            AnimationUtils animationUtils = new AnimationUtils();
            ObjectAnimator objectAnimator = animationUtils.getAlphaAnimationIn(pinchImageView);
            objectAnimator.start();
            LoadImageUtils.setImage(pinchImageView, imageViewUrl);

            mImageViewDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downPlayerListener.down(position, 1);

                }
            });
            fullscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the requested orientation through the static
                    // BaseActivity.baseActivity: landscape becomes portrait and portrait becomes
                    // landscape. Any other orientation value leaves it unchanged.
                    Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
                    int ori = mConfiguration.orientation; //获取屏幕方向
                    if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
                        BaseActivity.baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
                        BaseActivity.baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            });


            view = curView;
        } else if (type == 2) {
            JCVideoPlayer mVideoPlayer = (JCVideoPlayer) pageViews.get(position).get("videoView");
            // The player gets the same DownPlayerListener that the image pages' download button
            // calls with the page index and 1.
            mVideoPlayer.setDownPlayerListener(downPlayerListener);
            mVideoPlayer.setUp(videoUrl, imageViewUrl, "", false);
            view = mVideoPlayer;
        }

        ((NoPreloadViewPager) parent).addView(view, 0);
        return view;
    }
}
