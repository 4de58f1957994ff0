/*
 * Bundles a token with the old phone to replace and the new name and phone, each a string with its
 * own getter and setter.
 */
package com.altator.navigator.java_json_rpc.postmodel;

public class UpdateSos {
    private String token;
    private String old_phone;
    private String new_name;
    private String new_phone;

    /**
     * Order is token, old_phone, new_name, new_phone; since all four are strings, swapping two
     * still compiles, so check call sites against this order.
     */
    public UpdateSos(String token, String old_phone,String new_name,String new_phone) {
        this.token = token;
        this.old_phone = old_phone;
        this.new_name = new_name;
        this.new_phone = new_phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOld_phone() {
        return old_phone;
    }

    public void setOld_phone(String old_phone) {
        this.old_phone = old_phone;
    }

    public String getNew_name() {
        return new_name;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public String getNew_phone() {
        return new_phone;
    }

    public void setNew_phone(String new_phone) {
        this.new_phone = new_phone;
    }
}
