package com.altator.navigator.model.entity.netentity;

/**
 * One terminal setting row: its title and its value.
 */
public class TerminalSetInfo {

    private String key;
    private String value;

    public TerminalSetInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
