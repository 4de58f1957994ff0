package com.altator.navigator.model.entity.netentity;

/**
 * Request body for the log-in SMS code.
 * type is the caller's tag for the answer (transient: not sent).
 */
public class SMSInfo {
    private String phone;
    private transient int type;

    public SMSInfo(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
