package com.vilyever.socketclient.helper;

/**
 * Stand-in of the socketclient library's address (the library is not served): host, port and
 * connect timeout in ms.
 */
public class SocketClientAddress {
    private String remoteIP;
    private String remotePort;
    private int connectionTimeout = 15000;

    public String getRemoteIP() {
        return remoteIP;
    }

    public void setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
    }

    public int getRemotePort() {
        return Integer.parseInt(remotePort);
    }

    public void setRemotePort(String remotePort) {
        this.remotePort = remotePort;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }
}
