/*
 * Callback that reports the position of a clicked list item.
 */
package com.altator.navigator.contract;

public interface WiFiListOnItemClickListener {
    void onWifiItemClick(int position);
}
