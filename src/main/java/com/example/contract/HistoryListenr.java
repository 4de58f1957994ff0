/*
 * A single no-argument delete callback that carries no data about what to remove.
 */
package com.example.contract;

public interface HistoryListenr {
    public void delete();
}
