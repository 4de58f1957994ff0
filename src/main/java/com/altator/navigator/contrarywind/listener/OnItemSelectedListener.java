/*
 * Callback that reports the index of the item that became selected.
 */
package com.altator.navigator.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
