/*
 * Shows a list of device records as RecyclerView rows with the vehicle plate, serial number,
 * binding date and company name, and passes row actions to a TerminalManagermentListener. Tapping
 * the delete icon opens a PublicDialog, and only its 确定 button calls listOnClick with true.
 * Tapping the settings icon calls listOnClick with false at once. Both calls pass the bound
 * position twice along with that row's serial number. The list is kept by reference, so the caller
 * changes it and then notifies the adapter.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.contract.TerminalManagermentListener;
import com.altator.navigator.dialog.PublicDialog;
import com.altator.navigator.gson.GetAppUserDevices;
import com.altator.navigator.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class TerminalManagementAdapter extends RecyclerView.Adapter<TerminalManagementAdapter.MyViewHolder>{
    private List<GetAppUserDevices.DevicesBean> list;
    private Context context;
    /**
     * Holds only the row view inflated most recently, because each onCreateViewHolder call
     * overwrites it.
     */
    private View view;
    private TerminalManagermentListener managermentListener;
    public TerminalManagementAdapter(List<GetAppUserDevices.DevicesBean>list, Context context,TerminalManagermentListener managermentListener){
        this.list = list;
        this.context = context;
        this.managermentListener = managermentListener;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        view = LayoutInflater.from(context).inflate(R.layout.terminal_management_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // An empty plate number shows the placeholder 暂无. equals is called on the value itself, so
        // a null plate number throws NullPointerException here.
        if (!list.get(position).getVehicleno().equals("")){
            holder.mTvCarID.setText(list.get(position).getVehicleno());
        }else {
            holder.mTvCarID.setText("暂无");
        }
        holder.mTvTerminalID.setText(list.get(position).getSerial_number());
        // The binding time is a nullable value in seconds, and multiplying by 1000L gives
        // milliseconds as a long for Date, e.g. 1500000000 becomes 1500000000000. A null time sets
        // the date text to empty, which also clears any text left from a recycled row.
        if (list.get(position).getBindedat()!=null){
            long time = list.get(position).getBindedat()*1000L;
            String date = DateUtils.dateChangeString(new Date(time));
            // Keeps the first ten characters of the DateUtils text; a shorter string would throw
            // StringIndexOutOfBoundsException.
            holder.mTvDate.setText(date.substring(0,10));
        }else {
            holder.mTvDate.setText("");
        }

        // An empty company name shows "-". getcompany() must return a non-null object for this
        // line to run.
        if (list.get(position).getcompany().getcompanyname().equals("")){
            holder.mTvName.setText("-");
        }else {
            holder.mTvName.setText(list.get(position).getcompany().getcompanyname());
        }

        holder.mImageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicDialog.Builder builder = new PublicDialog.Builder(context,"是否删除当前设备");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is the value captured when this row was bound. The serial
                        // number is read from the list when the button is pressed, not when the
                        // row was bound.
                        managermentListener.listOnClick(position,list.get(position).getSerial_number(),position,true);
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        holder.mImageViewSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                managermentListener.listOnClick(position,list.get(position).getSerial_number(),position,false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so rebinding only sets text and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvCarID;
        private TextView mTvTerminalID;
        private TextView mTvDate;
        private TextView mTvName;
        private ImageView mImageViewDelete;
        private ImageView mImageViewSet;
        private LinearLayout parent;
        public MyViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            mTvCarID = itemView.findViewById(R.id.mTvCarID);
            mTvTerminalID = itemView.findViewById(R.id.mTvTerminalID);
            mTvDate = itemView.findViewById(R.id.mTvDate);
            mTvName = itemView.findViewById(R.id.mTvName);
            mImageViewDelete = itemView.findViewById(R.id.mImageViewDelete);
            mImageViewSet = itemView.findViewById(R.id.mImageViewSet);
        }
    }

}
