package com.altator.navigator.model.entity.netentity;

/**
 * Request body of the log-in (or registration) by SMS code.
 * type is the caller's tag for the answer (transient: not sent).
 */
public class LoginInfo {
    private String phone;
    private String code;
    private transient int type;

    public LoginInfo(String phone, String code, int type) {
        this.phone = phone;
        this.code = code;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
