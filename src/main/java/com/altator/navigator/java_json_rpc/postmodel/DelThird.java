package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of delThird: unbinds the user's account of that type.
 */
public class DelThird {

    private String token;
    private String type;

    public DelThird(String token, String type) {
        this.token = token;
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }
}
