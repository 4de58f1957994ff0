/*
 * Receives the zero-based index of a row chosen in a popup window.
 */
package com.altator.navigator.contract;

public interface AkeyToPopuwindowListener {
    void selected(int position);
}
