/*
 * Binds a list of SOS contact entries to ListView rows. Each row shows the entry's name and phone,
 * and taps on its edit and delete icons go to one SosItemOnClickListener. Rows are recycled
 * through a ViewHolder kept in the row's tag, so child views are looked up by id only when a row
 * is first inflated. The list is held by reference, so changes to it appear once the owner calls
 * notifyDataSetChanged.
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
import com.altator.navigator.contract.SosItemOnClickListener;
import com.altator.navigator.gson.AddSos;

import java.util.List;

public class SosListAdapter extends BaseAdapter {
	private List<AddSos.DataBean> list;
	private Context context;
	private SosItemOnClickListener sosItemOnClickListener;

	public SosListAdapter(List<AddSos.DataBean> list, Context context,
			SosItemOnClickListener sosItemOnClickListener) {
		this.list = list;
		this.context = context;
		this.sosItemOnClickListener = sosItemOnClickListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id; no id is read from the entry.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// children are cached in a holder set as the tag; otherwise the cached holder is taken
		// back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sos_list_item, null);
			holder.mImageViewEdit = (ImageView) convertView
					.findViewById(R.id.mImageViewEdit);
			holder.mImageViewDelete = (ImageView) convertView
					.findViewById(R.id.mImageViewDelete);
			holder.mTvName = (TextView) convertView.findViewById(R.id.mTvName);
			holder.mTvPhone = (TextView) convertView.findViewById(R.id.mTvPhone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Text is written only for non-null values. A null name or phone clears the view's current
		// text.
		if(list.get(position).getName() != null){
			holder.mTvName.setText(list.get(position).getName());
		} else {
			holder.mTvName.setText("");
		}
		
		if(list.get(position).getPhone() != null){
			holder.mTvPhone.setText(list.get(position).getPhone());
		} else {
			holder.mTvPhone.setText("");
		}

		// Listeners are reattached on every bind because a recycled row may have shown another
		// position. Edit reports action code 1 and delete code 2, each with the row position; e.g.
		// tapping delete on the third row calls onItemClickListener(2, 2).
		holder.mImageViewEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sosItemOnClickListener.onItemClickListener(1, position);
			}
		});
		
		holder.mImageViewDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sosItemOnClickListener.onItemClickListener(2, position);
			}
		});

		return convertView;
	}

	/**
	 * Caches one row's four child views and is stored as that row's tag.
	 */
	class ViewHolder {
		private ImageView mImageViewEdit, mImageViewDelete;
		private TextView mTvName,mTvPhone;
	}
}
