package com.altator.navigator.model.entity;

import java.io.Serializable;

/**
 * One route kept in the navigation history: its start and its end.
 */
public class HistoryStartEndInfo implements Serializable {

    private StartInfo startInfo;
    private EndInfo endInfo;

    public HistoryStartEndInfo(StartInfo startInfo, EndInfo endInfo) {
        this.startInfo = startInfo;
        this.endInfo = endInfo;
    }

    public StartInfo getStartInfo() {
        return startInfo;
    }

    public EndInfo getEndInfo() {
        return endInfo;
    }
}
