package com.altator.navigator.gson;

/**
 * Request of appUserUpdateMobile: the new mobile and the SMS code sent to it.
 */
public class AppUserUpdateMobile {

    private String token;
    private String mobile;
    private String code;

    public AppUserUpdateMobile(String token, String mobile, String code) {
        this.token = token;
        this.mobile = mobile;
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }
}
