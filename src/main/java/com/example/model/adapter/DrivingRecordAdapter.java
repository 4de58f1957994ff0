/*
 * Builds one row per driving record: start and end place, warning counts in six columns, mileage,
 * duration, and a date header. Warning types are sorted into the six columns, some summed and some
 * replaced. The duration is shown in minutes or hours depending on its size. A header shows at the
 * first row and where the day changes from the row before. DateUtils converts the record time and
 * decides whether the header shows a today image, a yesterday image or a written month and day.
 */
package com.example.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.R;
import com.example.model.entity.netentity.DrivingContentModel;
import com.example.utils.DateUtils;

import java.util.List;

public class DrivingRecordAdapter extends BaseAdapter {
    List<DrivingContentModel.ResultBean.DataBean> contentResult;
    private Context context;

    /**
     * Holds the caller's list without copying it, so rows follow that list's current contents.
     */
    public DrivingRecordAdapter(List<DrivingContentModel.ResultBean.DataBean> contentResult, final Context context) {
        this.contentResult = contentResult;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches every view in a ViewHolder; a recycled row
        // takes the holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.driving_record_items, null);
            holder.mRelTitleParent = (RelativeLayout) convertView.findViewById(R.id.mRelTitleParent);
            holder.mTvStartName = (TextView) convertView.findViewById(R.id.mTvStartName);
            holder.mTvEndName = (TextView) convertView.findViewById(R.id.mTvEndName);
            holder.mTvBg = (TextView) convertView.findViewById(R.id.mTvBg);
            holder.mImageViewday = (ImageView) convertView.findViewById(R.id.mImageViewday);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.mTvTime);
            holder.mTvDate = (TextView) convertView.findViewById(R.id.mTvDate);
            holder.mTvDriving1 = (TextView) convertView.findViewById(R.id.mTvDriving1);
            holder.mTvDriving2 = (TextView) convertView.findViewById(R.id.mTvDriving2);
            holder.mTvDriving3 = (TextView) convertView.findViewById(R.id.mTvDriving3);
            holder.mTvDriving4 = (TextView) convertView.findViewById(R.id.mTvDriving4);
            holder.mTvDriving5 = (TextView) convertView.findViewById(R.id.mTvDriving5);
            holder.mTvDriving6 = (TextView) convertView.findViewById(R.id.mTvDriving6);

