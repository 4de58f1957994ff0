/*
 * Lists HistoryStartEndInfo routes, showing each route's start name and end name, either collapsed
 * to the first three entries or expanded to all of them. list2 is the full source and list is the
 * displayed subset. The constructor starts in the collapsed state. Both setList methods rebuild
 * list from list2 and call notifyDataSetChanged so the view follows.
 */
package com.example.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.R;
import com.example.model.entity.HistoryStartEndInfo;

import java.util.ArrayList;
import java.util.List;

public class ListHistoryAdapter extends BaseAdapter {

    /**
     * Full history. It must be non-null, because the constructor and setList call size() on it.
     */
    private List<HistoryStartEndInfo> list2;
    /**
     * Displayed rows; getCount, getItem and getView read only this list.
     */
    private List<HistoryStartEndInfo> list = new ArrayList<>();
    private Context context;

    public ListHistoryAdapter(List<HistoryStartEndInfo> list2, Context context) {
        this.list2=list2;
        this.context=context;
        // Keeps at most three entries: a source of five entries gives the first three, and a
        // source of two gives both.
        if(list2.size()>3){
            for(int i=0;i<3;i++){
                list.add(list2.get(i));
            }
        }else{
            list.addAll(list2);
        }
    }

    public void setList(boolean isAll){
        if(isAll){
            list.clear();
            list.addAll(list2);
            notifyDataSetChanged();
        }else{
            list.clear();
            if(list2.size()>3){
                for(int i=0;i<3;i++){
                    list.add(list2.get(i));
                }
            }else{
                list.addAll(list2);
            }
            notifyDataSetChanged();
        }
    }
    /**
     * Replaces the source as well, so later setList(boolean) calls expand or collapse the new
     * list.
     */
    public void setList(List<HistoryStartEndInfo> list2,boolean isAll){
        this.list2=list2;
        if(isAll){
            // Takes a new ArrayList copy, so later clear() calls on list leave the caller's list
            // untouched.
            list=new ArrayList<>(this.list2);
            notifyDataSetChanged();
        }else{
            list.clear();
            if(this.list2.size()>3){
                for(int i=0;i<3;i++){
                    list.add(this.list2.get(i));
                }
            }else{
                list.addAll(this.list2);
            }
            notifyDataSetChanged();
        }

    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view==null){
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.history_item,null);
            viewHolder.mTvEnd=view.findViewById(R.id.mTvEnd);
            viewHolder.mTvStart=view.findViewById(R.id.mTvStart);
            viewHolder.mTvLineHead=view.findViewById(R.id.mTvLineHead);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }
        // The last displayed row hides mTvLineHead and every other row shows it. Both branches are
        // set because rows are reused.
        if(i==list.size()-1){
            viewHolder.mTvLineHead.setVisibility(View.GONE);
        }else{
            viewHolder.mTvLineHead.setVisibility(View.VISIBLE);
        }
        viewHolder.mTvStart.setText(list.get(i).getStartInfo().getName());
        viewHolder.mTvEnd.setText(list.get(i).getEndInfo().getName());
        return view;
    }

    class ViewHolder{

        private TextView mTvEnd,mTvStart,mTvLineHead;
    }
}
