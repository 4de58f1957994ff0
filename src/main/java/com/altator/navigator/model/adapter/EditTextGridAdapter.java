/*
 * Fills a grid of text cells, one per string in the list, and draws the underline of cell
 * selectedPosition in the main colour to mark the current cell. Callers change contents and the
 * current cell through setSelecton, removePosition and clear, and each one ends with
 * notifyDataSetChanged so getView repaints every cell.
 */
package com.altator.navigator.model.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.login.LoginPopuWindow;

import java.util.List;

/**
 * Function：Gridview的Adapter
 */

public class EditTextGridAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    /**
     * Index of the highlighted cell; getView treats only values 0 to 5 as a cell to highlight.
     */
    private int selectedPosition;
    private LoginPopuWindow loginPopuWindow;


    public EditTextGridAdapter(List<String> list, Context context, int SelectedPosition, LoginPopuWindow loginPopuWindow) {
        this.list = list;
        this.context = context;
        this.selectedPosition = SelectedPosition;
        this.loginPopuWindow = loginPopuWindow;
    }

    /**
     * Copies the given strings into the adapter's own list, which is cleared first, so the
     * argument has to be a different list object from the one passed to the constructor.
     */
    public void setSelecton(int selecton, List<String> list) {
        this.list.clear();
        this.list.addAll(list);
        this.selectedPosition = selecton;
        notifyDataSetChanged();
    }

    /**
     * Blanks one cell and moves the mark back one: with the mark at 3, removePosition(2) empties
     * cell 2 and moves the mark to 2.
     */
    public void removePosition(int position) {
        list.set(position, "");
        selectedPosition--;
        notifyDataSetChanged();
    }

    /**
     * Resets to six empty cells with the first one marked, so getCount returns 6 afterwards.
     */
    public void clear() {
        selectedPosition = 0;
        list.clear();
        for (int i = 0; i < 6; i++) {
            list.add("");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.login_edittext_gridview_item, null);
            holder.mTvCode = convertView.findViewById(R.id.mTvCode);
            holder.mTvLine = convertView.findViewById(R.id.mTvLine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvCode.setText(list.get(position));
        // At 5 or below, both branches set a colour, so a recycled cell never keeps an old
        // highlight; above 5 the underlines keep whatever colour they had.
        if (selectedPosition <= 5) {
            if (position == selectedPosition) {
                holder.mTvLine.setBackgroundResource(R.color.main_color);
            } else {
                holder.mTvLine.setBackgroundResource(R.color.six_c);
            }
        }
        return convertView;
    }

    class ViewHolder {
        private TextView mTvCode;
        private TextView mTvLine;
    }
}
