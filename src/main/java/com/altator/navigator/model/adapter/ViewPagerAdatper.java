package com.altator.navigator.model.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages are the given fragments, in list order.
 */
public class ViewPagerAdatper extends FragmentPagerAdapter{
	private List<Fragment> list;
	
	public ViewPagerAdatper(FragmentManager fm, List<Fragment> list){
		super(fm);
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}
}
