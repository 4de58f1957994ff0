package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of appUserRegisterMobile: log-in by mobile and SMS code from the phone with that IMEI.
 */
public class Login {

    private String mobile;
    private String code;
    private String imei;

    public Login(String mobile, String code, String imei) {
        this.mobile = mobile;
        this.code = code;
        this.imei = imei;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }

    public String getImei() {
        return imei;
    }
}
