/*
 * Binds the same row layout as the search adapter for saved places and routes, with no length cap.
 * Positions 0 and 1 are the home and company slots, and later positions show a route icon and a
 * delete image on their action button. getView sets the sub-layout, icons and text by position on
 * every call, and clicks go to OnItemSelectedListener with the position and a flag. There is no
 * setter, so new data reaches it only through changes to the list passed in, followed by
 * notifyDataSetChanged.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.contract.OnItemSelectedListener;
import com.altator.navigator.gson.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：常用地址和路线适配器
 */
public class AddressAdapter2 extends BaseAdapter {
    /**
     * The constructor swaps this for the caller's list itself, not a copy, so adding to or
     * removing from that list changes what the adapter shows.
     */
    private List<AddressInfo> mList = new ArrayList<>();
    private Context context;
    private OnItemSelectedListener onItemSelectedListener;

    public AddressAdapter2(List<AddressInfo> mList, Context context, OnItemSelectedListener onItemSelectedListener){
        // A null list is stored as is, and getCount then throws.
        this.mList = mList;
        this.context = context;
        this.onItemSelectedListener = onItemSelectedListener;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Builds the holder only for a new row; recycled rows come back with their holder in the
        // tag, which is why every visible property below is set again.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.address_list_item,null);
            holder.mTvAddress = (TextView) convertView.findViewById(R.id.mTvAddress);//常用地址
            holder.mTvAddress2 = (TextView) convertView.findViewById(R.id.mTvAddress2);//历史搜索

            holder.mRelParent = (LinearLayout) convertView.findViewById(R.id.mRelParent);//常用地址
            holder.mRelParent2 = (LinearLayout) convertView.findViewById(R.id.mRelParent2);//历史搜索
            holder.mImageViewEdit = (ImageView) convertView.findViewById(R.id.mImageViewEdit);//常用地址右边的编辑图标  和 历史搜索右边的删除图标

            holder.mTvTitle = (TextView) convertView.findViewById(R.id.mTvTitle);//常用地址
            holder.mTvTitle2 = (TextView) convertView.findViewById(R.id.mTvTitle2);//历史搜索

            holder.mTvLineHead = (TextView) convertView.findViewById(R.id.mTvLineHead);//常用地址 下面的线
            holder.mImageIcon = (ImageView) convertView.findViewById(R.id.mImageIcon);//常用地址 home company 图标
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The slots at 0 and 1 use the first sub-layout and show a grey prompt when their value is
        // empty; every later entry uses the second sub-layout and shows its value as given.
        if(position==0||position==1){
            //设置左边名字
            holder.mTvTitle.setText(mList.get(position).getKey());
            //设置右边内容
            if(mList.get(position).getValue().equals("")){
                // An empty string means unset; the value must be non-null because equals is called
                // on it.
                holder.mTvAddress.setText("点击设置");
                holder.mTvAddress.setTextColor(context.getResources().getColor(R.color.six_9));
            }else {
                holder.mTvAddress.setText(mList.get(position).getValue());
                holder.mTvAddress.setTextColor(context.getResources().getColor(R.color.six_3));
            }
            holder.mRelParent.setVisibility(View.VISIBLE);
            holder.mRelParent2.setVisibility(View.GONE);
        }else {
            holder.mTvTitle2.setText(mList.get(position).getKey());

            holder.mTvAddress2.setText(mList.get(position).getValue());

            holder.mRelParent.setVisibility(View.GONE);
            holder.mRelParent2.setVisibility(View.VISIBLE);
        }

        // Rebound each time so the captured position matches the row now on screen. An empty value
        // passes true, anything else passes false.
        holder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( mList.get(position).getValue().equals("")){
                    //没有值 --》进入编辑页
                    onItemSelectedListener.onItemSelected(position,true);
                }else {
                    //在输入框显示这个值
                    onItemSelectedListener.onItemSelected(position,false);
                }
            }
        });

        holder.mRelParent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( mList.get(position).getValue().equals("")){
                    //没有值 --》进入编辑页
                    onItemSelectedListener.onItemSelected(position,true);
                }else {
                    //在输入框显示这个值
                    onItemSelectedListener.onItemSelected(position,false);
                }
            }
        });

        //设置编辑按钮
        if(position==0||position==1){
            // The same button shows an edit image for the two slots and a delete image for every
            // other entry. Its click handler below always passes true, so the listener has to tell
            // the two cases apart by position.
            holder.mImageViewEdit.setImageResource(R.mipmap.icon_edit2);
        }else {
            holder.mImageViewEdit.setImageResource(R.mipmap.icon_delete5);
        }

        // Every position sets this icon, so a recycled view never keeps another row's image.
        if(position==0){
            holder.mImageIcon.setImageResource(R.mipmap.icon_home);
        }else if(position==1){
            holder.mImageIcon.setImageResource(R.mipmap.icon_company);
        }else{
            holder.mImageIcon.setImageResource(R.mipmap.icon_route);
        }

        // No row shows a divider in this list.
        holder.mTvLineHead.setVisibility(View.GONE);

        holder.mImageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onItemSelectedListener.onItemSelected(position,true);
            }
        });
        return convertView;
    }

    class ViewHolder{
        private TextView mTvTitle;//常用地址 的名称 住居 公司
        private TextView mTvAddress;//常用地址 的值 住居 公司

        private TextView mTvTitle2;//其他项 的名称
        private TextView mTvAddress2;//其他项 的值

        private LinearLayout mRelParent;// 常用地址的父布局

        private LinearLayout mRelParent2;// 历史记录的父布局

        private TextView mTvLineHead;

        private ImageView mImageViewEdit;//常用地址右边的编辑图标  和 历史搜索右边的删除图标

        private ImageView mImageIcon;
    }
}
