/*
 * Wraps a list of HistoryInfo in one Serializable object. Serializing it also serializes the list,
 * so that list and its elements must be serializable.
 */
package com.altator.navigator.model.entity;

import java.io.Serializable;
import java.util.List;

public class BasicTipInfo implements Serializable {
    List<HistoryInfo> list;

    public BasicTipInfo(List<HistoryInfo> list) {
        this.list = list;
    }

    public List<HistoryInfo> getList() {
        return list;
    }

    public void setList(List<HistoryInfo> list) {
        this.list = list;
    }
}
