package com.altator.navigator.contract;

/**
 * Toggled items report their new selected state. History rows report only a position.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int position, boolean isSelected);

    void onHistoryItemSelected(int position);

}
