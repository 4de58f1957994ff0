/*
 * Shows each string of the given list as one padded TextView row, built in code with no layout
 * file. The adapter keeps the caller's list reference, so edits to that list appear once the
 * adapter is notified.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altator.navigator.utils.Utils;

import java.util.List;

/**
 * The row of service words (petrol station, service area, ...) under SearchPopWindow's search box.
 */
public class RecycleServerrAdapter extends RecyclerView.Adapter<RecycleServerrAdapter.MyViewHolder> {
    private Context context;
    private List<String> list;

    public RecycleServerrAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        TextView textView = new TextView(context);
        // The result of Utils.dip2px for 10 pads all four sides alike.
        int padding = Utils.dip2px(context, 10);
        textView.setPadding(padding, padding, padding, padding);
        return new MyViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        // i is the adapter position, kept below getItemCount, so list.get(i) stays in range while
        // the list is unchanged.
        viewHolder.textView.setText(list.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the row's TextView, so binding sets its text without looking the view up.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public MyViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
