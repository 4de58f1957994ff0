/*
 * Three no-argument callbacks, login, startSet and startPersonal, for an implementer to react to.
 */
package com.altator.navigator.contract;

public interface LoginListener {
    public void login();
    public void startSet();
    public void startPersonal();
}
