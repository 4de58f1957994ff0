package com.altator.navigator.model.entity.netentity;

/**
 * Request body of the REST log-in by password or by SMS code (LoginActivity); type is the
 * request type its reply comes back under.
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