            holder.mTvDriving1Body = (TextView) convertView.findViewById(R.id.mTvDriving1Body);
            holder.mTvDriving2Body = (TextView) convertView.findViewById(R.id.mTvDriving2Body);
            holder.mTvDriving3Body = (TextView) convertView.findViewById(R.id.mTvDriving3Body);
            holder.mTvDriving4Body = (TextView) convertView.findViewById(R.id.mTvDriving4Body);
            holder.mTvDriving5Body = (TextView) convertView.findViewById(R.id.mTvDriving5Body);
            holder.mTvDriving6Body = (TextView) convertView.findViewById(R.id.mTvDriving6Body);
            holder.mTvMileage1 = (TextView) convertView.findViewById(R.id.mTvmileage1);
            holder.mTvMileage2 = (TextView) convertView.findViewById(R.id.mTvmileage2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvStartName.setText(contentResult.get(position).getSads());
        holder.mTvEndName.setText(contentResult.get(position).getEads());
        // Each column starts at "0", so a record with no warnings, or only unlisted types, shows
        // zero everywhere.
        String driving1 = "0";
        String driving2 = "0";
        String driving3 = "0";
        String driving4 = "0";
        String driving5 = "0";
        String driving6 = "0";
        if (contentResult.get(position).getWarning().size() > 0) {
            List<DrivingContentModel.ResultBean.DataBean.WarningBean> list = contentResult.get(position).getWarning();
            for (int i = 0; i < list.size(); i++) {
                // Types 1 and 2 share the first column and types 201 to 209 share the sixth;
                // unlisted types are ignored. A later warning in the same column adds to the
                // count, so type 1 with count 3 followed by type 2 with count 4 shows "7".
                switch (list.get(i).getType()) {
                    case 1:
                    case 2:
                        driving1 = (Long.parseLong(driving1) + Long.parseLong(list.get(i).getCount() + "")) + "";
                        break;
                    case 7:
                        // Columns 2 to 5 take the count of their one type, so if a type appears
                        // twice the later warning replaces the earlier count instead of adding to
                        // it.
                        driving2 = list.get(i).getCount() + "";
                        break;
                    case 111:
                        driving3 = list.get(i).getCount() + "";
                        break;
                    case 114:
                        driving4 = list.get(i).getCount() + "";
                        break;
                    case 115:
                        driving5 = list.get(i).getCount() + "";
                        break;
                    case 201:
                    case 202:
                    case 203:
                    case 204:
                    case 205:
                    case 206:
                    case 207:
                    case 208:
                    case 209:
                        driving6 = (Long.parseLong(driving6) + Long.parseLong(list.get(i).getCount() + "")) + "";
                        break;

                }
            }
        }

        holder.mTvDriving1Body.setText(driving1);
        holder.mTvDriving2Body.setText(driving2);
        holder.mTvDriving3Body.setText(driving3);
        holder.mTvDriving4Body.setText(driving4);
        holder.mTvDriving5Body.setText(driving5);
        holder.mTvDriving6Body.setText(driving6);
        // Mileage is always shown with two decimals: 12.345 becomes "12.35km".
        double distance = contentResult.get(position).getMileage();
        int totleTime = contentResult.get(position).getTotalTime();
        String second = "";
        // The minute branch divides in int before the cast, so only whole minutes show: 150
        // seconds gives 2 and shows "2.00m".
        if (totleTime > 0 && totleTime < 3600) {
            second = String.format("%.2f", (double) (totleTime / 60)) + "m";
        } else if (totleTime >= 3600) {
            // The minutes are truncated first and then divided by 60.0: 5400 seconds gives 90,
            // then 1.5, and shows "1.50h". A negative time matches no branch and leaves the text
            // empty.
            second = String.format("%.2f", (totleTime / 60) / 60.0) + "h";
        } else if (totleTime == 0) {
            second = "0s";
        }
        holder.mTvMileage1.setText(String.format("%.2f", distance) + "km");
        holder.mTvMileage2.setText(second);
        String checkTime = contentResult.get(position).getTime();
        // The three substrings read fixed character positions of the converted time, so that
        // string must be at least 16 characters long.
        String currentTimeZone = new DateUtils().converTime(checkTime);
        String year = currentTimeZone.substring(5, 7);
        String day = currentTimeZone.substring(8, 10);
        String time = currentTimeZone.substring(11, 16);
        holder.mTvTime.setText(time);
        // This check reads characters 8 and 9 of the raw, unconverted times of this record and the
        // one before. The header is hidden when they match and shown when they differ, and row 0
        // always shows it.
        if (position > 0) {
            String oldTimeYear = contentResult.get(position - 1).getTime().substring(8, 10);
            String nexTimeYear = contentResult.get(position).getTime().substring(8, 10);
            if (oldTimeYear.equals(nexTimeYear)) {
                holder.mRelTitleParent.setVisibility(View.GONE);
            } else {
                holder.mRelTitleParent.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mRelTitleParent.setVisibility(View.VISIBLE);
        }
        String data = new DateUtils().getDates();
        // A status of 0 shows the today image and 1 the yesterday image, each with its background
        // and without the date text; any other value shows the written date in their place.
        int dayStatus = DateUtils.isToday(currentTimeZone, data);
        if (dayStatus == 0) {
            holder.mImageViewday.setImageResource(R.mipmap.icon_today);
            holder.mImageViewday.setVisibility(View.VISIBLE);
            holder.mTvBg.setVisibility(View.VISIBLE);
            holder.mTvDate.setVisibility(View.GONE);
        } else if (dayStatus == 1) {
            holder.mImageViewday.setImageResource(R.mipmap.icon_yesterday);
            holder.mImageViewday.setVisibility(View.VISIBLE);
            holder.mTvBg.setVisibility(View.VISIBLE);
            holder.mTvDate.setVisibility(View.GONE);
        } else {
            String mMonth = "";
            String mDay = "";
            // A value below 10 drops its leading character, so "07" becomes "7"; "12" stays whole.
            // The day is handled the same way, and each is followed by its marker character.
            if (Integer.valueOf(year) >= 10) {
                mMonth = year + "月";
            } else {
                mMonth = year.substring(1, 2) + "月";
            }
            if (Integer.valueOf(day) >= 10) {
                mDay = day + "日";
            } else {
                mDay = day.substring(1, 2) + "日";
            }
            holder.mTvDate.setText(mMonth + mDay);
            holder.mTvDate.setVisibility(View.VISIBLE);
            holder.mImageViewday.setVisibility(View.GONE);
            holder.mTvBg.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private RelativeLayout mRelTitleParent;
        private TextView mTvStartName, mTvEndName, mTvTime, mTvDate, mTvBg;
        private TextView mTvDriving1, mTvDriving2, mTvDriving3, mTvDriving4, mTvDriving5, mTvDriving6;
        private TextView mTvDriving1Body, mTvDriving2Body, mTvDriving3Body, mTvDriving4Body, mTvDriving5Body, mTvDriving6Body;
        private TextView mTvMileage1, mTvMileage2;
        private ImageView mImageViewday;
    }
}
