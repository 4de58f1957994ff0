/*
 * Callback that reports whether the bind flow succeeded or was cancelled.
 */
package com.example.login;

/**
 * 接口回调
 */
public interface LoginListener {
    void loginMessage(boolean boo);
}
