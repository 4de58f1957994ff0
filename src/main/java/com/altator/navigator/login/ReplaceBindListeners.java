package com.altator.navigator.login;

/**
 * Callback taking a list position and a device number.
 */
public interface ReplaceBindListeners {
    void change(int position , String deviceNumber);
}
