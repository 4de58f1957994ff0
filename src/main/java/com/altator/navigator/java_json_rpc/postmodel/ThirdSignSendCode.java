package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of thirdSignSendCode: sends an SMS code to the mobile a third-party account is to be bound to.
 */
public class ThirdSignSendCode {

    private String openid;
    private String type;
    private String mobile;

    public ThirdSignSendCode(String openid, String type, String mobile) {
        this.openid = openid;
        this.type = type;
        this.mobile = mobile;
    }

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }
}
