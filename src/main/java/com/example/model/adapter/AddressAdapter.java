/*
 * Shows up to five AddressInfo entries in a list, each row with a title from the key and an
 * address from the value. The first two rows get home and company icons plus an edit button, and
 * the rest get a generic icon and no button. Row taps and edit taps both go to one
 * OnItemSelectedListener with the row position and a flag telling them apart. setList replaces the
 * rows later, either capped at five or in full.
 */
package com.example.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.R;
import com.example.contract.OnItemSelectedListener;
import com.example.model.entity.netentity.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies entries into its own list, so later changes to the caller's list do not show until
 * setList is called.
 */
public class AddressAdapter extends BaseAdapter {
    private List<AddressInfo> mList = new ArrayList<>();
    private Context context;
    private OnItemSelectedListener onItemSelectedListener;

    public AddressAdapter(List<AddressInfo> mList, Context context, OnItemSelectedListener onItemSelectedListener) {
        this.context = context;
        this.onItemSelectedListener = onItemSelectedListener;
        // Keeps only indexes 0 to 4: a list of 8 shows 5 rows, and a list of 3 shows all 3.
        if (mList.size() > 5) {
            for (int i = 0; i < 5; i++) {
                this.mList.add(mList.get(i));
            }
        } else {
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

    /**
     * Rows are recycled through the ViewHolder in the tag, so every call resets all text, icons,
     * visibility and both listeners; otherwise a reused view would keep an earlier row's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.address_list_item, null);
            holder.mTvAddress = (TextView) convertView.findViewById(R.id.mTvAddress);
            holder.mRelParent = (LinearLayout) convertView.findViewById(R.id.mRelParent);
            holder.mImageViewEdit = (ImageView) convertView.findViewById(R.id.mImageViewEdit);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.mTvTitle);
            holder.mTvLineHead = (TextView) convertView.findViewById(R.id.mTvLineHead);
            holder.mImageIcon = (ImageView) convertView.findViewById(R.id.mImageIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvTitle.setText(mList.get(position).getKey());
        holder.mTvAddress.setText(mList.get(position).getValue());
        // Tapping the row reports the position with false, and tapping the edit icon reports it
        // with true, so the listener can tell the two apart.
        holder.mRelParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectedListener.onItemSelected(position, false);
            }
        });
        if (position == 0) {
            holder.mImageIcon.setImageResource(R.mipmap.icon_home);
        } else if (position == 1) {
            holder.mImageIcon.setImageResource(R.mipmap.icon_company);
        } else {
            holder.mImageIcon.setImageResource(R.mipmap.icon_add_ress);
        }

        // Only the first two rows can be edited, matching the home and company icons chosen above.
        if (position == 0 || position == 1) {
            holder.mImageViewEdit.setVisibility(View.VISIBLE);
        } else {
            holder.mImageViewEdit.setVisibility(View.GONE);
        }
        // The divider is hidden on the last row only: with 5 rows, row 4 has none and rows 0 to 3
        // show it.
        if (position == mList.size() - 1) {
            holder.mTvLineHead.setVisibility(View.GONE);
        } else {
            holder.mTvLineHead.setVisibility(View.VISIBLE);
        }

        holder.mImageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectedListener.onItemSelected(position, true);
            }
        });


        return convertView;
    }

    class ViewHolder {
        private LinearLayout mRelParent;
        private TextView mTvTitle, mTvLineHead, mTvAddress;
        private ImageView mImageIcon, mImageViewEdit;
    }

    /**
     * With isClick true every entry is shown; with false the same five-entry cap as the
     * constructor applies. Either way the old rows are cleared first and the view is told to
     * refresh.
     */
    public void setList(List<AddressInfo> list, boolean isClick) {
        this.mList.clear();
        if (isClick) {
            this.mList.addAll(list);
            notifyDataSetChanged();
        } else {
            if (list.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    this.mList.add(list.get(i));
                }
            } else {
                this.mList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }
}
