package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in of Android-PullToRefresh's PullToRefreshListView (served only as apklib): a ListView
 * whose first header row holds the pull-down label and whose last footer row the pull-up label.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private boolean mFooterAdded;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        list.addHeaderView(frame(context, mHeader), null, false);
        return list;
    }

    private static FrameLayout frame(Context context, android.view.View label) {
        FrameLayout f = new FrameLayout(context);
        f.addView(label);
        return f;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView l = getRefreshableView();
        return l.getChildCount() == 0
                || l.getFirstVisiblePosition() == 0 && l.getChildAt(0).getTop() >= l.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView l = getRefreshableView();
        int n = l.getChildCount();
        return n == 0 || l.getLastVisiblePosition() == l.getCount() - 1
                && l.getChildAt(n - 1).getBottom() <= l.getHeight() - l.getPaddingBottom();
    }

    /** Adds the pull-up label after the footers the caller added, then sets the adapter. */
    public void setAdapter(ListAdapter adapter) {
        if (!mFooterAdded) {
            getRefreshableView().addFooterView(frame(getContext(), mFooter), null, false);
            mFooterAdded = true;
        }
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /** Positions count the pull-down label's header row. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
