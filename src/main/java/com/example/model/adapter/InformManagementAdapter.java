/*
 * Shows TerminalSetInfo key/value pairs in a RecyclerView, one inform_management_item row per
 * entry. Row taps are reported by index to the InformManagementListener given at construction.
 * onBindViewHolder sets visibility by position as well as text, because holders are reused across
 * positions.
 */
package com.example.model.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.R;
import com.example.contract.InformManagementListener;
import com.example.model.entity.netentity.TerminalSetInfo;

import java.util.List;

public class InformManagementAdapter extends RecyclerView.Adapter<InformManagementAdapter.MyViewHolder>{
    private List<TerminalSetInfo> mList;
    private Context context;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View view;
    private InformManagementListener informManagementListener;

    public InformManagementAdapter(List<TerminalSetInfo> list, Context context, InformManagementListener informManagementListener) {
        this.mList=list;
        this.context=context;
        this.informManagementListener=informManagementListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view= LayoutInflater.from(context).inflate(R.layout.inform_management_item,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Position 0 hides the mImageViewMore icon and every other position shows it. Both
        // branches are needed so that a holder moved away from position 0 gets its icon back.
        if(position==0){
            holder.mImageViewMore.setVisibility(View.GONE);
        }else{
            holder.mImageViewMore.setVisibility(View.VISIBLE);
        }
        // Only position 4 hides the body text, whatever the list length, so a list with fewer than
        // five entries never hides it.
        if(position==4){
            holder.mTvBody.setVisibility(View.GONE);
        }else{
            holder.mTvBody.setVisibility(View.VISIBLE);
        }
        holder.mTvTitle.setText(mList.get(position).getKey());
        // Concatenating with "" turns the value into its string form through string conversion, so
        // a null value is shown as "null".
        holder.mTvBody.setText(mList.get(position).getValue()+"");
        holder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the position captured when this row was bound, not a live
                // adapter position.
                informManagementListener.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvTitle,mTvBody;
        private ImageView mImageViewMore;
        private RelativeLayout mRelParent;
        public MyViewHolder(View view) {
            super(view);
            mTvTitle=view.findViewById(R.id.mTvTitle);
            mTvBody=view.findViewById(R.id.mTvBody);
            mImageViewMore=view.findViewById(R.id.mImageViewMore);
            mRelParent=view.findViewById(R.id.mRelParent);
        }
    }
}
