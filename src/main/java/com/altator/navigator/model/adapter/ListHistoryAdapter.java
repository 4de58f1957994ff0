/*
 * Shows saved start-to-end route history, either collapsed to the first three entries or expanded
 * to all of them. allList holds the full history and list holds the rows on screen. list is always
 * a prefix of allList, so a displayed position is also a valid index into the full history. The
 * two setList methods switch between collapsed and expanded, and the second one first swaps in a
 * new history.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.contract.OnItemSelectedListener;
import com.altator.navigator.model.entity.HistoryStartEndInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：显示查历史的Adapter
 */

public class ListHistoryAdapter extends BaseAdapter {
    /**
     * The rows on screen; getCount, getItem and getView read only this list.
     */
    private List<HistoryStartEndInfo> list = new ArrayList<>();
    private List<HistoryStartEndInfo> allList;
    private Context context;
    private OnItemSelectedListener onItemSelectedListener;

    public ListHistoryAdapter(List<HistoryStartEndInfo> list, Context context, OnItemSelectedListener onItemSelectedListener) {
        this.allList = list;
        this.context = context;
        this.onItemSelectedListener = onItemSelectedListener;
        // Collapsed start: with five entries only entries 0 to 2 are shown, and with two entries
        // both are shown.
        if (allList.size() > 3) {
            for (int i = 0; i < 3; i++) {
                this.list.add(allList.get(i));
            }
        } else {
            this.list.addAll(allList);
        }
    }

    /**
     * update
     *
     * @param isShowAll
     */

    public void setList(boolean isShowAll) {
        // Expands or collapses over the current allList; for example, five entries give a count of
        // 5 when true and 3 when false.
        if (isShowAll) {
            list.clear();
            list.addAll(allList);
            notifyDataSetChanged();
        } else {
            list.clear();
            if (allList.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list.add(allList.get(i));
                }
            } else {
                list.addAll(allList);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * update
     *
     * @param newList
     */
    public void setList(List<HistoryStartEndInfo> newList, boolean isShowAll) {
        // Replaces the full history by reference; when expanding, list becomes a new copy, so
        // later changes to newList are not shown until setList runs again.
        allList = newList;
        if (isShowAll) {
            list = new ArrayList<>(allList);
            notifyDataSetChanged();
        } else {
            list.clear();
            if (allList.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list.add(allList.get(i));
                }
            } else {
                list.addAll(allList);
            }
            notifyDataSetChanged();
        }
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.history_item, null);
            holder = new ViewHolder();
            holder.mTvEnd = convertView.findViewById(R.id.mTvEnd);
            holder.mTvStart = convertView.findViewById(R.id.mTvStart);
            holder.mTvLineHead = convertView.findViewById(R.id.mTvLineHead);
            holder.mLinParent = convertView.findViewById(R.id.mLinParent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the last displayed row hides mTvLineHead; every other row shows it again, so a
        // recycled view that was last at the bottom gets it back.
        if (position == list.size() - 1) {
            holder.mTvLineHead.setVisibility(View.GONE);
        } else {
            holder.mTvLineHead.setVisibility(View.VISIBLE);
        }
        holder.mTvStart.setText(list.get(position).getStartInfo().getName());
        holder.mTvEnd.setText(list.get(position).getEndInfo().getName());
        // Reports the displayed position; because the rows are a prefix of allList, the caller can
        // use it as an index into allList.
        holder.mLinParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectedListener.onHistoryItemSelected(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private LinearLayout mLinParent;
        private TextView mTvStart, mTvEnd, mTvLineHead;
    }
}
