/*
 * Callback that reports the position of a clicked item to its implementer.
 */
package com.altator.navigator.contract;

public interface InformManagementListener {
    void onItemClick(int position);
}
