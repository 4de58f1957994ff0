package com.altator.navigator.listener;

public interface GridViewOnItemClickListener {
    /**
     * Two separate indices, position then positionList; keep this argument order.
     */
    public void onItemClick(int position, int positionList);
}
