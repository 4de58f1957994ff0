/*
 * Lists the user's devices by serial number and vehicle number and marks one of them as selected.
 * selectedPosition decides which row shows the selected image and the highlighted stroke icon. A
 * tap does not move the mark itself; it reports the row's position, serial number and vehicle
 * number to MyDevSelectedListener. The caller moves the mark with setSelectedPosition, which
 * redraws all rows.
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
import com.altator.navigator.gson.GetAppUserDevices;
import com.altator.navigator.listener.MyDevSelectedListener;

import java.util.List;

public class MyDevListAdapter extends BaseAdapter {

    /**
     * Index into myDevListItem of the marked device; a value that matches no row, such as -1,
     * leaves every row unmarked.
     */
    private int selectedPosition;
    private List<GetAppUserDevices.DevicesBean> myDevListItem;
    private Context mContext;
    private MyDevSelectedListener myDevSelectedListener;

    public MyDevListAdapter(List<GetAppUserDevices.DevicesBean> myDevListItem, Context context,
                            int selectedPosition, MyDevSelectedListener myDevSelectedListener) {
        this.myDevListItem = myDevListItem;
        this.mContext = context;
        this.selectedPosition = selectedPosition;
        this.myDevSelectedListener = myDevSelectedListener;
    }

    @Override
    public int getCount() {
        return myDevListItem.size();
    }

    @Override
    public Object getItem(int position) {
        return myDevListItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Updates the mark and repaints; for example, after setSelectedPosition(2) only the third row
     * shows the selected image.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_dev_list_item, null);
            viewHolder.mRelParent = convertView.findViewById(R.id.mRelParent);
            viewHolder.mTvDevNum = convertView.findViewById(R.id.mTvDevNum);
            viewHolder.mTvVehicle = convertView.findViewById(R.id.mTvVehicle);
            viewHolder.mImSelected = convertView.findViewById(R.id.mImSelected);
            viewHolder.mTvLine = convertView.findViewById(R.id.mTvLine);
            viewHolder.mImStrokeType = convertView.findViewById(R.id.mImStrokeType);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, so a recycled row reports the device that is at this position now.
        viewHolder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDevSelectedListener.onItemClick(position, myDevListItem.get(position).getSerial_number(),
                        myDevListItem.get(position).getVehicleno());
            }
        });

        viewHolder.mTvDevNum.setText(myDevListItem.get(position).getSerial_number());
        viewHolder.mTvVehicle.setText(myDevListItem.get(position).getVehicleno());
        // Both branches set the visibility and the stroke image, so a recycled row that was marked
        // loses its mark when it shows another device.
        if (selectedPosition == position) {
            viewHolder.mImSelected.setVisibility(View.VISIBLE);
            viewHolder.mImStrokeType.setImageResource(R.mipmap.icon_stroke_dev_selected);
        } else {
            viewHolder.mImSelected.setVisibility(View.GONE);
            viewHolder.mImStrokeType.setImageResource(R.mipmap.icon_stroke_dev);
        }
        return convertView;
    }

    class ViewHolder {
        private RelativeLayout mRelParent;
        private TextView mTvDevNum, mTvVehicle, mTvLine;
        private ImageView mImSelected, mImStrokeType;
    }
}
