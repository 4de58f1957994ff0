/*
 * One callback reporting which position in the Wi-Fi list was clicked.
 */
package com.example.contract;

public interface WiFiListOnItemClickListener {
    public void onWifiItemClick(int where);
}
