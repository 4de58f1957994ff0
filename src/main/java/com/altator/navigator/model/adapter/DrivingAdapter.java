/*
 * Shows one row per monthly device summary, with a round progress bar, a score label, vehicle text
 * and device text, reusing cached child views when rows are recycled.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.customview.RoundProgressBar;
import com.altator.navigator.model.entity.netentity.MonthSummaryDevModel;

import java.util.List;

public class DrivingAdapter extends BaseAdapter {
    private Context context;
    //数据集数组
    List<MonthSummaryDevModel.ResultBean> mListItem;
    public DrivingAdapter(Context context, List<MonthSummaryDevModel.ResultBean> mListItem){
        this.context = context;
        // Stores the caller's list by reference, so changes to it appear after
        // notifyDataSetChanged; a null list makes getCount throw.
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DrivingAdapter.ViewHolder holder ;
        // Inflates and looks up views only for a new row; a recycled row brings its holder back
        // through the tag.
        if(convertView==null) {
            holder = new DrivingAdapter.ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.driving_item,null);
            holder.mRelProgressBar =  (RoundProgressBar) convertView.findViewById(R.id.mRelProgressBar);
            holder.mTvSroce =  (TextView) convertView.findViewById(R.id.mTvSroce);
            holder.mTvTerminal =  (TextView) convertView.findViewById(R.id.mTvTerminal);
            holder.mTvVehicle =  (TextView) convertView.findViewById(R.id.mTvVehicle);
            convertView.setTag(holder);
        } else {
            holder= (DrivingAdapter.ViewHolder) convertView.getTag();
        }
        // Every row gets the same fixed score text and a bar progress of 36; only the vehicle and
        // device fields come from the item at this position.
        holder.mTvSroce.setText("36分");
        holder.mRelProgressBar.setProgress(36);
        holder.mTvVehicle.setText(mListItem.get(position).getVehicle());
        holder.mTvTerminal.setText(mListItem.get(position).getDev());




        return convertView;
    }
    class ViewHolder{
        private RoundProgressBar mRelProgressBar;
        private TextView mTvSroce;
        private TextView mTvTerminal;
        private TextView mTvVehicle;
    }
}
