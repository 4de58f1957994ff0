package com.altator.navigator.login.model;

/**
 * Request body for the SMS code that binds a phone to a third-party account.
 * types is the caller's tag for the answer (transient: not sent).
 */
public class GetSMSBindPhone {
    private String phone;
    private String loginType;
    private boolean replace;
    private User user;
    private transient int types;

    public GetSMSBindPhone(String phone, String loginType, boolean replace, User user, int types) {
        this.phone = phone;
        this.loginType = loginType;
        this.replace = replace;
        this.user = user;
        this.types = types;
    }

    public int getTypes() {
        return types;
    }

    public static class User {
        private String uid;

        public User(String uid) {
            this.uid = uid;
        }
    }
}
