package com.altator.navigator.listener;

public interface GridViewOnItemClickListener {
    /**
     * The tapped position, then the type tag of its grid; keep this argument order.
     */
    public void onItemClick(int position, int type);
}
