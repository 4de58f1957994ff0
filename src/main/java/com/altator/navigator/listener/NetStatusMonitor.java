/*
 * Callback told of a network change, with the new status as a boolean.
 */
package com.altator.navigator.listener;

public interface NetStatusMonitor {
    void onNetChange(boolean netStatus);
}
