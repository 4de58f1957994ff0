package com.altator.navigator.login.model;

/**
 * Request body of the Alipay log-in: the authorization code.
 * type is the caller's tag for the answer (transient: not sent).
 */
public class ZfbModel {
    private transient int type;
    private String authCode;

    public ZfbModel(int type, String authCode) {
        this.type = type;
        this.authCode = authCode;
    }

    public int getType() {
        return type;
    }
}
