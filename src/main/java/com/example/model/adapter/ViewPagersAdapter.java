/*
 * Pager adapter for a gallery whose pages are described by maps. Type 1 pages are image views and
 * type 2 pages are video players; both are kept in the map and reused, not created here.
 * Instantiating a page adds the stored view to the NoPreloadViewPager and wires it up, and
 * destroying removes that same stored view. Download requests from both page types go to one
 * DownPlayerListener. The View-container overloads are used, so the container must be a
 * NoPreloadViewPager.
 */
package com.example.model.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.down.NoPreloadViewPager;
import com.example.jiecao.JCVideoPlayer;
import com.example.listener.DownPlayerListener;
import com.example.ui.PinchImageView;
import com.example.utils.AnimationUtils;
import com.example.utils.LoadImageUtils;

import java.util.List;
import java.util.Map;

public class ViewPagersAdapter extends PagerAdapter{
	private List<Map<String, Object>> pageViews;
	private Context context;
	private DownPlayerListener downPlayerListener;
	
	public ViewPagersAdapter(List<Map<String, Object>> pageViews,Context context,DownPlayerListener downPlayerListener){
		this.pageViews = pageViews;
		this.context = context;
		this.downPlayerListener = downPlayerListener;
	}
	
	@Override
	public int getCount() {
		return pageViews.size();
	}
	
	/**
	 * Returns the base result, which for PagerAdapter is POSITION_UNCHANGED, so
	 * notifyDataSetChanged keeps existing pages where they are.
	 */
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	
	@Override
	public void destroyItem(View container, final int position, Object object) {
		View view = null;
		// The type key must hold an Integer. It selects which stored view to remove: the image
		// page under view or the player under videoView.
		int type = (Integer) pageViews.get(position).get("type");
		if(type == 1){
			view=(View) pageViews.get(position).get("view");
		}else if(type == 2){
			view=(JCVideoPlayer) pageViews.get(position).get("videoView");//容器视图本来就是管理视图的，所以remove掉。
		}
		
		((NoPreloadViewPager)container).removeView(view);
	}
	
	@Override
	public Object instantiateItem(View container, final int position) {
		int type;
		String imageUrl;
		String videoUrl;
		
		// Each page map supplies imageUrl and videoUrl strings and an Integer type. For an image
		// page imageUrl is the picture; for a video page it becomes the player's second setUp
		// argument.
		imageUrl = (String) pageViews.get(position).get("imageUrl");
		videoUrl = (String) pageViews.get(position).get("videoUrl");
		type = (Integer) pageViews.get(position).get("type");
		
		View view = null;
		if(type == 1){
			view=(View) pageViews.get(position).get("view");
			ImageView mImageViewDown = (ImageView) view.findViewById(R.id.mImageViewDown);
			final ImageView mImageViewFull = (ImageView) view.findViewById(R.id.mImFull);
			
			PinchImageView mPinchImageView = (PinchImageView) view.findViewById(R.id.mPinchImageView);
			//显示时候透明度的渐变动画
			ObjectAnimator objectAnimator = new AnimationUtils().getAlphaAnimationIn(mPinchImageView);
			objectAnimator.start();
			// The fade-in and image load run on every instantiate, because the view is kept in the
			// map and only re-added.
			LoadImageUtils.setImage(mPinchImageView, imageUrl);
			
			mImageViewDown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Image downloads report the page position with kind 1.
					downPlayerListener.down(position,1);
				}
			});
			mImageViewFull.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips the screen through the static BaseActivity.baseActivity, so landscape
					// requests portrait and portrait requests landscape. Any other orientation
					// value does nothing.
					Configuration configuration = context.getResources().getConfiguration(); //获取设置的配置信息
					int ori = configuration.orientation; //获取屏幕方向
					if (ori == Configuration.ORIENTATION_LANDSCAPE) {
						BaseActivity.baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}else if(ori == Configuration.ORIENTATION_PORTRAIT){
						BaseActivity.baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				}
			});
		}else if(type == 2){
			JCVideoPlayer baseVideoView = (JCVideoPlayer) pageViews.get(position).get("videoView");
			// The player gets the shared listener before setUp, which receives the video URL, the
			// image URL, an empty third argument and false.
			baseVideoView.setDownPlayerListener(downPlayerListener);
			baseVideoView.setUp(videoUrl,imageUrl,"",false);
			view = baseVideoView;
		}
		
		((NoPreloadViewPager) container).addView(view,0);
		return view;
	}	

	/**
	 * 判断是否由对象生成界面
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are their own keys, since instantiateItem returns the added view itself.
		return view == object;
	}
}
