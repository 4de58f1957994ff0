/*
 * List adapter for vehicles that shows each vehicle's type label and vehicle text. One selected
 * row is drawn in green and the others in black. The label comes from the vehicleTypeArray string
 * array, indexed by the vehicle's model number. setPosition moves the highlight and setList
 * replaces the contents; both refresh the list.
 */
package com.example.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.R;
import com.example.model.entity.VehicleModel;

import java.util.List;

public class VehicleSelectedAdapter extends BaseAdapter {
	private Context context;
	private List<VehicleModel> mList;
	/**
	 * Index of the highlighted row. It starts at 0, so the first row is highlighted until
	 * setPosition is called.
	 */
	private int position;
	/**
	 * Loaded once in the constructor. It must not be empty, because out-of-range models fall back
	 * to element 0.
	 */
	private final String[] vehicleType;
	
	public VehicleSelectedAdapter(Context context,List<VehicleModel> mList){
		this.context = context;
		this.mList = mList;
		vehicleType = context.getResources().getStringArray(R.array.vehicleTypeArray);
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
		return position;
	}
	
	public void setPosition(int position){
		this.position = position;
		notifyDataSetChanged();
	}

	/**
	 * Copies into the list given to the constructor instead of swapping the reference, so the
	 * caller's original list object is changed.
	 */
	public void setList(List<VehicleModel> mList){
		this.mList.clear();
		this.mList.addAll(mList);
		notifyDataSetChanged();
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.vehicle_list_item, null);
			holder.mTvTitle= (TextView) convertView.findViewById(R.id.mTvTitle);
			holder.mTvBody= (TextView) convertView.findViewById(R.id.mTvBody);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		int model = mList.get(position).getModel();
		// A model outside 0 to length-1 shows the first label; e.g. with four labels, a model of 4
		// or -1 shows vehicleType[0].
		if(model >= 0 && vehicleType.length > model){
			holder.mTvTitle.setText(vehicleType[model]);
		}else{
			holder.mTvTitle.setText(vehicleType[0]);
		}
		
		holder.mTvBody.setText(mList.get(position).getVehicle());
		
		// Compares the field with this row's position, since the parameter of the same name
		// shadows the field inside this method.
		if(this.position == position){
			holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.green));
			holder.mTvBody.setTextColor(context.getResources().getColor(R.color.green));
		}else{
			holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.black));
			holder.mTvBody.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}
	
	class ViewHolder{
		private TextView mTvTitle,mTvBody;
	}
}
