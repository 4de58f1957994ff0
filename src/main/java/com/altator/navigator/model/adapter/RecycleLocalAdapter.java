/*
 * Shows Tip suggestions as rows of the same layout the history list uses, with a name and an
 * address on each. Tapping a row passes the tapped Tip and the constructor's type to a listener
 * held in a static field set by setsubClickListener. All instances share that listener, and taps
 * do nothing while it is null.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.altator.navigator.contract.RecycleLocalListener;
import com.altator.navigator.R;

import java.util.List;

public class RecycleLocalAdapter extends
		RecyclerView.Adapter<RecycleLocalAdapter.MyViewHolder> {
	private List<Tip> list;
	/**
	 * The most recently inflated row. MyViewHolder reads its children from here instead of from
	 * itemView, so onCreateViewHolder must set it before building the holder.
	 */
	private View view;
	private static RecycleLocalListener recycleLocalListener;
	private Context context;
	/**
	 * Forwarded unchanged as the first callback argument.
	 */
	private int type;

	public static void setsubClickListener(
			RecycleLocalListener recycleLocalListener) {
		RecycleLocalAdapter.recycleLocalListener = recycleLocalListener;
	}

	public RecycleLocalAdapter(Context context, List<Tip> list, int type) {
		this.list = list;
		this.context = context;
		this.type = type;
	}

	@Override
	public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, final int i) {
		viewHolder.local_name.setText(list.get(i).getName());
		viewHolder.local_info.setText(list.get(i).getAddress());

		viewHolder.local_lin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (recycleLocalListener != null) {
					// The Tip fills the second slot, whereas the history adapter puts its entry in
					// the fourth. The receiver tells the two apart by which slot is non-null.
					recycleLocalListener.onlocalClickListener(type, list.get(i), null, null, null);
				}

			}
		});

	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return list == null ? 0 : list.size();
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		view = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.recycler_local_adapter, viewGroup, false);

		MyViewHolder myViewHolder = new MyViewHolder(view);
		return (myViewHolder);
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView local_info, local_name;
		private ImageView local_image, local_path;
		private RelativeLayout local_lin;

		public MyViewHolder(View itemView) {
			super(itemView);
			this.local_image = (ImageView) view.findViewById(R.id.local_image);
			this.local_info = (TextView) view
					.findViewById(R.id.local_info);
			this.local_name = (TextView) view
					.findViewById(R.id.local_name);
			this.local_path = (ImageView) view.findViewById(R.id.local_path);
			this.local_lin = (RelativeLayout) view
					.findViewById(R.id.local_lin);
		}
	}

}
