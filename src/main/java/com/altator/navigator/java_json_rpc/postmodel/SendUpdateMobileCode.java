package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of sendUpdateMobileCode: sends an SMS code to the new mobile.
 */
public class SendUpdateMobileCode {

    private String token;
    private String mobile;

    public SendUpdateMobileCode(String token, String mobile) {
        this.token = token;
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }
}
