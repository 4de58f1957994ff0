package com.vilyever.socketclient.helper;

import com.vilyever.socketclient.SocketClient;

/**
 * Stand-in of the socketclient library's delegate (the library is not served). SocketClient calls
 * it on the main thread. onDisconnected also follows a failed connect.
 */
public interface SocketClientDelegate {
    void onConnected(SocketClient client);

    void onDisconnected(SocketClient client);

    void onResponse(SocketClient client, SocketResponsePacket responsePacket);
}
