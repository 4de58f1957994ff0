/*
 * Single callback taking a method name, a response object and e.
 */
package com.altator.navigator.java_json_rpc.client;

public interface JsonRpcListener {
    void OnCallBack(String method, Object response, Object e);
}
