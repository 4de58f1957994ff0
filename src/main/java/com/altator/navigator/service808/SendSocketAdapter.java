/*
 * Backs a list view with one text row per string in the list; tapping a row's text hands that
 * row's position to the SendSocketListener given at construction. A holder cached in each row's
 * tag lets a recycled row skip layout lookups.
 */
package com.altator.navigator.service808;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altator.navigator.R;

import java.util.List;

public class SendSocketAdapter extends BaseAdapter {
    private List<String> mList;
    private Context mContext;
    private SendSocketListener sendSocketListener;

    public SendSocketAdapter(List<String> mList, Context mContext,SendSocketListener sendSocketListener) {
        this.mList = mList;
        this.mContext = mContext;
        this.sendSocketListener = sendSocketListener;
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
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // holder stored as the tag; otherwise the holder comes back from the tag.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.send_socket_item, null);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.mTextView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTextView.setText(mList.get(position));
        // The click listener is replaced on every call because a recycled row may last have shown
        // another position; the final position captured here is what the listener receives.
        viewHolder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSocketListener.position(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView mTextView;
    }


}
