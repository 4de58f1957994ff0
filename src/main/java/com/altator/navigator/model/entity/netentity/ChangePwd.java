package com.altator.navigator.model.entity.netentity;

/**
 * Request body of the password change: phone, new and old password.
 * type is the caller's tag for the answer (transient: not sent).
 */
public class ChangePwd {
    private transient int type;
    private String phone;
    private String password;
    private String oldPassword;

    public ChangePwd(int type, String phone, String password, String oldPassword) {
        this.type = type;
        this.phone = phone;
        this.password = password;
        this.oldPassword = oldPassword;
    }

    public int getType() {
        return type;
    }
}
