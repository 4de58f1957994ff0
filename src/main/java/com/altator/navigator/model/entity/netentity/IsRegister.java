package com.altator.navigator.model.entity.netentity;

/**
 * Request body of the registration: phone, password and the SMS code.
 * type is the caller's tag for the answer (transient: not sent).
 */
public class IsRegister {
    private transient int type;
    private String phone;
    private String password;
    private String code;

    public IsRegister(int type, String phone, String password, String code) {
        this.type = type;
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    public int getType() {
        return type;
    }
}
