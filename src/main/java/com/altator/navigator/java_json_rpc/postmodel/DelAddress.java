package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of delAddress: the index of the address in the user's list.
 */
public class DelAddress {

    private String token;
    private int index;

    public DelAddress(String token, int index) {
        this.token = token;
        this.index = index;
    }

    public String getToken() {
        return token;
    }

    public int getIndex() {
        return index;
    }
}
