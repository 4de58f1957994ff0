/*
 * Callbacks for the login screens: loginMessage reports success or cancel, and the nested
 * interfaces group menu and login actions.
 */
package com.altator.navigator.login;

public interface LoginListener {
    void loginMessage(boolean isLogin);

    public interface menu{
        void login();
        void startPersonal();
        void startSet();
    }

    public interface login{
        void loginSuccess();
    }
}
