/*
 * Holds a traffic restriction result for a day: a date string, a flag for whether a query was
 * made, display text, and a list of restricted numbers as strings.
 */
package com.altator.navigator.gson;

import java.util.List;

public class Limit{
    private String date;
    private boolean is_query;
    private String limitText;
    private List<String> limitNub;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The boolean field name already starts with is_, so its getter reads isIs_query.
     */
    public boolean isIs_query() {
        return is_query;
    }

    public void setIs_query(boolean is_query) {
        this.is_query = is_query;
    }

    public String getLimitText() {
        return limitText;
    }

    public void setLimitText(String limitText) {
        this.limitText = limitText;
    }

    /**
     * The list is returned by reference, and no empty default is created, so it is null until set.
     */
    public List<String> getLimitNub() {
        return limitNub;
    }

    public void setLimitNub(List<String> limitNub) {
        this.limitNub = limitNub;
    }

}
