/*
 * Lists PoiItem search results in an AdapterView, showing each item's title and snippet and its
 * distance from startPoint. A tapped item is passed to a SearchTableListener. update replaces or
 * appends results and also refreshes startPoint and the listener, so distances and taps follow the
 * latest call.
 */
package com.example.model.adapter;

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
import com.example.R;
import com.example.listener.SearchTableListener;
import com.example.utils.Utils;

import java.util.List;

public class RecycleAdapter extends BaseAdapter{
    private List<PoiItem> list;
    private Context context;
    private LatLonPoint startPoint;
    private SearchTableListener searchTableListener;


    public RecycleAdapter(Context context, List<PoiItem> list, LatLonPoint startPoint, SearchTableListener searchTableListener) {
        this.list=list;
        this.context=context;
        this.startPoint=startPoint;
        this.searchTableListener=searchTableListener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        if (list==null){
            return 0;
        }
        return list.size();
    }

    /**
     * When what is 1 the current results are replaced; any other value appends to them. If no list
     * was held yet, the passed reference itself is adopted, whatever what is.
     */
    public void update(List<PoiItem> list,LatLonPoint startPoint,SearchTableListener searchTableListener,int what) {
        if(this.list==null){
            this.list=list;
        }else{
            if(what==1){
                this.list.clear();
                this.list.addAll(list);
            }else{
                this.list.addAll(list);
            }
        }
        this.startPoint=startPoint;
        this.searchTableListener=searchTableListener;
        notifyDataSetChanged();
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
        ViewHolder viewHolder;
        if(convertView==null){
            viewHolder=new ViewHolder();
            // Inflating with the parent but with attachToRoot false gives the row's root its
            // layout params from the parent and leaves adding the row to the AdapterView.
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item,parent,false);
            viewHolder.mTvName=convertView.findViewById(R.id.mTvName);
            viewHolder.mTvDistance=convertView.findViewById(R.id.mTvDistance);
            viewHolder.mTvAddress=convertView.findViewById(R.id.mTvAddress);
            viewHolder.mLinPoint=convertView.findViewById(R.id.mLinPoint);
            viewHolder.mRelParent=convertView.findViewById(R.id.mRelParent);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.mTvName.setText(list.get(position).getTitle());
        LatLonPoint latLonPoint=list.get(position).getLatLonPoint();
        // Utils.getDistance takes longitude before latitude for each point. Its result is divided
        // by 1000 and shown with one decimal, so 2345 becomes "2.3". startPoint must be non-null
        // here.
        String dis= String.format("%.1f",Utils.getDistance(startPoint.getLongitude(),startPoint.getLatitude(),latLonPoint.getLongitude(),latLonPoint.getLatitude())/1000.0);
        viewHolder.mTvDistance.setText(dis+"公里");
        viewHolder.mTvAddress.setText(list.get(position).getSnippet());
        viewHolder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap does nothing.
                if(searchTableListener!=null){
                    // Reads list at click time using the bound position, so an update between bind
                    // and tap yields whatever entry now sits at that index.
                    searchTableListener.onlocalClickListener(list.get(position));
                }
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
