/*
 * Renders a trip history list in which each row shows start and end names, six warning counters,
 * mileage, duration and start time. A date header appears only where the day changes. Warning
 * entries are folded into six counters by type, and the trip time is converted through DateUtils
 * and cut into month, day and clock text at fixed character positions. The header shows either a
 * today or yesterday image or a month-day label. Each bind also reads the previous item's time, so
 * how a row looks depends on list order.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.model.entity.netentity.DrivingContentModel;
import com.altator.navigator.utils.DateUtils;

import java.util.List;

/**
 * Description：出行记录adapter
 */
public class DrivingRecordAdapter extends BaseAdapter {
    /**
     * Kept by reference and read directly by getCount and getView, so a null list throws on the
     * first getCount.
     */
    List<DrivingContentModel.ResultBean.DataBean> contentResult;
    private Context context;

    public DrivingRecordAdapter(List<DrivingContentModel.ResultBean.DataBean> contentResult, Context context) {
        this.contentResult =contentResult;
        this.context = context;
    }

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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // Builds the holder only for new rows; recycled rows reuse it, so every text and
        // visibility below is rewritten for each position.
        if(convertView==null) {
            holder = new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.driving_record_items,null);
            holder.mRelTitleParent =  (RelativeLayout) convertView.findViewById(R.id.mRelTitleParent);
            holder.mTvStartName =  (TextView) convertView.findViewById(R.id.mTvStartName);
            holder.mTvEndName =  (TextView) convertView.findViewById(R.id.mTvEndName);
            holder.mTvBg =  (TextView) convertView.findViewById(R.id.mTvBg);
            holder.mImageViewday =  (ImageView) convertView.findViewById(R.id.mImageViewday);
            holder.mTvTime =  (TextView) convertView.findViewById(R.id.mTvTime);
            holder.mTvDate =  (TextView) convertView.findViewById(R.id.mTvDate);

            holder.mTvDriving1 =  (TextView) convertView.findViewById(R.id.mTvDriving1);
            holder.mTvDriving2 =  (TextView) convertView.findViewById(R.id.mTvDriving2);
            holder.mTvDriving3 =  (TextView) convertView.findViewById(R.id.mTvDriving3);
            holder.mTvDriving4 =  (TextView) convertView.findViewById(R.id.mTvDriving4);
            holder.mTvDriving5 =  (TextView) convertView.findViewById(R.id.mTvDriving5);
            holder.mTvDriving6 =  (TextView) convertView.findViewById(R.id.mTvDriving6);

            holder.mTvDriving1Body =  (TextView) convertView.findViewById(R.id.mTvDriving1Body);
            holder.mTvDriving2Body =  (TextView) convertView.findViewById(R.id.mTvDriving2Body);
            holder.mTvDriving3Body =  (TextView) convertView.findViewById(R.id.mTvDriving3Body);
            holder.mTvDriving4Body =  (TextView) convertView.findViewById(R.id.mTvDriving4Body);
            holder.mTvDriving5Body =  (TextView) convertView.findViewById(R.id.mTvDriving5Body);
            holder.mTvDriving6Body =  (TextView) convertView.findViewById(R.id.mTvDriving6Body);

