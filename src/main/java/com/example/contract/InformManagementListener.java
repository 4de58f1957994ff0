/*
 * One callback reporting the position of the clicked item within a list.
 */
package com.example.contract;

public interface InformManagementListener {
    /***
     * item中的点击事件
     * @param position
     */
    public void onItemClick(int position);
}
