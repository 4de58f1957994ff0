/*
 * Callback that receives the three option indexes each time the selection changes.
 */
package com.altator.navigator.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
