package com.altator.navigator.contract;

/**
 * A row reports whether it opens the editor (true) or uses its value (false). History rows report
 * only a position.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int position, boolean isEdit);

    void onHistoryItemSelected(int position);

}
