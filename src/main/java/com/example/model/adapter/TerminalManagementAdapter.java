/*
 * RecyclerView adapter for a list of bound devices. Each row shows the vehicle id, device id, bind
 * time and company name, with delete and settings icons. Delete first asks for confirmation in a
 * PublicDialog and only then reports to the TerminalManagermentListener, while settings reports at
 * once. Both go through listOnClick, with a boolean telling delete (true) from settings (false).
 * The list is held by reference, so the owner must notify the adapter after changing it.
 */
package com.example.model.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.R;
import com.example.contract.TerminalManagermentListener;
import com.example.dialog.PublicDialog;
import com.example.model.entity.MyDeviceModel;

import java.util.List;

public class TerminalManagementAdapter extends RecyclerView.Adapter<TerminalManagementAdapter.MyViewHolder>{
	private List<MyDeviceModel.ResultBean.DataBean> list;
	private Context context;
	/**
	 * Holds only the most recently inflated row; each row's own views are reached through its
	 * holder.
	 */
	private View view;
	private TerminalManagermentListener managermentListener;
	
	
	public TerminalManagementAdapter(List<MyDeviceModel.ResultBean.DataBean> list,Context context,TerminalManagermentListener managermentListener){
		this.list = list;
		this.context = context;
		this.managermentListener = managermentListener;
	}
	
	@NonNull
	@Override//实例化你的ViewHolder
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
			int viewType) {
		// Inflating against the parent with attachToRoot false gives the row the RecyclerView's
		// layout params without adding it; the RecyclerView attaches it itself.
		view = LayoutInflater.from(context).inflate(R.layout.terminal_management_item, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder,
			final int position) {
		// getVehicle() is dereferenced directly, so every entry needs a non-null vehicle.
		holder.mTvCarID.setText(list.get(position).getVehicle().get_id());
		holder.mTvTerminalID.setText(list.get(position).get_id());
		
		// Only the first ten characters of the bind time are shown: for a 24-character value,
		// indices 0 to 9 are kept. A null time clears the field.
		if(list.get(position).getBindedAt() != null){
			String time = list.get(position).getBindedAt();
			if(time.length() >= 10){
				holder.mTvDate.setText(time.substring(0, 10));
			}
		}else{
			holder.mTvDate.setText("");
		}
		
		MyDeviceModel.ResultBean.DataBean.CompanyBean mCompanyBean =  list.get(position).getCompany();
		// An entry without a company shows a dash instead of a name.
		if(mCompanyBean == null){
			holder.mTvName.setText("-");
		}else{
			holder.mTvName.setText(mCompanyBean.getName());
		}
		
		 
		// The click handlers capture the position given at bind time, and the confirm handler uses
		// it again to read the device id when pressed.
		holder.mImageViewDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog asks whether to delete the current device.
				PublicDialog.Builder builder = new PublicDialog.Builder(context, "是否删除当前设备");
				// The confirming label goes on the negative button and the cancelling label on the
				// positive one.
				builder.setNegativeButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								// The position is passed as both the first and third arguments,
								// along with the device id and true for delete; the dialog closes
								// after the listener returns.
								managermentListener.listOnClick(position, list.get(position).get_id(), position, true);
								dialog.dismiss();
							}
						});
				builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				
				PublicDialog dialog = builder.create();
				dialog.show();
			}
		});
		
		holder.mImageViewSet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Settings reports the same arguments with false and no confirmation.
				managermentListener.listOnClick(position, list.get(position).get_id(), position, false);
			}
		});
	}

	// 返回需要显示的item数目
	@Override
	public int getItemCount() {
		return list.size();
	}

	//实例化ViewHolder
	class MyViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Child views are looked up once per holder in the constructor and reused on every bind.
		 */
		private TextView mTvCarID,mTvTerminalID,mTvDate,mTvName;
		private ImageView mImageViewDelete,mImageViewSet;
		private LinearLayout parent;
		
		public MyViewHolder(View view) {
			super(view);
			parent = (LinearLayout) view.findViewById(R.id.parent);
			mTvCarID = (TextView) view.findViewById(R.id.mTvCarID);
			mTvTerminalID = (TextView) view.findViewById(R.id.mTvTerminalID);
			mTvDate = (TextView) view.findViewById(R.id.mTvDate);
			mTvName = (TextView) view.findViewById(R.id.mTvName);
			mImageViewDelete = (ImageView) view.findViewById(R.id.mImageViewDelete);
			mImageViewSet = (ImageView) view.findViewById(R.id.mImageViewSet); 
		}
	}
}
