/*
 * Supplies keypad cells from a list of label strings, pairing each position with an entry of a
 * string array resource that is loaded once in the constructor. getView inflates a cell layout
 * only when no recycled view is given, caches its child views and the parent's original background
 * state in a holder stored as the view's tag, and then resets visibility, background and text for
 * the position on every call, because a recycled view may still carry settings made for another
 * position.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;

import java.util.List;

/**
 * Keypad grid. Positions 9 and 11 are special cells, and pinyinArray must have an entry for every
 * position.
 */
public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> mList;
    private String[] pinyinArray;
    /**
     * The list reference is stored as given, so getCount and the cell text follow whatever the
     * list holds at the time of each call.
     */
    public GridViewAdapter(Context context,List<String> vaList) {
        this.context = context;
        this.mList=vaList;
        pinyinArray = context.getResources().getStringArray(R.array.keyBoard_pinyin);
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
        // The id is just the position, so it does not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.login_grid_view_item, null);
            holder.mRelParent = (RelativeLayout)convertView.findViewById(R.id.mRelParent);
            holder.mRelChildParent = (RelativeLayout)convertView.findViewById(R.id.mRelChildParent);
            holder.mTvNum = (TextView)convertView.findViewById(R.id.mTvNum);
            holder.mTvBottom = (TextView)convertView.findViewById(R.id.mTvBottom);
            holder.mImDelete =(ImageView)convertView.findViewById(R.id.mImDelete);
            Drawable background = holder.mRelParent.getBackground();
            // The original background is kept as a constant state so that ordinary cells can get
            // it back after a recycled view was recolored at position 9 or 11.
            holder.mBgState = background == null ? null : background.getConstantState();
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position 9 hides its content with INVISIBLE so the cell keeps its space, and position 11
        // shows the delete image instead of a number.
        if (position==9){
            holder.mRelChildParent.setVisibility(View.INVISIBLE);
            holder.mImDelete.setVisibility(View.GONE);
            holder.mRelParent.setBackgroundColor(context.getResources().getColor(R.color.color_D2D5DB));
        }else if(position==11){
            holder.mTvNum.setVisibility(View.GONE);
            holder.mImDelete.setVisibility(View.VISIBLE);
            holder.mRelParent.setBackgroundColor(context.getResources().getColor(R.color.color_D2D5DB));
        }else {
            holder.mImDelete.setVisibility(View.GONE);
            holder.mRelChildParent.setVisibility(View.VISIBLE);
            holder.mTvNum.setVisibility(View.VISIBLE);
            // newDrawable builds a separate drawable for each cell instead of sharing one instance
            // between views.
            holder.mRelParent.setBackground(holder.mBgState == null ? null : holder.mBgState.newDrawable(context.getResources()));
            holder.mTvNum.setText(mList.get(position));
        }
        // The tag holds a View visibility constant.
        // The grid must have at most 12 cells, because a fresh view at any higher position has no
        // tag to unbox.
        if (position==0){
            holder.mTvBottom.setTag(View.INVISIBLE);
        }else if (position==1||position==2||position==3||position==4||position==5||position==6||position==7||position==8){
            holder.mTvBottom.setTag(View.VISIBLE);
        }else if (position==9||position==10||position==11){
            holder.mTvBottom.setTag(View.GONE);
        }
        // Throws if pinyinArray is shorter than the grid.
        holder.mTvBottom.setText(pinyinArray[position]);
        // The tag set just above is unboxed here, so the visibility always matches the current
        // position rather than a recycled one.
        holder.mTvBottom.setVisibility((Integer) holder.mTvBottom.getTag());
        return convertView;
    }

    /**
     * Holds one inflated cell's child views and saved background state, so findViewById runs only
     * when the view is first created.
     */
    class ViewHolder {
        private RelativeLayout mRelParent,mRelChildParent ;
        private TextView mTvNum,mTvBottom;
        private ImageView mImDelete;
        private Drawable.ConstantState mBgState;
    }

}
