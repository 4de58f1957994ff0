/*
 * Carries the openid, type and imei, fixed by the constructor and read only through getters. Gson
 * names the JSON keys after the fields, so renaming a field changes what the server receives.
 */
package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of thirdLogin: log-in by a third-party account.
 */
public class ThirdLogin {

    private String openid;
    private String type;
    private String imei;

    public ThirdLogin(String openid, String type, String imei) {
        this.openid = openid;
        this.type = type;
        this.imei = imei;
    }

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }

    public String getImei() {
        return imei;
    }
}
