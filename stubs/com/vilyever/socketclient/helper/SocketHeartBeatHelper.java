package com.vilyever.socketclient.helper;

import java.util.Arrays;

/**
 * Stand-in of the socketclient library's heart-beat settings (the library is not served): while
 * enabled, the default send data goes out every interval ms; a received packet equal to the
 * default receive data is a heart beat and is not handed to the delegate.
 */
public class SocketHeartBeatHelper {
    private byte[] defaultSendData;
    private byte[] defaultReceiveData;
    private long heartBeatInterval = 30000;
    private boolean sendHeartBeatEnabled;

    public byte[] getDefaultSendData() {
        return defaultSendData;
    }

    public void setDefaultSendData(byte[] defaultSendData) {
        this.defaultSendData = defaultSendData;
    }

    public void setDefaultReceiveData(byte[] defaultReceiveData) {
        this.defaultReceiveData = defaultReceiveData;
    }

    public boolean isReceiveHeartBeat(byte[] data) {
        return defaultReceiveData != null && Arrays.equals(defaultReceiveData, data);
    }

    public long getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public void setHeartBeatInterval(long heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
    }

    public boolean isSendHeartBeatEnabled() {
        return sendHeartBeatEnabled;
    }

    public void setSendHeartBeatEnabled(boolean sendHeartBeatEnabled) {
        this.sendHeartBeatEnabled = sendHeartBeatEnabled;
    }
}
