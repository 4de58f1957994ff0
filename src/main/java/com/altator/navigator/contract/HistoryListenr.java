/*
 * One no-argument callback, delete, which passes no data.
 */
package com.altator.navigator.contract;

public interface HistoryListenr {
    void delete();
}
