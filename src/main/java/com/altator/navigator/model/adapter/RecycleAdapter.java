/*
 * Feeds a list view with place results (PoiItem), showing each one's title, address and distance
 * from a start point, and passes row taps on to a listener. The list comes from the constructor
 * and is later replaced or extended through update, which also swaps in a new start point and
 * instance listener before asking the view to redraw. A tap goes to the instance
 * SearchTableListener when one is set, and otherwise to the RecycleLocalListener registered
 * through setsubClickListener. That listener is a static field, so it is shared by every
 * RecycleAdapter.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.altator.navigator.R;
import com.altator.navigator.contract.RecycleLocalListener;
import com.altator.navigator.listener.SearchTableListener;
import com.altator.navigator.utils.Utils;

import java.util.List;

public class RecycleAdapter extends BaseAdapter {
    private List<PoiItem> list;
    private SearchTableListener searchTableListener;
    private Context context;
    private LatLonPoint startPoint;
    /** FirstActivity's form: a row click goes to this listener with the row's PoiItem and type. */
    private static RecycleLocalListener recycleLocalListener;
    /**
     * Only the constructor that takes an int sets this; it is handed back unchanged to
     * recycleLocalListener with each tap.
     */
    private int type;
    public RecycleAdapter(Context context, List<PoiItem> list,LatLonPoint startPoint,SearchTableListener searchTableListener){
        this.list=list;
        this.context=context;
        this.startPoint=startPoint;
        this.searchTableListener=searchTableListener;
    }

    /**
     * Leaves searchTableListener null, so taps fall through to the static recycleLocalListener
     * unless update later installs an instance listener.
     */
    public RecycleAdapter(Context context, List<PoiItem> list, int type, LatLonPoint startPoint) {
        this(context, list, startPoint, null);
        this.type = type;
    }

    public static void setsubClickListener(RecycleLocalListener recycleLocalListener) {
        RecycleAdapter.recycleLocalListener = recycleLocalListener;
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
    /**
     * Page 1 empties the current list and refills it in place, and any other page appends; when no
     * list was held yet, s is adopted as is. Because clear and addAll act on the same list object
     * the constructor received, the caller's list changes too. Passing a null listener here routes
     * later taps to recycleLocalListener.
     */
    public void update(List<PoiItem> s, LatLonPoint startPoint,SearchTableListener searchTableListener,int page){
        if (list==null){
            this.list = s;
        }else {
            if(page==1){
                list.clear();
                list.addAll(s);
            }else {
                list.addAll(s);
            }
        }
        this.startPoint=startPoint;
        this.searchTableListener=searchTableListener;
        this.notifyDataSetChanged();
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
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false);

            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.mTvName);
            viewHolder.mTvDistance = (TextView) convertView.findViewById(R.id.mTvDistance);
            viewHolder.mTvAddress=(TextView) convertView.findViewById(R.id.mTvAddress);
            viewHolder.mLinPoint=(LinearLayout)convertView.findViewById(R.id.mLinPoint);
            viewHolder.mRelParent=(RelativeLayout)convertView.findViewById(R.id.mRelParent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTvName.setText(list.get(position).getTitle());
        LatLonPoint endPoint = list.get(position).getLatLonPoint();
        // Divides the Utils.getDistance result by 1000 and keeps one decimal, e.g. 2345 becomes
        // "2.3"; startPoint must be set before any row is drawn, since it is read here.
        String distances = String.format("%.1f",Utils.getDistance(startPoint.getLongitude(), startPoint.getLatitude(),
                endPoint.getLongitude(), endPoint.getLatitude())/1000.0);
        viewHolder.mTvDistance.setText(distances+"公里");
        viewHolder.mTvAddress.setText(list.get(position).getSnippet());
        // The listener is set again on every bind because a recycled row would otherwise keep the
        // position captured for an earlier item.
        viewHolder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchTableListener!=null)
                    searchTableListener.onlocalClickListener(list.get(position));
                else if (recycleLocalListener != null)
                    recycleLocalListener.onlocalClickListener(type, null, null, null, list.get(position));
            }
        });
        return convertView;
    }
    class ViewHolder{
        private TextView mTvName,mTvDistance,mTvAddress;
        private LinearLayout mLinPoint;
        private RelativeLayout mRelParent;
    }
}
