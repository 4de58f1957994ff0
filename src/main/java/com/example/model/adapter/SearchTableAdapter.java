/*
 * Shows either address-search tips (Tip) or saved search history (HistoryInfo) in one
 * RecyclerView, switching between the two with the isTip flag. getItemCount and onBindViewHolder
 * read only the list the flag selects. The flag and the lists are therefore changed together
 * through setIsTipHistory or updateTipHistory, each of which then calls notifyDataSetChanged. A
 * row tap closes the keyboard and, through SearchTableListener, starts a text search when the
 * entry has no point or reports the entry when it has one. The last history row also shows a
 * control that deletes the stored history.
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

import com.amap.api.services.help.Tip;
import com.example.R;
import com.example.listener.SearchTableListener;
import com.example.model.entity.HistoryInfo;
import com.example.utils.KeybordS;
import com.example.utils.Share;

import java.util.List;

public class SearchTableAdapter extends RecyclerView.Adapter<SearchTableAdapter.MyViewHolder>{
    private List<Tip> tipList;
    private List<HistoryInfo> historyList;
    private Context context;
    /**
     * Set in onCreateViewHolder just before MyViewHolder is built, because the holder's field
     * initializers read it.
     */
    private View view;
    private boolean isTip = true;
    private SearchTableListener searchTableListener;
    public SearchTableAdapter(List<Tip> tipList, List<HistoryInfo> historyList, Context context, SearchTableListener searchTableListener) {
        this.tipList=tipList;
        this.historyList=historyList;
        this.context=context;
        this.searchTableListener=searchTableListener;
        // The adapter starts in tip mode only when a tip list is given.
        if(tipList==null){
            isTip=false;
        }else{
            isTip=true;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_local_adapter,parent,false);
        return new MyViewHolder(view);
    }

    public void setIsTipHistory(boolean isTip){
        this.isTip=isTip;
        notifyDataSetChanged();
    }
    /**
     * Only the list matching isTip is touched. A null existing list adopts the passed reference;
     * otherwise the list is cleared and refilled, and a null argument leaves it empty.
     */
    public void updateTipHistory(List<Tip> tipList, List<HistoryInfo> historyList, boolean isTip){
        this.isTip=isTip;
        if(isTip){
            if(this.tipList==null){
                this.tipList=tipList;
            }else{
                this.tipList.clear();
                if(tipList!=null){
                    this.tipList.addAll(tipList);
                }
            }

        }else{
            if(this.historyList==null){
                this.historyList=historyList;
            }else{
                this.historyList.clear();
                if(historyList!=null){
                    this.historyList.addAll(historyList);
                }
            }

        }
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        if(isTip){
            holder.local_name.setText(tipList.get(position).getName());
            // District and address are joined with no separator between them.
            holder.local_info.setText(tipList.get(position).getDistrict()+tipList.get(position).getAddress());
            // A tip with no point is a plain text suggestion, so the path icon and the info line
            // are hidden and the search icon is shown.
            if(tipList.get(position).getPoint()==null){
                holder.local_path.setVisibility(View.GONE);
                holder.local_info.setVisibility(View.GONE);
                holder.local_image.setImageResource(R.mipmap.icon_search);
            }else{
                holder.local_path.setVisibility(View.VISIBLE);
                holder.local_info.setVisibility(View.VISIBLE);
                holder.local_image.setImageResource(R.mipmap.icon_location);
            }
            // Tip rows always hide the clear-history control.
            holder.mTvLineRight.setVisibility(View.VISIBLE);
            holder.mRelHistory.setVisibility(View.GONE);
        }else{
            holder.local_name.setText(historyList.get(position).getName());
            holder.local_info.setText(historyList.get(position).getAddress());
            holder.local_path.setVisibility(View.VISIBLE);
            holder.local_info.setVisibility(View.VISIBLE);
            holder.local_image.setImageResource(R.mipmap.icon_location);
            // Only the last history row shows mRelHistory and hides the right divider; with three
            // entries, that is position 2.
            if(position==historyList.size()-1){
                holder.mTvLineRight.setVisibility(View.GONE);
                holder.mRelHistory.setVisibility(View.VISIBLE);
            }else{
                holder.mTvLineRight.setVisibility(View.VISIBLE);
                holder.mRelHistory.setVisibility(View.GONE);
            }
        }
        holder.mRelHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the persisted history first and then the in-memory list, so getItemCount
                // returns 0 in history mode before the listener is told.
                Share.getInstance(context).deleteHistory();
                historyList.clear();
                notifyDataSetChanged();
                searchTableListener.deleteHistory();
            }
        });
        holder.local_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(searchTableListener!=null){
                    KeybordS.closeKeybord(holder.local_lin,context);
                    if(isTip){
                        // Uses the position captured at bind time together with the value of isTip
                        // at click time.
                        if(tipList.get(position).getPoint()==null){
                            //列表项只有字符串,无经纬度
                            //模拟搜索点击事件
                            searchTableListener.search(tipList.get(position).getName());
                        }else{
                            //列表项有经纬度
                            searchTableListener.onlocalClickListener(tipList.get(position));
                        }
                    }else{
                        if(historyList.get(position).getPoint()==null){
                            //列表项只有字符串,无经纬度
                            //模拟搜索点击事件
                            searchTableListener.search(historyList.get(position).getName());
                        }else{
                            //列表项有经纬度
                            searchTableListener.onlocalClickListener(historyList.get(position));
                        }
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(isTip){
            if(tipList!=null){
                return tipList.size();
            }else
                return 0;
        }else {
            if(historyList!=null){
                return historyList.size();
            }else
                return 0;
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * These initializers run after super(view) and read the adapter's view field rather than
         * the constructor argument, so they look up the view that onCreateViewHolder stored just
         * before constructing the holder.
         */
        private RelativeLayout mRelHistory = view.findViewById(R.id.mRelHistory);
        private TextView mTvLineRight = view.findViewById(R.id.mTvLineRight);
        private ImageView local_image = view.findViewById(R.id.local_image);
        private TextView local_info = view.findViewById(R.id.local_info);
        private TextView local_name = view.findViewById(R.id.local_name);
        private ImageView local_path = view.findViewById(R.id.local_path);
        private RelativeLayout local_lin = view.findViewById(R.id.local_lin);

        public MyViewHolder(View view) {
            super(view);
        }
    }
}
