package com.altator.navigator.login;

/**
 * Callback taking the choice (1 replace, 2 unbind) and the bind type it applies to.
 */
public interface ReplaceBindListeners {
    void change(int type , String bindType);
}
