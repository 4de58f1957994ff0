package com.altator.navigator.model.entity.netentity;

/**
 * Request body for an SMS code (registration, password reset or log-in).
 * type is the caller's tag for the answer (transient: not sent).
 */
public class GetSMSRegister {
    private transient int type;
    private String phone;

    public GetSMSRegister(int type, String phone) {
        this.type = type;
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }
}
