package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of addThird: binds a third-party account (type wechat, qq or weibo) to the user.
 */
public class AddThird {

    private String token;
    private String openid;
    private String type;

    public AddThird(String token, String openid, String type) {
        this.token = token;
        this.openid = openid;
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }
}
