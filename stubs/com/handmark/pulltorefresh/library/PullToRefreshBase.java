/*
 * Tracks pulls without moving anything on screen: the header and footer TextViews are never added
 * to the layout and the content is never scrolled, unlike the library, which slides its loading
 * layout into view as the finger drags.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in of Android-PullToRefresh (served only as apklib, no classes): a small working
 * replacement. It holds the refreshable view; a pull down at its start or up at its end, past
 * a threshold, shows the refreshing label and calls the listener. Touches come through
 * dispatchTouchEvent as usual (DOWN, MOVE, UP), so tests drive a pull with MotionEvents.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Labels [start, end][pull, release, refreshing]. */
    private final CharSequence[][] mLabels = {{"Pull to refresh", "Release to refresh", "Refreshing..."},
            {"Pull to refresh", "Release to refresh", "Refreshing..."}};
    protected final TextView mHeader, mFooter;
    private final T mRefreshableView;
    private final int mSlop;
    private final float mThreshold;
    private Mode mMode = Mode.PULL_DOWN_TO_REFRESH;
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;
    private boolean mRefreshing;
    private float mDownY;
    /** 1 while pulling from the start, -1 from the end, 0 otherwise. */
    private int mPull;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = label(context);
        mFooter = label(context);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = 60 * getResources().getDisplayMetrics().density;
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static TextView label(Context context) {
        TextView t = new TextView(context);
        t.setGravity(android.view.Gravity.CENTER);
        t.setPadding(0, 24, 0, 24);
        t.setVisibility(GONE);
        return t;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
        mListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
        mListener = null;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            public void setPullLabel(CharSequence label) { set(0, label); }

            public void setReleaseLabel(CharSequence label) { set(1, label); }

            public void setRefreshingLabel(CharSequence label) { set(2, label); }

            private void set(int i, CharSequence label) {
                if (includeStart) mLabels[0][i] = label;
                if (includeEnd) mLabels[1][i] = label;
            }
        };
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Takes a DOWN no child took, so that the MOVEs of a pull still come here.
        return pull(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN && mMode != Mode.DISABLED;
    }

    /** Follows one gesture; true while it is a pull. */
    private boolean pull(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    if (dy > mSlop && mMode != Mode.PULL_UP_TO_REFRESH && isReadyForPullStart()) {
                        mPull = 1;
                    } else if (dy < -mSlop && mMode != Mode.PULL_DOWN_TO_REFRESH && isReadyForPullEnd()) {
                        mPull = -1;
                    } else {
                        return false;
                    }
                }
                TextView label = mPull > 0 ? mHeader : mFooter;
                label.setText(mLabels[mPull > 0 ? 0 : 1][Math.abs(dy) > mThreshold ? 1 : 0]);
                label.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull == 0) {
                    return false;
                }
                boolean start = mPull > 0;
                mPull = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL || Math.abs(dy) <= mThreshold) {
                    onRefreshComplete();
                    return true;
                }
                mRefreshing = true;
                (start ? mHeader : mFooter).setText(mLabels[start ? 0 : 1][2]);
                if (mListener != null) {
                    mListener.onRefresh(this);
                } else if (mListener2 != null && start) {
                    mListener2.onPullDownToRefresh(this);
                } else if (mListener2 != null) {
                    mListener2.onPullUpToRefresh(this);
                }
                return true;
        }
        return false;
    }
}
