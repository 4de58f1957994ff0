/*
 * Feeds a list or grid of uploaded snapshots and videos, with an optional header view at position
 * 0 and an optional footer view at the last position. getItemCount, getItemViewType, isHeaderView
 * and isFooterView all work out positions from whether VIEW_HEADER and VIEW_FOOTER are set.
 * onBindViewHolder subtracts one from the position when a header exists to reach the data index.
 * Taps on data rows and on the footer's load text both go to PlayerLoadListener, which tells them
 * apart by its boolean argument. Under a GridLayoutManager, the header and footer span the whole
 * row.
 */
package com.altator.navigator.model.adapter;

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

import com.altator.navigator.R;
import com.altator.navigator.listener.PlayerLoadListener;
import com.altator.navigator.model.entity.PlayerModel;
import com.altator.navigator.utils.LoadImageUtils;
import com.altator.navigator.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * RecyclerView 视频中心的Adapter
 */

public class PlayerRecycleAdapter extends RecyclerView.Adapter<PlayerRecycleAdapter.MyHolder> {
    private Context context;
    private List<PlayerModel.ResultBean.DataBean> list;
    private PlayerLoadListener playerLoadListener;
    private View VIEW_FOOTER;
    private View VIEW_HEADER;
    private RecyclerView mRecyclerView;
    /**
     * The three view type codes are distinct, so RecyclerView never gives a header or footer
     * holder to a data row, or the other way round.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;

    public PlayerRecycleAdapter(Context context, List<PlayerModel.ResultBean.DataBean> list, PlayerLoadListener playerLoadListener) {
        this.context = context;
        this.playerLoadListener = playerLoadListener;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer holders wrap the single view given to addHeaderView or addFooterView
        // instead of inflating a new one; data rows inflate player_list_item.
        return viewType == TYPE_FOOTER ? new MyHolder(VIEW_FOOTER) : viewType == TYPE_HEADER ? new MyHolder(VIEW_HEADER) :
                new MyHolder(getLayout(R.layout.player_list_item));
    }

    private View getLayout(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (!isHeaderView(position) && !isFooterView(position)) {
            // Turns the adapter position into a data index: with a header, position 1 is item 0;
            // without one, positions and indexes are the same.
            int index = position - (haveHeaderView() ? 1 : 0);
            LoadImageUtils.setImage(holder.mImageView, list.get(index).getSnapshotUrl());
            // Type 1 shows the image icon and type 2 the video icon; any other type leaves mImType
            // as the holder last had it.
            if (list.get(index).getType() == 1) {
                holder.mImType.setImageResource(R.mipmap.icon_image_type);
            } else if (list.get(index).getType() == 2) {
                holder.mImType.setImageResource(R.mipmap.icon_video_type);
            }
            Date date = new Date();
            // uploadTime is in seconds, and times 1000L gives the milliseconds Date expects; the
            // text is formatted in the default time zone.
            date.setTime(list.get(index).getUploadTime() * 1000L);
            LogUtils.e(date.toString());
            //需要转换为什么格式就写什么就OK了
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String dateString = utcFormat.format(date);
            holder.mTvDate.setText(dateString);
            holder.mRelParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Data rows report false, no view, and the data index rather than the adapter
                    // position.
                    playerLoadListener.onItemClick(false, null, index);
                }
            });
        } else if (isFooterView(position)) {
            // The footer view has to contain a view with id mTvLoad; footer taps report true and
            // that text view, with index 0.
            holder.mTvLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playerLoadListener.onItemClick(true, holder.mTvLoad, 0);
                }
            });
        }
    }

    /**
     * Adds the footer only once and at full width; VIEW_FOOTER is set before notifyItemInserted,
     * so getItemCount already counts it and the insertion lands on the last position, for example
     * 11 with ten items and a header.
     */
    public void addFooterView(View footerView) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(layoutParams);
            VIEW_FOOTER = footerView;
            ifGridLayoutManager();
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Adds the header only once; inserting at 0 moves every data row and the footer down by one
     * position.
     */
    public void addHeaderView(View headerView) {
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(layoutParams);
            VIEW_HEADER = headerView;
            ifGridLayoutManager();
            notifyItemInserted(0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // Because the condition needs mRecyclerView to be null, only the first RecyclerView
            // the adapter is attached to is stored, and later attachments keep the earlier
            // reference.
            if (mRecyclerView == null && mRecyclerView != recyclerView) {
                mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until the adapter is attached, which is why the attach method and both add
     * methods call it.
     */
    private void ifGridLayoutManager() {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid, the header and footer take every span while data rows take one;
                    // with 3 columns the header fills its row and the items sit three to a row.
                    return (isHeaderView(position) || isFooterView(position)) ?
                            ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: ten items with a header and a footer give 12, with the header at 0, data at 1
        // to 10 and the footer at 11; an empty list with only a footer gives 1, the footer.
        int count = (list == null ? 0 : list.size());
        if (VIEW_FOOTER != null) {
            count++;
        }
        if (VIEW_HEADER != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so with an empty list and both views present, position 0 is
        // the header and position 1 is the footer.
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
        return VIEW_FOOTER != null;
    }

    private boolean isHeaderView(int position) {
        return (haveHeaderView() && position == 0);
    }

    private boolean isFooterView(int position) {
        return (haveFooterView() && position == getItemCount() - 1);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView, mImType;
        private TextView mTvDate, mTvLoad;
        private RelativeLayout mRelParent;

        public MyHolder(View itemView) {
            super(itemView);
            mRelParent = itemView.findViewById(R.id.mRelParent);
            mImageView = itemView.findViewById(R.id.mImageView);
            mImType = itemView.findViewById(R.id.mImType);
            mTvDate = itemView.findViewById(R.id.mTvDate);
            mTvLoad = itemView.findViewById(R.id.mTvLoad);
        }
    }
}
