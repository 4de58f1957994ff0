/*
 * Full-screen popup that lists the entries of the provinces string array in a grid and reports the
 * one tapped. initView copies the array into mList, and both the inner adapter and the item-click
 * handler index mList by position, so a grid position maps straight to a list entry. Tapping an
 * item sends its position and text to the listener and closes the popup. Tapping the background
 * layout closes it with no callback. The entry at gridViewCheckPosition is drawn in the main
 * colour to mark the current choice.
 */
package com.altator.navigator.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.contract.GridViewPopuWindowListener;

import java.util.ArrayList;
import java.util.List;

public class GridViewPopuWindow extends PopupWindow implements View.OnClickListener{
    private View view;
    private GridView mGridView;
    private RelativeLayout mRelParent;
    private ListView mListView;
    public Context context;
    private GridViewPopuWindowListener gridViewPopuWindowListener;
    /**
     * Read in getView each time a cell is bound; a value outside 0 to size-1 simply highlights no
     * cell.
     */
    public int gridViewCheckPosition;
    private List<String> mList;
    /**
     * context and the listener must be stored before initView, which inflates with the context and
     * wires up the listener.
     */
    public GridViewPopuWindow(Context context, GridViewPopuWindowListener gridViewPopuWindowListener,int gridViewCheckPosition) {
        this.context = context;
        this.gridViewPopuWindowListener = gridViewPopuWindowListener;
        this.gridViewCheckPosition = gridViewCheckPosition;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.popuwindow_gridview, null);

        mGridView = (GridView) view.findViewById(R.id.mGridView);
        mRelParent = (RelativeLayout) view.findViewById(R.id.mRelParent);
        mRelParent.setOnClickListener(this);
        String [] stringArray = context.getResources().getStringArray(R.array.provinces);
        mList = new ArrayList<>();
        for(int i = 0;i < stringArray.length;i++){
            mList.add(stringArray[i]);
        }
        mGridView.setAdapter(new MyGridView());
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position can index mList directly because the adapter serves mList in the
                // same order.
                gridViewPopuWindowListener.check(position,mList.get(position));
                dismiss();
            }
        });
        setContentView(view);
        initWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRelParent:
                dismiss();
                break;
        }
    }
    private void initWindow(){

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // An empty BitmapDrawable draws nothing, but having a background together with focus lets
        // the window take key events such as back.
        this.setBackgroundDrawable(new BitmapDrawable());

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }


    class MyGridView extends BaseAdapter{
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
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled cell reuses the ViewHolder stored in its tag, so findViewById runs once
            // per inflated cell.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.popu_window_grid_item,null);
                holder = new ViewHolder();
                holder.mTvName = convertView.findViewById(R.id.mTvName);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both branches set a colour because a recycled cell may still carry the highlight
            // from another position.
            if(position == gridViewCheckPosition){
                holder.mTvName.setTextColor(context.getResources().getColor(R.color.main_color));
            }else {
                holder.mTvName.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.mTvName.setText(mList.get(position));
            return convertView;
        }
        class ViewHolder{
            private TextView mTvName;
        }
    }
}
