/*
 * Shows PlayerModel data items in a RecyclerView as a snapshot image, a media-type icon and an
 * upload time. An optional header view sits at adapter position 0 and an optional footer view at
 * the last position. getItemCount adds one for each extra view present, getItemViewType picks the
 * header or footer type by position, and onBindViewHolder shifts data positions down by one when a
 * header exists. Taps go to the PlayerLoadListener: the footer's mTvLoad reports a load request,
 * and an item reports its data index. When attached to a GridLayoutManager, the header and footer
 * are made to span a full row.
 */
package com.example.model.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.R;
import com.example.listener.PlayerLoadListener;
import com.example.model.entity.PlayerModel;
import com.example.utils.LoadImageUtils;
import com.example.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlayerRecycleAdapter extends RecyclerView.Adapter<PlayerRecycleAdapter.MyHolder>{

    private List<PlayerModel.ResultBean.DataBean> list;
    private Context context;
    private RecyclerView mRecyclerView;
    private PlayerLoadListener playerLoadListener;
    /**
     * The three view-type values only need to differ from one another; onCreateViewHolder maps
     * them back to the stored header, the stored footer or an inflated item view.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    /**
     * A null value means no header or footer; haveHeaderView, haveFooterView and getItemCount all
     * depend on that.
     */
    private View VIEW_HEADER;
    private View VIEW_FOOTER;

    public PlayerRecycleAdapter(Context context,List<PlayerModel.ResultBean.DataBean> list,PlayerLoadListener playerLoadListener){
        this.context=context;
        this.playerLoadListener=playerLoadListener;
        this.list=list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer holders wrap the one stored view instance instead of inflating a new
        // one.
        if (viewType == TYPE_FOOTER) {
            return new MyHolder(VIEW_FOOTER);
        } else if (viewType == TYPE_HEADER) {
            return new MyHolder(VIEW_HEADER);
        }
        return new MyHolder(getLayout(R.layout.player_list_item));
    }

    private View getLayout(int layoutId){
        View view=LayoutInflater.from(context).inflate(layoutId,null);
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // Header rows get no binding, and footer rows get only the mTvLoad click handler.
        if(isHeaderView(position)||isFooterView(position)){
            if(isFooterView(position)){
                holder.mTvLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playerLoadListener.onItemClick(true,holder.mTvLoad,0);
                    }
                });
            }
        }else{
            // Example: with a header, a footer and three items the count is 5. Position 0 is the
            // header, position 4 is the footer, and positions 1 to 3 map to data indices 0 to 2.
            final int dataPos = haveHeaderView() ? position - 1 : position;
            LoadImageUtils.setImage(holder.mImageView,list.get(dataPos).getSnapshotUrl());
            // Type 1 picks the image icon and type 2 the video icon; any other value leaves
            // mImType as it was.
            if(list.get(dataPos).getType()==1){
                holder.mImType.setImageResource(R.mipmap.icon_image_type);
            }else if(list.get(dataPos).getType()==2){
                holder.mImType.setImageResource(R.mipmap.icon_video_type);
            }
            Date date=new Date();
            // Multiplying by the long 1000L turns the seconds value into milliseconds as a long
            // product, so a large int time does not overflow.
            date.setTime(list.get(dataPos).getUploadTime()*1000L);
            LogUtils.e(date.toString());
            // SimpleDateFormat formats the time in the device's default time zone.
            String times = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            holder.mTvDate.setText(times);
            holder.mRelParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dataPos, not the adapter position, is passed so the listener can index the
                    // data list directly.
                    playerLoadListener.onItemClick(false,null,dataPos);
                }
            });
        }
    }

    //添加脚部item
    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            //避免出现宽度自适应
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Setting VIEW_FOOTER first makes getItemCount include the footer, so getItemCount() -
            // 1 below is the footer's position.
            VIEW_FOOTER = footerView;
            ifGridLayoutManager();
            notifyItemInserted(getItemCount() -1);
        }
    }
    //添加头部item
    public void addHeaderView(View headerView) {
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            //避免出现宽度自适应
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            VIEW_HEADER = headerView;
            // This has an effect only once a RecyclerView is attached; otherwise
            // onAttachedToRecyclerView applies it later.
            ifGridLayoutManager();
            notifyItemInserted(0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        try {
            if(mRecyclerView == null && mRecyclerView!=recyclerView){
                mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // header and footer span the full row in a grid
    private void ifGridLayoutManager() {
        // Before onAttachedToRecyclerView has run there is no RecyclerView, so nothing is changed.
        if (mRecyclerView == null) return;
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.getSpanSizeLookup();
            // Replaces any existing span lookup: the header and footer take getSpanCount() spans,
            // and every other row takes one span.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderView(position) || isFooterView(position)
                            ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // A null data list counts as zero items.
        int begin = list == null ? 0 : list.size();
        if (VIEW_FOOTER != null){
            begin++;
        }
        if (VIEW_HEADER != null){
            begin++;
        }
        return begin;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;

    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    public boolean haveFooterView() {
        return VIEW_FOOTER!= null;
    }

    private boolean isHeaderView(int pos) {
        return haveHeaderView() && pos == 0;
    }

    private boolean isFooterView(int pos) {
        // The footer is always the last position, so its index moves as items are added.
        return haveFooterView() && pos == getItemCount() - 1;
    }

    /**
     * One holder type serves all three view kinds. Ids missing from a header or footer view leave
     * the matching fields null, because findViewById returns null for them.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRelParent;
        private ImageView mImageView,mImType;
        private TextView mTvDate;
        private TextView mTvLoad;

        public MyHolder(View view) {
            super(view);
            mRelParent=view.findViewById(R.id.mRelParent);
            mImageView=view.findViewById(R.id.mImageView);
            mImType=view.findViewById(R.id.mImType);
            mTvDate=view.findViewById(R.id.mTvDate);
            mTvLoad=view.findViewById(R.id.mTvLoad);
        }
    }
}
