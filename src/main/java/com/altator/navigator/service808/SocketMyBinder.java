/*
 * Binder contract letting clients send a listed order and register a callback.
 */
package com.altator.navigator.service808;

public interface SocketMyBinder {
    void sendSocket(int position);
    void listener(SendReceiveListener sendReceiveListener);
}
