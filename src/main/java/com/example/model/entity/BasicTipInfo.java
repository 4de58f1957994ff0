/*
 * Wraps a list of HistoryInfo entries in a Serializable holder; the list reference is stored and
 * returned as given, never copied.
 */
package com.example.model.entity;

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
