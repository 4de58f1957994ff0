/*
 * Two callbacks: a volume change carrying the new int value, and a no-argument deleteTerminal.
 */
package com.example.contract;

public interface SeekBarListener {
    /**
     * 修改音量
     * @param volume

     */
    public void seekBarListener(int volume);

    public void deleteTerminal();
}
