/*
 * Feeds a list of MenuModel entries to an AdapterView, one row per entry showing the entry's icon
 * resource and its menu text. getView inflates menu_item only when no recycled row is passed in.
 * It stores the two child views in a ViewHolder tag so that later binds skip the findViewById
 * lookups.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.model.entity.netentity.MenuModel;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private List<MenuModel> menuModelList;
    private Context mContext;

    public MenuAdapter(List<MenuModel> menuModelList, Context mContext) {
        this.mContext = mContext;
        this.menuModelList = menuModelList;
    }

    @Override
    public int getCount() {
        return menuModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse; otherwise its tag already holds
        // the ViewHolder set below.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.menu_item,null);
            viewHolder.mImageIcon=convertView.findViewById(R.id.mImageIcon);
            viewHolder.mTvMenu=convertView.findViewById(R.id.mTvMenu);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Icon and text are set on every bind because a reused row still shows the entry it
        // displayed before.
        viewHolder.mImageIcon.setImageResource(menuModelList.get(position).getImageId());
        viewHolder.mTvMenu.setText(menuModelList.get(position).getMenu());
        return convertView;
    }

    class ViewHolder{
        private ImageView mImageIcon;
        private TextView mTvMenu;
    }
}
