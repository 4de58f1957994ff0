package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of delSos: the SOS contact is picked by its phone.
 */
public class DelSos {

    private String token;
    private String phone;

    public DelSos(String token, String phone) {
        this.token = token;
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }
}
