package com.altator.navigator.model.entity.netentity;

/**
 * Request body of the log-in by phone: password holds the password, or the SMS code when
 * logging in by code.
 * type is the caller's tag for the answer (transient: not sent).
 */
public class Login {
    private transient int type;
    private String phone;
    private String password;

    public Login(int type, String phone, String password) {
        this.type = type;
        this.phone = phone;
        this.password = password;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
