/*
 * Callback that reports an item click as a type and a position.
 */
package com.altator.navigator.contract;

public interface SosItemOnClickListener {
    void onItemClickListener(int type, int position);
}
