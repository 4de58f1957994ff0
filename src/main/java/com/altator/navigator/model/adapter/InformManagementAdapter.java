/*
 * Lists notification settings in a RecyclerView, with each TerminalSetInfo giving a title from its
 * key and a body from its value. The layout depends on the row index: row 0 has no "more" arrow
 * and row 4 has no body text. Taps go to InformManagementListener as the row position, and the
 * caller decides what to do with them.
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

import com.altator.navigator.R;
import com.altator.navigator.contract.InformManagementListener;
import com.altator.navigator.model.entity.netentity.TerminalSetInfo;

import java.util.List;

/**
 * 通知管理的Adapter
 */

public class InformManagementAdapter extends RecyclerView.Adapter<InformManagementAdapter.MyViewHolder> {
    private List<TerminalSetInfo> mList;
    /**
     * Keeps only the most recently inflated row view, because each onCreateViewHolder call
     * overwrites it.
     */
    private View view;
    private Context context;
    private InformManagementListener informManagementListener;

    public InformManagementAdapter(List<TerminalSetInfo> list, Context context, InformManagementListener informManagementListener) {
        mList = list;
        this.context = context;
        this.informManagementListener = informManagementListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.inform_management_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Both branches set visibility because holders are recycled: a holder that hid its arrow
        // at row 0 must show it again when it is bound to another row.
        if (position == 0) {
            holder.mImageViewMore.setVisibility(View.GONE);
        } else {
            holder.mImageViewMore.setVisibility(View.VISIBLE);
        }
        if (position == 4) {
            holder.mTvBody.setVisibility(View.GONE);
        } else {
            holder.mTvBody.setVisibility(View.VISIBLE);
        }
        holder.mTvTitle.setText(mList.get(position).getKey());
        // Concatenating with "" turns the value into text whatever its type.
        holder.mTvBody.setText(mList.get(position).getValue() + "");
        // The click reports the position from this bind, so the listener gets the index the row
        // had when it was last bound.
        holder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                informManagementListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle, mTvBody;
        private ImageView mImageViewMore;
        private RelativeLayout mRelParent;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.mTvTitle);
            mTvBody = itemView.findViewById(R.id.mTvBody);
            mImageViewMore = itemView.findViewById(R.id.mImageViewMore);
            mRelParent = itemView.findViewById(R.id.mRelParent);
        }
    }
}
