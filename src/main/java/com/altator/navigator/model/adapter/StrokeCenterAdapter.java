/*
 * Lists recorded trips in a ListView, each row showing the start date and time, start and end
 * addresses, distance and duration. A year-month header appears above the first row of each month.
 * Start times from getStm are treated as seconds and multiplied by 1000 before formatting. getView
 * tells MyDevSelectedListener about each header it shows through addHead, and wires row taps to
 * onItemClick and header taps to onHeadItemClick.
 */
package com.altator.navigator.model.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.gson.TripList;
import com.altator.navigator.listener.MyDevSelectedListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StrokeCenterAdapter extends BaseAdapter {
    private Context mContext;
    List<TripList.DataBean> contentResult;
    private MyDevSelectedListener myDevSelectedListener;
    public StrokeCenterAdapter(Context mContext, List<TripList.DataBean> contentResult, MyDevSelectedListener myDevSelectedListener){
        this.mContext = mContext;
        this.contentResult = contentResult;
        this.myDevSelectedListener=myDevSelectedListener;
    }
    /**
     * contentResult is read without a null check, so the list must be present before the adapter
     * is shown.
     */
    @Override
    public int getCount() {
        return contentResult.size();
    }

    @Override
    public Object getItem(int position) {
        return contentResult.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
       // Holder recycling: the child lookups run once per inflated row and are reused through the
       // view tag.
       if (convertView == null){
           holder = new ViewHolder();
           convertView = LayoutInflater.from(mContext).inflate(R.layout.stroke_center_list_item, null);
           holder.mTvMonthDay = (TextView)convertView.findViewById(R.id.mTvMonthDay);
           holder.mTvTime = (TextView)convertView.findViewById(R.id.mTvTime);
           holder.mTvAMPM = (TextView)convertView.findViewById(R.id.mTvAMPM);
           holder.mTvStart = (TextView)convertView.findViewById(R.id.mTvStart);
           holder.mTvEnd = (TextView)convertView.findViewById(R.id.mTvEnd);
           holder.mTvDistance = (TextView)convertView.findViewById(R.id.mTvDistance);
           holder.mTvTotalTime = (TextView)convertView.findViewById(R.id.mTvTotalTime);
           holder.mRelDateParent=(RelativeLayout)convertView.findViewById(R.id.mRelDateParent);
           holder.mTvLine=(TextView)convertView.findViewById(R.id.mTvLine);
           holder.mRelParent=(RelativeLayout)convertView.findViewById(R.id.mRelParent);
           holder.mTvDate=(TextView)convertView.findViewById(R.id.mTvDate);
           convertView.setTag(holder);
       }else {
           holder = (ViewHolder) convertView.getTag();
       }
        Date date=  new Date();
        // The long literal keeps the product in long arithmetic, so a seconds value above about
        // 2.1 million does not overflow int when scaled.
        date.setTime(contentResult.get(position).getStm()*1000L);
        // Formatting uses the device's default time zone, so the month a trip falls in can differ
        // across zones.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
        String time=formatter.format(date);
        holder.mTvDate.setText(time);
            // A header shows when this row's year-month text differs from the previous row's:
            // months A, A, B give headers at positions 0 and 2. Months that are not adjacent get a
            // header each time they recur. The first row always gets one.
            if(position>0){
                Date date1=  new Date();
                date1.setTime(contentResult.get(position-1).getStm()*1000L);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy年MM月");
                String time1=formatter1.format(date1);
                if (time1.equals(time)){
                    holder.mRelDateParent.setVisibility(View.GONE);
                }else {
                    holder.mRelDateParent.setVisibility(View.VISIBLE);
                    // getView runs again whenever a row is redrawn or scrolled back into view, so
                    // addHead can receive the same position many times.
                    myDevSelectedListener.addHead(position);
                }

            }else {
                holder.mRelDateParent.setVisibility(View.VISIBLE);
                myDevSelectedListener.addHead(position);
            }



        String totalTime = contentResult.get(position).getTrip_time();
        holder.mTvDistance.setText(contentResult.get(position).getDistance());
        holder.mTvTotalTime.setText(totalTime);
        holder.mTvStart.setText(contentResult.get(position).getSads());
        holder.mTvEnd.setText(contentResult.get(position).getEads());
        Date date2=  new Date();
        date2.setTime(contentResult.get(position).getStm()*1000L);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter2 = new SimpleDateFormat("MM月dd日");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter3 = new SimpleDateFormat("HH");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter4 = new SimpleDateFormat("HH:mm");


        String t1=formatter2.format(date2);
        String t2=formatter3.format(date2);
        String t3=formatter4.format(date2);
        // The hour decides the tag: 13:05 shows "13:05" with PM, and 09:30 shows "09:30" with AM;
        // the time itself stays in 24-hour form.
        String tag="AM";
        int s=Integer.valueOf(t2);
        if(s>=12)
            tag="PM";

       holder.mTvMonthDay.setText(t1);
       holder.mTvTime.setText(t3);
       holder.mTvAMPM.setText(tag);
        // Both click listeners are set on every bind so a recycled row reports its current
        // position.
        holder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDevSelectedListener.onItemClick(position);
            }
        });
        holder.mRelDateParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Passes the start time as a millisecond string; any exception from the
                    // listener is logged.
                    myDevSelectedListener.onHeadItemClick(position,contentResult.get(position).getStm()*1000L+"");
                }catch (Exception e){
                    Log.e("StrokeCenterAdapter", "onHeadItemClick failed", e);
                }

            }
        });
        return convertView;
    }
    class ViewHolder{
        private TextView mTvMonthDay,mTvTime,mTvAMPM,mTvStart,mTvEnd,mTvDistance,mTvTotalTime,mTvLine,mTvDate;
        private RelativeLayout mRelDateParent,mRelParent;
    }
}
