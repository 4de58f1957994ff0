/*
 * Backs an AdapterView list of vehicles, showing each vehicle's type label and plate number. One
 * selected row is drawn in main_color and all other rows in black. The label comes from the
 * vehicleTypeArray string resource, at the index Utils.getVehicleType returns for the model's
 * type. setPosition moves the highlight and setList replaces the rows, and each ends with
 * notifyDataSetChanged so the visible rows are redrawn.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.model.entity.VehicleModel;
import com.altator.navigator.utils.Utils;

import java.util.List;

public class VehicleSelectedAdapter extends BaseAdapter {
    private Context context;
    private List<VehicleModel> mList;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setPosition is called.
     */
    private int position;
    private final String[] vehicleType;

    public VehicleSelectedAdapter(Context context, List<VehicleModel> mList) {
        this.context = context;
        this.mList = mList;
        vehicleType = context.getResources().getStringArray(R.array.vehicleTypeArray);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the row indexes.
        return position;
    }



    public void setPosition(int position) {
        this.position = position;
        VehicleSelectedAdapter.this.notifyDataSetChanged();
    }

    /**
     * Copies the new elements into the list given to the constructor instead of replacing it, so
     * every other holder of that list object sees the new contents.
     */
    public void setList(List<VehicleModel> list){
        mList.clear();
        mList.addAll(list);
        VehicleSelectedAdapter.this.notifyDataSetChanged();
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.vehicle_list_item, null);
            holder.mTvTitle = convertView.findViewById(R.id.mTvTitle);
            holder.mTvBody = convertView.findViewById(R.id.mTvBody);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int typeIndex = Utils.getVehicleType(mList.get(position).getType());
        // Out-of-range indexes fall back to the first label. For example, both -1 and an index
        // equal to the array length show vehicleType[0].
        if (typeIndex >= 0 && vehicleType.length>typeIndex){
            holder.mTvTitle.setText(vehicleType[typeIndex]);
        }else {
            holder.mTvTitle.setText(vehicleType[0]);
        }

        holder.mTvBody.setText(mList.get(position).getVehicleno());
        if (this.position == position){
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.mTvBody.setTextColor(context.getResources().getColor(R.color.main_color));
        }else {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.black));
            holder.mTvBody.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    class ViewHolder {
        private TextView mTvTitle;
        private TextView mTvBody;
    }


}
