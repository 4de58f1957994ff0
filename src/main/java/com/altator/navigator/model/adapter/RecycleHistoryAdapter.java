/*
 * Shows saved search history as rows of the recycler_local_adapter layout, each with a name and an
 * address. Only the row at the final position reveals a clear control. Tapping it wipes stored
 * history through Share, empties the list in place, refreshes the adapter and then calls the
 * HistoryListenr. Tapping a row's body passes that entry to a listener kept in a static field set
 * by setsubClickListener, so every instance of this adapter reports to the same listener; while it
 * is null, taps are ignored.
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

import com.altator.navigator.contract.HistoryListenr;
import com.altator.navigator.contract.RecycleLocalListener;
import com.altator.navigator.model.entity.HistoryInfo;
import com.altator.navigator.utils.Share;
import com.altator.navigator.R;

import java.util.List;

public class RecycleHistoryAdapter extends
        RecyclerView.Adapter<RecycleHistoryAdapter.MyViewHolder> {
    private List<HistoryInfo> list;
    /**
     * Holds the row most recently inflated in onCreateViewHolder. MyViewHolder looks up its
     * children in this field, not in its itemView argument, so it must be assigned just before
     * each holder is built.
     */
    private View view;
    /**
     * Static, so the latest call to setsubClickListener replaces the listener for every
     * RecycleHistoryAdapter at once.
     */
    private static RecycleLocalListener recycleLocalListener;
    private Context context;
    private HistoryListenr historyListenr;

    /**
     * Passed unchanged as the first argument of every row-tap callback.
     */
    private int type;

    public static void setsubClickListener(
            RecycleLocalListener recycleLocalListener) {
        RecycleHistoryAdapter.recycleLocalListener = recycleLocalListener;
    }

    public RecycleHistoryAdapter(Context context, List<HistoryInfo> list,
                                 int type, HistoryListenr historyListenr) {
        this.list = list;
        this.context = context;
        this.type = type;
        this.historyListenr=historyListenr;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecycleHistoryAdapter.MyViewHolder
                                         viewHolder, final int i) {
        viewHolder.local_name.setText(list.get(i).getName());
        viewHolder.local_info.setText(list.get(i).getAddress());
        // Only the last row shows the "clear history" entry
        if (i == list.size() - 1) {
            viewHolder.mTvLineRight.setVisibility(View.GONE);
            viewHolder.mRelHistory.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvLineRight.setVisibility(View.VISIBLE);
            viewHolder.mRelHistory.setVisibility(View.GONE);
        }
        // Attached on every row, but mRelHistory is GONE except on the last row, so only that
        // row's control can be tapped. Stored history is removed first, then the shared list is
        // cleared so getItemCount returns 0 before the refresh. The list is the caller's own
        // object, so the caller's list empties too.
        viewHolder.mRelHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share.getInstance(context).deleteHistory();
                list.clear();
                notifyDataSetChanged();
                historyListenr.delete();

            }
        });
        viewHolder.local_lin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (recycleLocalListener != null) {
                    // The bound position i is read at tap time. The entry goes in the fourth slot
                    // and the other slots are null.
                    recycleLocalListener.onlocalClickListener(type, null, null, list.get(i), null);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public RecycleHistoryAdapter.MyViewHolder onCreateViewHolder(@NonNull
                                                                         ViewGroup viewGroup, int i) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.recycler_local_adapter, viewGroup, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return (myViewHolder);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView local_info, local_name,mTvLineRight;
        private ImageView local_image, local_path;
        private RelativeLayout mRelHistory;

        private RelativeLayout local_lin;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.mRelHistory = (RelativeLayout) view
                    .findViewById(R.id.mRelHistory);
            this.mTvLineRight = (TextView) view
                    .findViewById(R.id.mTvLineRight);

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
