package com.altator.navigator.login.model;

/**
 * Request body unbinding a third-party account.
 * types is the caller's tag for the answer (transient: not sent).
 */
public class UnBinds {
    private String loginType;
    private transient int types;

    public UnBinds(String loginType, int types) {
        this.loginType = loginType;
        this.types = types;
    }

    public int getTypes() {
        return types;
    }
}
