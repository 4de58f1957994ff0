/*
 * Adapts a list of strings to a grid in which each cell is a TextView inflated from
 * city_gridview_item and reused through a ViewHolder kept in the view's tag. Tapping a cell's text
 * calls the listener with that cell's position and the type given at construction. One listener
 * can therefore serve several grids.
 */
package com.example.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.R;
import com.example.listener.GridViewOnItemClickListener;

import java.util.List;

public class GridAdapter extends BaseAdapter{
    private Context context;
    private List<String> list;
    private GridViewOnItemClickListener  gridViewOnItemClickListener;
    /**
     * This value is passed back unchanged with every click, so the listener can tell which grid
     * the click came from.
     */
    private int type;
    public GridAdapter(Context context,List<String> list,GridViewOnItemClickListener gridViewOnItemClickListener,int type){
        this.context =context;
        this.list= list;
        this.gridViewOnItemClickListener = gridViewOnItemClickListener;
        this.type = type;
    }
    @Override
    public int getCount() {
        // The list is read on each call, so changes to the shared list show up after
        // notifyDataSetChanged. A null list throws here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view gets a fresh holder stored as its tag, while a recycled view reuses the
        // holder from its tag and skips findViewById.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.city_gridview_item, null);
            viewHolder.tv_gridview_item = (TextView) convertView.findViewById(R.id.tv_gridview_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception while setting the text is swallowed, and a recycled cell then keeps its
        // earlier text.
        try {
            viewHolder.tv_gridview_item.setText(list.get(position));
        }catch (Exception e){}
        // The listener is set again on every bind, so a recycled view reports its current position
        // and not the one it was first made for.
        viewHolder.tv_gridview_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gridViewOnItemClickListener.onItemClick(position,type);
            }
        });
        return convertView;
    }
    class ViewHolder {
        private TextView tv_gridview_item;

    }
}
