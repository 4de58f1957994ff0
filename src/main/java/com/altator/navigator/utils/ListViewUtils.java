/*
 * Sets up PullToRefreshListView widgets and sizes lists to fit their content. Both initListView
 * overloads choose a pull mode from flags, then set the same header and footer labels through the
 * loading layout proxies. The measure methods add up each row's natural height, plus the dividers,
 * and write the total into the list's layout params.
 */
package com.altator.navigator.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ListViewUtils {
    /**
     * Single-flag form: true allows both pull down and pull up, false disables both; it never sets
     * a one-way mode.
     */
    public void initListView(PullToRefreshListView listView, boolean isLoad) {
        if (isLoad) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        // The proxy with (true, false) targets only the header layout, and the one below with
        // (false, true) only the footer, so labels are set even for a direction the chosen mode
        // leaves off.
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);// 给头部加
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示
//底部加载
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);// 给尾部加
        endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("放开加载...");// 上拉达到一定距离时，显示的提示
    }

    /**
     * Each flag turns on one direction, isLoad the pull up and isRefresh the pull down; for
     * example, (true, false) gives PULL_UP_TO_REFRESH.
     */
    public void initListView(PullToRefreshListView listView, boolean isLoad, boolean isRefresh) {
        if (isLoad && isRefresh) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else if (isLoad) {
            listView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        } else if (isRefresh) {
            listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);// 给头部加
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示
//底部加载
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);// 给尾部加
        endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("放开加载...");// 上拉达到一定距离时，显示的提示
    }

    /**
     * Each row is built without a recycled view and measured with UNSPECIFIED specs, so it reports
     * its full height. For example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304,
     * while an empty adapter gives 0 because Math.max keeps the divider count from reaching −1.
     * The adapter comes from the inner ListView, so added headers and footers count as rows, and
     * the height is set on the wrapper.
     */
    public void measureListViewWrongHeight(PullToRefreshListView listView) {
        ListAdapter adapter = listView.getRefreshableView().getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getRefreshableView().getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Same sum for a plain ListView, but static, so it needs no instance. Rows are created fresh
     * by getView on every call, so the cost grows with the row count.
     */
    public static void measureListViewWrongHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
