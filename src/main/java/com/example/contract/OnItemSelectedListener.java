/*
 * Reports an item's position together with whether it is now selected.
 */
package com.example.contract;

public interface OnItemSelectedListener {
    void onItemSelected(int position, boolean selected);
}
