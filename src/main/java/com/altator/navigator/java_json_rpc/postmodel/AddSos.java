/*
 * Holds the three values of a new SOS contact, fixed by the constructor. When JsonRpcHttpClient
 * sends it as a param, Gson writes each field under its own name.
 */
package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of addSos: a new SOS contact.
 */
public class AddSos {

    private String token;
    private String name;
    private String phone;

    public AddSos(String token, String name, String phone) {
        this.token = token;
        this.name = name;
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
