package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of appDataUp: one page of the user's alarms, page counted from 0.
 */
public class AppDataUp {

    private int page;
    private int pageSize;
    private String token;

    public AppDataUp(int page, int pageSize, String token) {
        this.page = page;
        this.pageSize = pageSize;
        this.token = token;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getToken() {
        return token;
    }
}
