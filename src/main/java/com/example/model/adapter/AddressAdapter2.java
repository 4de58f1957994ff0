/*
 * Lists every AddressInfo in the caller's list with no cap, using the same row layout as the
 * capped adapter. Rows 0 and 1 get home and company icons and an edit image, and the other rows
 * get a generic icon and a delete image. Row taps and image taps are reported to one
 * OnItemSelectedListener with the position and a false or true flag. The divider is always hidden.
 */
package com.example.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.R;
import com.example.contract.OnItemSelectedListener;
import com.example.model.entity.netentity.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter2 extends BaseAdapter{
    private List<AddressInfo> mList = new ArrayList<>();
    private Context context;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Keeps the caller's list itself rather than a copy, so entries the caller adds or removes
     * appear once the view refreshes.
     */
    public AddressAdapter2( List<AddressInfo> mList,Context context,OnItemSelectedListener onItemSelectedListener) {
        this.mList=mList;
        this.context = context;
        this.onItemSelectedListener =onItemSelectedListener;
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
        return position;
    }

    /**
     * Recycled rows reuse the ViewHolder stored in the tag, and every field and listener is set
     * again on each call so no state carries over from an earlier position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.address_list_item, null);
            holder.mTvAddress = (TextView)convertView.findViewById(R.id.mTvAddress);
            holder.mRelParent =(LinearLayout) convertView.findViewById(R.id.mRelParent);
            holder.mImageViewEdit = (ImageView)convertView.findViewById(R.id.mImageViewEdit);
            holder.mTvTitle =(TextView) convertView.findViewById(R.id.mTvTitle);
            holder.mTvLineHead =(TextView) convertView.findViewById(R.id.mTvLineHead);
            holder.mImageIcon =(ImageView) convertView.findViewById(R.id.mImageIcon);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvTitle.setText(mList.get(position).getKey());
        holder.mTvAddress.setText(mList.get(position).getValue());
        holder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectedListener.onItemSelected(position,false);
            }
        });
        // The same button shows the edit image on the first two rows and the delete image on the
        // rest, but its click always reports true; the listener must use the position to decide
        // between edit and delete.
        if (position == 0||position == 1) {
            holder.mImageViewEdit.setImageResource(R.mipmap.icon_edit);
        }else {
            holder.mImageViewEdit.setImageResource(R.mipmap.icon_delete2);
        }
        if (position ==0){
            holder.mImageIcon.setImageResource(R.mipmap.icon_home);
        }else if (position==1){
            holder.mImageIcon.setImageResource(R.mipmap.icon_company);
        }else {
            holder.mImageIcon.setImageResource(R.mipmap.icon_add_ress);
        }
        // Unlike the capped adapter, no row shows the divider, including the last.
        holder.mTvLineHead.setVisibility(View.GONE);

        holder.mImageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectedListener.onItemSelected(position,true);
            }
        });
        return convertView;
    }
    class ViewHolder {
        private LinearLayout mRelParent ;
        private TextView mTvTitle,mTvLineHead,mTvAddress;
        private ImageView mImageIcon,mImageViewEdit;
    }

}
