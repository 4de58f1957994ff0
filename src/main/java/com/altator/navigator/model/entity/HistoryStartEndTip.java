/*
 * Wraps a list of HistoryStartEndInfo in one Serializable object. Serializing it writes the list
 * too, so the list and each of its elements must themselves be serializable.
 */
package com.altator.navigator.model.entity;

import java.io.Serializable;
import java.util.List;

public class HistoryStartEndTip implements Serializable {
    List<HistoryStartEndInfo> list;

    public HistoryStartEndTip(List<HistoryStartEndInfo> list) {
        this.list = list;
    }

    public List<HistoryStartEndInfo> getList() {
        return list;
    }

    public void setList(List<HistoryStartEndInfo> list) {
        this.list = list;
    }
}
