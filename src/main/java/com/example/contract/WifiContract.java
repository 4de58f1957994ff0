/*
 * One callback reporting an int switch state together with an sckID string.
 */
package com.example.contract;

public interface WifiContract {
    public void wifiSwitchState(int state,String sckID);
}
