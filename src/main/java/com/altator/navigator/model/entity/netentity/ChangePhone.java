package com.altator.navigator.model.entity.netentity;

/**
 * Request body for the change of phone number's SMS code and the change itself.
 * type is the caller's tag for the answer (transient: not sent).
 */
public class ChangePhone {
    private transient int type;
    private String phone;
    private String code;

    public ChangePhone(int type, String phone, String code) {
        this.type = type;
        this.phone = phone;
        this.code = code;
    }

    public int getType() {
        return type;
    }
}
