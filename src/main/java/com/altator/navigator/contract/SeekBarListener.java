/*
 * Two callbacks: one passes an integer progress value, and deleteTerminal fires after DialogUtils'
 * delete confirmation.
 */
package com.altator.navigator.contract;

public interface SeekBarListener {
    void seekBarListener(int progress);
    void deleteTerminal();
}
