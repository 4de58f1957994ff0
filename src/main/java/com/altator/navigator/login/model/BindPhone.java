package com.altator.navigator.login.model;

/**
 * Request body binding a phone to a third-party account.
 * types is the caller's tag for the answer (transient: not sent).
 */
public class BindPhone {
    private String loginType;
    private String code;
    private String phone;
    private User user;
    private transient int types;

    public BindPhone(String loginType, String code, String phone, User user, int types) {
        this.loginType = loginType;
        this.code = code;
        this.phone = phone;
        this.user = user;
        this.types = types;
    }

    public int getTypes() {
        return types;
    }

    public static class User {
        private String uid;
        private String name;
        private String gender;
        private String iconurl;

        public User(String uid, String name, String gender, String iconurl) {
            this.uid = uid;
            this.name = name;
            this.gender = gender;
            this.iconurl = iconurl;
        }
    }
}
