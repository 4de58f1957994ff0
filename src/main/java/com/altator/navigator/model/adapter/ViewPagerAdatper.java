/*
 * Pager adapter that runs in one of two modes, chosen by constructor. In one it is backed by
 * fragments through the FragmentPagerAdapter base; in the other it uses a fixed list of views that
 * it adds to and removes from the container itself. Every override picks its mode by whether views
 * is null, and each constructor sets exactly one of list and views.
 */
package com.altator.navigator.model.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages are the given fragments, in list order (GuideActivity), or prebuilt views (PersonalActivity).
 * Each view is also its own key object, which is why isViewFromObject compares identity.
 */
public class ViewPagerAdatper extends FragmentPagerAdapter{
	private List<Fragment> list;
	private List<View> views;
	
	public ViewPagerAdatper(FragmentManager fm, List<Fragment> list){
		super(fm);
		this.list = list;
	}
	
	/**
	 * In view mode getItem is never reached, because instantiateItem returns the view without
	 * delegating to the base, which is what calls getItem.
	 */
	public ViewPagerAdatper(List<View> list){
		super(null);
		this.views = list;
	}
	
	@Override
	public int getCount() {
		return views != null ? views.size() : list.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (views == null) {
			return super.instantiateItem(container, position);
		}
		container.addView(views.get(position));
		return views.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (views == null) {
			super.destroyItem(container, position, object);
		} else {
			container.removeView((View) object);
		}
	}
	
	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return views != null ? view == object : super.isViewFromObject(view, object);
	}
	
	/**
	 * In view mode there is no fragment to mark as primary, so the base call is skipped.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		if (views == null) {
			super.setPrimaryItem(container, position, object);
		}
	}
}