            holder.mTvMileage1 =  (TextView) convertView.findViewById(R.id.mTvmileage1);
            holder.mTvMileage2 =  (TextView) convertView.findViewById(R.id.mTvmileage2);
            convertView.setTag(holder);
        } else {
            holder= (ViewHolder) convertView.getTag();
        }

        holder.mTvStartName.setText(contentResult.get(position).getSads());
        holder.mTvEndName.setText(contentResult.get(position).getEads());


        // Each counter starts at "0", so a trip with no warnings, or with only unmatched types,
        // shows zeros in all six columns.
        String body1 = "0";
        String body2 = "0";
        String body3 = "0";
        String body4 = "0";
        String body5 = "0";
        String body6 = "0";
        // getWarning must return a non-null list; an empty list skips the loop and leaves all
        // counters at "0".
        if(contentResult.get(position).getWarning().size()>0) {
            List<DrivingContentModel.ResultBean.DataBean.WarningBean> warning = contentResult.get(position).getWarning();

            for (int i = 0; i < warning.size(); i++) {

                int type = warning.get(i).getType();
                int count = warning.get(i).getCount();

                // Several types share one column: 1 and 2 feed column 1, and 201 to 209 feed
                // column 6. Their counts are summed; types 201 with count 3, then 205 with count
                // 2, show "5". Types outside these ranges are ignored.
                if (1<=type&&type<=2) {
                    // The running total is kept as a string and parsed back to an int before each
                    // addition.
                    body1 = Integer.parseInt(body1) + count + "";

                }
                if (type == 7) {
                    // Single-type columns take the count of the last matching entry rather than a
                    // sum: two type-7 entries with counts 4 then 1 show "1".
                    body2 = count + "";
                }
                if (type == 111) {
                    body3 = count + "";

                }
                if (type == 114) {
                    body4 = count + "";
                }
                if (type == 115) {
                    body5 = count + "";
                }

                if(201<=type&&type<=209){
                    body6 = Integer.parseInt(body6) + count + "";
                }
            }


        }
            // Set after the loop on every bind, so a recycled row never keeps another trip's
            // counts.
            holder.mTvDriving1Body.setText(body1);
            holder.mTvDriving2Body.setText(body2);
            holder.mTvDriving3Body.setText(body3);
            holder.mTvDriving4Body.setText(body4);
            holder.mTvDriving5Body.setText(body5);
            holder.mTvDriving6Body.setText(body6);

        double mileage = contentResult.get(position).getMileage();
        int totalTime = contentResult.get(position).getTotalTime();

        String time ="";
        // Under an hour shows minutes, an hour or more shows hours, zero shows "0s", and a
        // negative total leaves the text empty. The division is done on ints before conversion, so
        // 150 seconds gives "2.00m", 5400 gives 90 minutes and then "1.50h", and 3700 gives 61
        // minutes and then "1.02h".
        if(totalTime>0&&totalTime<3600){
            double timeMin = totalTime / 60;
            time = String.format("%.2f", timeMin) + "m";

        }else if(totalTime>=3600){
            double timeMin =  (totalTime/60);
            double timeHour = timeMin / 60;
            time = String.format("%.2f", timeHour) + "h";
        }else if(totalTime==0){
            time = "0s";
        }

        // Two decimals, so a mileage of 12.345 shows as "12.35km".
        holder.mTvMileage1.setText(String.format("%.2f", mileage) + "km");
        holder.mTvMileage2.setText(time);


        // The converted time must be at least 16 characters long, with the month at indexes 5 and
        // 6, the day at 8 and 9, and the clock text at 11 to 15, which becomes the row's time
        // label.
        String timeDate = contentResult.get(position).getTime();
        timeDate = DateUtils.converTime(timeDate);

        String mon = timeDate.substring(5,7);
        String day = timeDate.substring(8,10);
        String min = timeDate.substring(11,16);


        holder.mTvTime.setText(min);

        // The header shows on the first row and whenever the converted date (year, month and day)
        // differs from the previous row. This assumes same-day records sit next to each other in the list.
        if(position>0){

            // Converts the previous item's time again on every bind and compares the first ten
            // characters of each.
            String substring1 = DateUtils.converTime(contentResult.get(position-1).getTime()).substring(0, 10);
            String substring = timeDate.substring(0, 10);
            if(substring1.equals(substring)){
                holder.mRelTitleParent.setVisibility(View.GONE);
            }else{
                holder.mRelTitleParent.setVisibility(View.VISIBLE);
            }


        }else{
            holder.mRelTitleParent.setVisibility(View.VISIBLE);
        }
        DateUtils dates1 = new DateUtils();
        String dates = dates1.getDates();
          // A result of 0 selects the today image, 1 selects the yesterday image, and any other
          // value shows a text date instead.
          int today = DateUtils.isToday(timeDate,dates);
         if(today==0){

             holder.mImageViewday.setImageResource(R.mipmap.icon_today);
             holder.mImageViewday.setVisibility(View.VISIBLE);
             holder.mTvBg.setVisibility(View.VISIBLE);
             holder.mTvDate.setVisibility(View.GONE);

         }else if(today==1){

             holder.mImageViewday.setImageResource(R.mipmap.icon_yesterday);
             holder.mImageViewday.setVisibility(View.VISIBLE);
             holder.mTvBg.setVisibility(View.VISIBLE);
             holder.mTvDate.setVisibility(View.GONE);

         }else{
             String m ;
             // Drops a leading zero, so a month of "03" and a day of "07" give "3月7日", while "11"
             // and "25" stay "11月25日".
             if(Integer.valueOf(mon)>=10){
                 m = mon +"月";
             }else{

                 m = mon.substring(1, 2)+"月";
             }
             String d ;
             if(Integer.valueOf(day)>=10){
                 d = day+"日";
             }else {

                 d = day.substring(1, 2)+"日";
             }
             holder.mTvDate.setText(m+d);
             holder.mTvDate.setVisibility(View.VISIBLE);

             // Text-date rows hide both the image and its background, the reverse of the today and
             // yesterday branches.
             holder.mImageViewday.setVisibility(View.GONE);
             holder.mTvBg.setVisibility(View.GONE);
         }
        return convertView;
    }
    /**
     * Caches the child views of one inflated record row, including the header, the six warning
     * label and count pairs, and the mileage and duration texts.
     */
    class ViewHolder{
        private RelativeLayout mRelTitleParent;
        private TextView mTvStartName;
        private TextView mTvEndName;

        private TextView mTvBg;//今天或者昨天的背景
        private ImageView mImageViewday;
        private TextView mTvDate;
        private TextView mTvTime;

        private TextView mTvDriving1;
        private TextView mTvDriving2;
        private TextView mTvDriving3;
        private TextView mTvDriving4;
        private TextView mTvDriving5;
        private TextView mTvDriving6;

        private TextView mTvDriving1Body;
        private TextView mTvDriving2Body;
        private TextView mTvDriving3Body;
        private TextView mTvDriving4Body;
        private TextView mTvDriving5Body;
        private TextView mTvDriving6Body;

        private TextView mTvMileage1;
        private TextView mTvMileage2;
    }
}
