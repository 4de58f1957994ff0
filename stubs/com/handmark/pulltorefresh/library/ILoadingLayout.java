package com.handmark.pulltorefresh.library;

/**
 * Stand-in of Android-PullToRefresh (served only as apklib): the labels of a pull's header or footer.
 */
public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);
}
