/*
 * Serializable holder for a list of HistoryStartEndInfo entries; the constructor and setter keep
 * the caller's list reference itself, so later changes to that list show through getList.
 */
package com.example.model.entity;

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
