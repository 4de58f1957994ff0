/*
 * Shows past alarm records, one row per DataBean, with its time, first warning text and serial
 * number. Rows are reused through a ViewHolder kept in each view's tag. Tapping a row starts
 * HistoricalInfoActivity and passes that record's id under the extra key "id".
 */
package com.altator.navigator.model.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.model.entity.netentity.HistoricalListModel;
import com.altator.navigator.ui.HistoricalInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoricalAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so changes the owner makes to this list show up after
     * notifyDataSetChanged is called on the adapter.
     */
    List<HistoricalListModel.DataBean> historicalListModels;

    public HistoricalAdapter(Context context, List<HistoricalListModel.DataBean> historicalListModelList) {
        mContext = context;
        this.historicalListModels = historicalListModelList;
    }

    @Override
    public int getCount() {
        return historicalListModels.size();
    }

    @Override
    public Object getItem(int position) {
        return historicalListModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is passed in; otherwise the holder saved in
        // the tag avoids repeating the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_historical_alarm, null);
            viewHolder.historical_bianhao = convertView.findViewById(R.id.historical_bianhao);
            viewHolder.historical_time = convertView.findViewById(R.id.historical_time);
            viewHolder.historical_text = (TextView) convertView.findViewById(R.id.historical_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getTime is in seconds, and multiplying by 1000L gives milliseconds in long arithmetic;
        // for example 1 becomes 1000 ms, which is one second after the epoch.
        viewHolder.historical_time.setText(timeStamp2Date(historicalListModels.get(position).getTime() * 1000L));
        viewHolder.historical_text.setText(historicalListModels.get(position).getFirstWarn());
        viewHolder.historical_bianhao.setText(historicalListModels.get(position).getSerial_number());
        convertView.setBackgroundResource(R.drawable.list_selected_bg);
        // The listener is replaced on every bind, so a recycled row opens the record it shows now
        // and not the one it showed when it was first inflated.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(mContext, HistoricalInfoActivity.class);
                intent.putExtra("id", historicalListModels.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Formats milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's default time zone and builds a
     * new formatter on each call.
     */
    public String timeStamp2Date(long milliSeconds) {
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(milliSeconds));
    }

    class ViewHolder {
        private TextView historical_time, historical_text, historical_bianhao;
    }

}
