/*
 * Binds a list of strings to grid cells, one string per cell, and reuses inflated cells through a
 * ViewHolder kept in each view's tag. Each cell's text view forwards taps to the listener with the
 * cell position and the type fixed at construction, so one listener can serve several grids.
 */
package com.altator.navigator.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.listener.GridViewOnItemClickListener;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private GridViewOnItemClickListener gridViewOnItemClickListener;
    private int type;

    public GridAdapter(Context context, List<String> list, GridViewOnItemClickListener gridViewOnItemClickListener,int type) {
        this.context = context;
        this.list = list;
        this.gridViewOnItemClickListener=gridViewOnItemClickListener;
        this.type=type;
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
        // The position doubles as the id, so ids do not stay stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh cell is inflated only when no recycled view is offered; otherwise the holder
        // stored in the tag saves repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.city_gridview_item, null);
            holder.tv_gridview_item = (TextView) convertView.findViewById(R.id.tv_gridview_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.tv_gridview_item.setText(list.get(position));
        } catch (Exception ex) {
        }

        // The listener is replaced on every bind so that a recycled cell reports its current
        // position, not the one it was first created for.
        holder.tv_gridview_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gridViewOnItemClickListener.onItemClick(position,type);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView tv_gridview_item;
    }

}
