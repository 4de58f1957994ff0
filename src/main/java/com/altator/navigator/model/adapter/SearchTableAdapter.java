/*
 * Drives a RecyclerView of search suggestions (Tip) or saved history entries (HistoryInfo),
 * switched by the isTip flag. In tip mode the row count includes an optional header and footer,
 * each a single prebuilt view, and tip names get the current search text colored. In history mode
 * only history rows are counted, and the last one carries a clear-history control.
 * updateTipHistory refills the chosen list in place and adds or drops the footer before
 * refreshing, while setIsTipHistory flips the mode alone. Row taps close the keyboard and report
 * the entry to SearchTableListener, falling back to a search by name if that call throws.
 */
package com.altator.navigator.model.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.altator.navigator.R;
import com.altator.navigator.listener.SearchTableListener;
import com.altator.navigator.model.entity.HistoryInfo;
import com.altator.navigator.utils.KeybordS;
import com.altator.navigator.utils.Share;

import java.util.List;

public class SearchTableAdapter extends RecyclerView.Adapter<SearchTableAdapter.MyViewHolder>{
    private List<Tip> tipList;
    private List<HistoryInfo> historyList;
    private SearchTableListener searchTableListener;
    private Context context;
    private boolean isTip=true;
    private View view;
    private View VIEW_FOOTER;
    private View VIEW_HEADER;
    private RecyclerView mRecyclerView;
    private String searchText="";
    /**
     * View-type codes returned by getItemViewType and read by onCreateViewHolder to choose between
     * the stored header or footer view and a freshly inflated row.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    public SearchTableAdapter( List<Tip> tipList, List<HistoryInfo> historyList, Context context, SearchTableListener searchTableListener){
        this.tipList=tipList;
        this.historyList=historyList;
        this.context=context;
        this.searchTableListener=searchTableListener;
        // A null tip list starts the adapter in history mode with no footer; otherwise it starts
        // in tip mode with the footer attached.
        if(tipList==null){
            isTip=false;
            VIEW_FOOTER =null;
        }else {
            isTip=true;
            addFooterView(LayoutInflater.from(context).inflate(R.layout.search_footer_layout,null));
        }

    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = null;
        if (viewType == TYPE_FOOTER)
            myViewHolder = new MyViewHolder(VIEW_FOOTER);
        else if (viewType == TYPE_HEADER)
            myViewHolder = new MyViewHolder(VIEW_HEADER);
        else
            myViewHolder = new MyViewHolder(getLayout(R.layout.recycler_local_adapter));
        return myViewHolder;

    }
    private View getLayout(int id){
        return LayoutInflater.from(context).inflate(id, null);
    }
    /**
     * Looks up every child used by any row kind, and ids missing from a given layout come back
     * null; the footer binding reads only mRelLoad and mTvLoad, while normal rows use the rest.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView local_image;
        private TextView local_info, local_name,mTvRoute;
        private ImageView local_path;
        private RelativeLayout local_lin, mRelLoad,mRelHistory;
        private TextView mTvLoad,mTvLineRight;
        public MyViewHolder(View itemView) {
            super(itemView);
            mRelHistory=(RelativeLayout)itemView.findViewById(R.id.mRelHistory);
            mTvLineRight=(TextView)itemView.findViewById(R.id.mTvLineRight);
            local_image = (ImageView) itemView.findViewById(R.id.local_image);
            local_info = (TextView) itemView.findViewById(R.id.local_info);
            local_name = (TextView) itemView.findViewById(R.id.local_name);
            local_path = (ImageView) itemView.findViewById(R.id.local_path);
            mTvRoute=(TextView)itemView.findViewById(R.id.mTvRoute);
            local_lin = (RelativeLayout) itemView.findViewById(R.id.local_lin);
            mRelLoad = (RelativeLayout) itemView.findViewById(R.id.mRelLoad);
            mTvLoad = (TextView) itemView.findViewById(R.id.mTvLoad);
        }
    }

    public void setIsTipHistory(boolean isT){
        isTip=isT;
        notifyDataSetChanged();
    }
    /**
     * Replaces the list for the chosen mode in place, so callers holding the old list see it
     * change; a null argument leaves the list empty, unless none was held, in which case the
     * argument is adopted. Tip mode calls addFooterView, which keeps an existing footer and
     * installs the freshly inflated one only when none exists; history mode drops the footer. text
     * is saved for highlighting matches in tip names.
     */
    public void updateTipHistory(List<Tip> list, List<HistoryInfo> history, boolean isT, String text){
        isTip=isT;
        searchText=text;
        if(isT){
            if(tipList==null){
                this.tipList=list;
            }else {
                tipList.clear();
                if (list!=null)
                    tipList.addAll(list);

            }
            addFooterView(LayoutInflater.from(context).inflate(R.layout.search_footer_layout,null));
        }else {
            if(historyList==null){
                this.historyList=history;
            }else {
                historyList.clear();
                if (history!=null)
                    historyList.addAll(history);

            }
            VIEW_FOOTER=null;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (isTip){
            if(isHeaderView(position) || isFooterView(position)){
                if (isFooterView(position)){
                    // The footer's tap reports through onItemClick with true and a 0 index,
                    // handing over mRelLoad and mTvLoad.
                    holder.mRelLoad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchTableListener.onItemClick(true,holder.mRelLoad,holder.mTvLoad,0);
                        }
                    });
                }
            }else {
                int start=0;
                int end=0;
                // Tip rows sit one slot later when a header exists, e.g. position 3 with a header
                // reads tip 2.
                final int tipPos = haveHeaderView() ? position - 1 : position;
                String name=tipList.get(tipPos).getName();
                char[] split = name.toCharArray();

                // Slides a window of searchText's length along the name and stops at the first
                // exact match by pushing i to the end. For the name "Central Park" and the text
                // "Park", the window matches at i = 8, giving the range 8 to 12. With no match, or
                // with empty text (which matches at 0), start and end stay 0, so no character is
                // colored.
                int len = searchText.length();
                for (int i = 0; i < split.length; i++) {

                    String s="";
                    for (int j=i;j<i+len&&j<split.length;j++){
                        s=s+split[j];
                    }

                    if (s.equals(searchText)){
                        start=i;
                        end=start+len;
                        i=split.length;//结束
                    }
                }

                SpannableStringBuilder ss = new SpannableStringBuilder(name);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)),start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                holder.local_name.setText(ss);

                holder.local_info.setText(tipList.get(tipPos).getDistrict()+tipList.get(tipPos).getAddress());
                // A tip with no point hides the path, info and route views and shows the search
                // icon. Both branches set every visibility because recycled holders keep the
                // previous row's state.
                if (tipList.get(tipPos).getPoint() == null) {
                    holder.local_path.setVisibility(View.GONE);
                    holder.local_info.setVisibility(View.GONE);
                    holder.mTvRoute.setVisibility(View.GONE);
                    holder.local_image.setImageResource(R.mipmap.icon_search);
                } else {
                    holder.local_path.setVisibility(View.VISIBLE);
                    holder.local_info.setVisibility(View.VISIBLE);
                    holder.mTvRoute.setVisibility(View.VISIBLE);
                    holder.local_image.setImageResource(R.mipmap.icon_location);
                }
                holder.mTvLineRight.setVisibility(View.VISIBLE);
                // The clear-history control belongs to history mode only, so tip rows hide it.
                holder.mRelHistory.setVisibility(View.GONE);
                holder.local_lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (searchTableListener!=null) {
                            KeybordS.closeKeybord(holder.local_lin, context);
                            // isTip is read when the tap happens, not when the row was bound, so
                            // the mode in force at tap time picks which list is indexed.
                            if (isTip){
                                try {
                                    searchTableListener.onlocalClickListener(tipList.get(tipPos));
                                }catch (Exception e){
                                    searchTableListener.search(tipList.get(tipPos).getName());
                                }
                            }else {
                                try {
                                    searchTableListener.onlocalClickListener(historyList.get(position));
                                }catch (Exception e){
                                    searchTableListener.search(historyList.get(position).getName());
                                }

                            }

                        }

                    }
                });
            }
        }else {
            // History rows have no header or footer offset, so position indexes historyList
            // directly.
            holder.local_name.setText(historyList.get(position).getName());
            holder.local_info.setText(historyList.get(position).getAddress());
            holder.local_name.setVisibility(View.VISIBLE);
            holder.local_info.setVisibility(View.VISIBLE);
            holder.local_path.setVisibility(View.VISIBLE);
            holder.mTvRoute.setVisibility(View.VISIBLE);
            holder.local_image.setImageResource(R.mipmap.icon_location);
            // Only the last history row shows the clear-history control and hides mTvLineRight.
            if (position==historyList.size()-1){
                holder.mTvLineRight.setVisibility(View.GONE);
                holder.mRelHistory.setVisibility(View.VISIBLE);
            }else {
                holder.mTvLineRight.setVisibility(View.VISIBLE);
                holder.mRelHistory.setVisibility(View.GONE);
            }
            holder.mRelHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes stored history through Share first, then empties the in-memory list
                    // and redraws before telling the listener, so the list is already empty when
                    // deleteHistory is reported.
                    Share.getInstance(context).deleteHistory();
                    historyList.clear();
                    notifyDataSetChanged();
                    searchTableListener.deleteHistory();
                }
            });
            holder.local_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchTableListener!=null) {
                        KeybordS.closeKeybord(holder.local_lin, context);
                        if (isTip){
                            try {
                                searchTableListener.onlocalClickListener(tipList.get(position));
                            }catch (Exception e){
                                searchTableListener.search(tipList.get(position).getName());
                            }
                        }else {
                            try {
                                searchTableListener.onlocalClickListener(historyList.get(position));
                            }catch (Exception e){
                                searchTableListener.search(historyList.get(position).getName());
                            }

                        }

                    }
                }
            });
        }
    }
    /**
     * Keeps only the first footer. VIEW_FOOTER is set before notifyItemInserted, so getItemCount
     * already counts it: with 5 tips and no header the count is 6 and the insert is reported at 5.
     */
    public void addFooterView(View footer) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footer.setLayoutParams(layoutParams);
            VIEW_FOOTER = footer;
            ifGridLayoutManager();
            notifyItemInserted(getItemCount() - 1);

        }
    }

    /**
     * Keeps only the first header and reports it inserted at position 0, shifting tip rows down by
     * one.
     */
    public void addHeaderView(View header) {
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(layoutParams);
            VIEW_HEADER = header;
            ifGridLayoutManager();
            notifyItemInserted(0);
        }
    }
    /**
     * Stores the RecyclerView on the first attach and applies the grid span rule, which could not
     * take effect for a footer added in the constructor before attachment.
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            if (mRecyclerView == null && mRecyclerView != recyclerView) {
                mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /** 网格布局时页眉页脚占满整行 */
    private void ifGridLayoutManager() {
        // Nothing to do before attachment; onAttachedToRecyclerView calls this again once the view
        // is known.
        if ( mRecyclerView== null) return;
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // Installs a new span lookup, replacing any earlier one; with a span count of 3, header
        // and footer positions get 3 and every other position gets 1.
        if (layoutManager instanceof GridLayoutManager) {
           ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int pos) {
                    return (isHeaderView(pos) || isFooterView(pos)) ? (((GridLayoutManager)layoutManager ).getSpanCount()) : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Tip mode counts tips plus the header and footer when present, e.g. 4 tips and a footer
        // give 5. History mode counts history entries alone, even if header or footer views are
        // set.
        int begin = 0;

        if (isTip){
            if(tipList!=null) begin = tipList.size();
            if(VIEW_FOOTER !=null) begin++;
            if(VIEW_HEADER !=null) begin++;
        }else {
            if(historyList!=null) begin = historyList.size();

        }
        return begin;
    }
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_NORMAL;
        // History mode reports every position as a normal row.
        if (!isTip) return type;
        if (isHeaderView(position)) type = TYPE_HEADER;
        else if (isFooterView(position)) type = TYPE_FOOTER;
        return type;
    }
    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    /**
     * The footer is the last counted position, so its index moves whenever the tip list size
     * changes.
     */
    private boolean isFooterView(int position) {
        return haveFooterView() && position == getItemCount() - 1;
    }
}
