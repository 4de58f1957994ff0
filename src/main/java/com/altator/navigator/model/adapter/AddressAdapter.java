/*
 * Feeds a list view of address entries where positions 0 and 1 render as fixed slots with a home
 * or company icon and later positions render as history rows, all from one row layout. The
 * constructor and setList keep a private copy that holds at most five entries unless setList is
 * asked for all of them. getView chooses one of two sub-layouts by position and rebinds every view
 * and click listener on each call, because a recycled row keeps whatever its previous position
 * set. Clicks go back through OnItemSelectedListener with the position and a flag that is true
 * when the row should be edited.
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
 * Description：地址搜索适配器
 */
public class AddressAdapter extends BaseAdapter {
    /**
     * Filled by copying, so later changes to the caller's list show up only after setList is
     * called again.
     */
    private List<AddressInfo> mList = new ArrayList<>();
    private Context context;
    private OnItemSelectedListener onItemSelectedListener;
    public AddressAdapter(List<AddressInfo> mList, Context context, OnItemSelectedListener onItemSelectedListener){
        this.context = context;
        this.onItemSelectedListener = onItemSelectedListener;
        // Keeps only the first five entries: a list of 8 gives getCount 5, and a list of 3 is
        // copied whole. A null list throws here.
        if(mList.size()>5){
            for(int i=0;i<5;i++){
                this.mList.add(mList.get(i));
            }
        }else{
            this.mList.addAll(mList);
        }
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
        // Inflates the row and looks up its views only for a new row; a recycled row brings back
        // the holder stored in its tag, so every property below must be set again for each
        // position.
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

        // Positions 0 and 1 are the fixed slots whatever their content, and every entry at index 2
        // or higher uses the second sub-layout; exactly one of the two parents is visible per row.
        if(position==0||position==1){
            //设置左边名字
            holder.mTvTitle.setText(mList.get(position).getKey());
            //设置右边内容
            if(mList.get(position).getValue().equals("")){
                // An empty string means the slot is unset and gets a grey prompt; getValue must
                // not return null, because equals is called on it.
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

        // Replaced on every bind because the anonymous listener captures this call's position, and
        // a recycled row would otherwise report its old index. An empty value passes true, any
        // other value passes false.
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

        // Same rule for the history sub-layout, so a history entry with an empty value also asks
        // for editing.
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
        // Only the two fixed slots set this icon; rows past index 1 leave it untouched.
        if(position==0){
            holder.mImageIcon.setImageResource(R.mipmap.icon_home);
        }else if(position==1){
            holder.mImageIcon.setImageResource(R.mipmap.icon_company);
        }
        //设置编辑按钮
        if(position==0||position==1){
            holder.mImageViewEdit.setVisibility(View.VISIBLE);
        }else {
            holder.mImageViewEdit.setVisibility(View.GONE);
        }


        //最后一项不显示分割线
        if(position==mList.size()-1){
            // Only the last row hides its divider; with five entries, position 4 has no line below
            // it.
            holder.mTvLineHead.setVisibility(View.GONE);
        }else {
            holder.mTvLineHead.setVisibility(View.VISIBLE);
        }

        // Always passes true, so it asks for editing even when the slot already holds a value.
        holder.mImageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemSelectedListener.onItemSelected(position,true);
            }
        });
        return convertView;
    }

    /**
     * Caches the child views of one inflated row so that reuse skips findViewById.
     */
    class ViewHolder{
        private TextView mTvTitle;//常用地址 的名称 住居 公司
        private TextView mTvAddress;//常用地址 的值 住居 公司

        private TextView mTvTitle2;//历史搜索 的名称
        private TextView mTvAddress2;//历史搜索 的值

        private LinearLayout mRelParent;// 常用地址的父布局

        private LinearLayout mRelParent2;// 历史记录的父布局

        private TextView mTvLineHead;

        private ImageView mImageViewEdit;//常用地址右边的编辑图标  和 历史搜索右边的删除图标

        private ImageView mImageIcon;
    }

    /**
     * Clearing first means the new list replaces the old one rather than extending it. True copies
     * every entry; false applies the same five-entry cap as the constructor. notifyDataSetChanged
     * makes the list view query getCount and getView again.
     */
    public void setList(List<AddressInfo> list,boolean isShowAll){
        mList.clear();
        if(isShowAll){
            mList.addAll(list);
            notifyDataSetChanged();
        }else {
            if(list.size()>5){
                for(int i=0;i<5;i++){
                    mList.add(list.get(i));
                }
            }else{
                mList.addAll(list);
            }
            notifyDataSetChanged();
        }

    }
}
