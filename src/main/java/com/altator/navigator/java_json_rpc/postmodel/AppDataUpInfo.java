/*
 * Carries a token and a warnId string, both set by the constructor in that order and exposed
 * through plain getters and setters.
 */
package com.altator.navigator.java_json_rpc.postmodel;

public class AppDataUpInfo {

    private String token;

    private String warnId;

    public AppDataUpInfo(String token, String warnId) {
        this.token = token;
        this.warnId = warnId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWarnId() {
        return warnId;
    }

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }
}
