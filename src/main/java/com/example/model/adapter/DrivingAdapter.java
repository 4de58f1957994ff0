/*
 * Shows one row per month summary result with a score, a vehicle and a device value. It reads the
 * caller's list directly, so the count follows whatever that list holds when the view asks.
 */
package com.example.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.R;
import com.example.model.entity.netentity.MonthSummaryDevModel;

import java.util.List;

public class DrivingAdapter extends BaseAdapter {
    private Context context;
    List<MonthSummaryDevModel.ResultBean> mListItem;

    public DrivingAdapter(Context mainCarActivity, List<MonthSummaryDevModel.ResultBean> mListItem) {
        this.context = mainCarActivity;
        this.mListItem = mListItem;
    }

    @Override
    public int getCount() {
        return mListItem.size();
    }

    @Override
    public Object getItem(int position) {
        return mListItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled rows reuse the ViewHolder from the tag; all three texts are set again on every call
     * so no earlier row's values remain.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.driving_item, null);
            holder.mTvSroce = (TextView) convertView.findViewById(R.id.mTvSroce);
            holder.mTvTerminal = (TextView) convertView.findViewById(R.id.mTvTerminal);
            holder.mTvVehicle = (TextView) convertView.findViewById(R.id.mTvVehicle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The score is joined to a suffix character through string concatenation, so a score of 85
        // shows as "85" followed by that character.
        holder.mTvSroce.setText(mListItem.get(position).getSroce()+"分");
        holder.mTvVehicle.setText(mListItem.get(position).getVehicle());
        holder.mTvTerminal.setText(mListItem.get(position).getDev());
        return convertView;
    }

    class ViewHolder {
        private TextView mTvVehicle, mTvTerminal, mTvSroce;
    }
}
