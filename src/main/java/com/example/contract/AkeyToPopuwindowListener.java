package com.example.contract;

/**
 * A single callback that reports which position is currently selected.
 */
public interface AkeyToPopuwindowListener {
    /**
     * 当前选中
     * @param position
     */
    public void selected(int position);

}
