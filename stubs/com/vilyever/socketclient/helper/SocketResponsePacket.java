package com.vilyever.socketclient.helper;

/**
 * Stand-in of the socketclient library's SocketResponsePacket (the library is not served): the
 * bytes of one received packet, without its trailer.
 */
public class SocketResponsePacket {
    private final byte[] data;

    public SocketResponsePacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
