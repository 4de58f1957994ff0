package com.altator.navigator.java_json_rpc.client;

import com.google.gson.JsonObject;

/**
 * A JSON-RPC error: the message and the error object, whose "code" the screens test (30105 log-in
 * expired, 30106 device not registered, -101 time-out, -102 no network, ...).
 */
public class JsonRpcException extends Exception {

    private final JsonObject error;

    public JsonRpcException(String message, JsonObject error) {
        super(message);
        this.error = error;
    }

    /**
     * -1 when the error object carries no code.
     */
    public int getCode() {
        return error != null && error.has("code") ? error.get("code").getAsInt() : -1;
    }
}
