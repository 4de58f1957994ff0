/*
 * Shows a list of strings, one per row, by putting each string into the row's name text view. Rows
 * are recycled through a ViewHolder kept in the row's tag.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;

import java.util.List;

public class WifiAdapter extends BaseAdapter {
	private Context context;
	private List<String> mList;
	
	public WifiAdapter(List<String> mList,Context context){
		this.mList = mList;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row inflates the layout and looks up its views; a recycled row reuses the
		// holder from its tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.wift_list_item, null);
			holder.mImageIcon = (ImageView) convertView.findViewById(R.id.mImageIcon);
			holder.mTvName = (TextView) convertView.findViewById(R.id.mTvName);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.mTvName.setText(mList.get(position));
		
		return convertView;
	}

	class ViewHolder{
		private ImageView mImageIcon;
		private TextView mTvName;
	}
}
