/*
 * Callback pair through which outgoing and incoming message text is reported as plain strings.
 */
package com.altator.navigator.service808;

public interface SendReceiveListener {
    void send(String msg);  //发送的消息
    void receive(String msg);  //接收的消息
}
