/*
 * Callback that delivers an integer state together with an accompanying string.
 */
package com.altator.navigator.contract;

public interface WifiContract {

    void wifiSwitchState(int wifiState, String s);
}
