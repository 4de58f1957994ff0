/*
 * One device-list click callback carrying position, id, type and whether delete mode is open.
 */
package com.example.contract;

public interface TerminalManagermentListener {
    public void listOnClick(int position, String id, int type ,boolean isOpenDelete);//设备列表点击事件
}
