/*
 * Callback that hands a listener an integer code and a string of data.
 */
package com.example.login;

/**
 * 接口回调
 */
public interface ReplaceBindListeners {
    void change(int code, String data);
}
