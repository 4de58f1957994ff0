package com.example.contract;

/**
 * Passes the position with an int type, so one listener can serve several lists.
 */
public interface SosItemOnClickListener {
    /***
     * item的点击事件
     * @param position
     * @param type
     *
     */
    public void onItemClickListener(int position, int type);
}
