/*
 * A ListView adapter that shows a list of Float values, one per row, as text in list_item1's mTv.
 * getView keeps a ViewHolder as the row's tag, so inflate and findViewById run only for rows that
 * are not recycled.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altator.navigator.R;

import java.util.List;

public class CeShiAdapter extends BaseAdapter {
    private List<Float> list;
    private Context context;

    public CeShiAdapter(List<Float> list, Context context) {
        this.list = list;
        this.context = context;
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
        // The position doubles as the id, so ids shift whenever the list is changed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view1;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent drops the layout attributes on list_item1's root view.
            view1 = LayoutInflater.from(context).inflate(R.layout.list_item1, null);
            viewHolder.textView = (TextView) view1.findViewById(R.id.mTv);
            view1.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view1 = convertView;

        }
        // Concatenating with "" gives Float.toString, for example 2.5f shows as "2.5" and 3f as
        // "3.0".
        viewHolder.textView.setText(list.get(position)+"" );


        return view1;
    }

    class ViewHolder {
        private TextView textView;
    }
}
