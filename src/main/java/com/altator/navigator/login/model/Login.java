package com.altator.navigator.login.model;

/**
 * Request body of the log-in by a third-party account's uid.
 * types is the caller's tag for the answer (transient: not sent).
 */
public class Login {
    private String loginType;
    private transient int types;
    private User user;

    public Login(String loginType, int types, User user) {
        this.loginType = loginType;
        this.types = types;
        this.user = user;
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
