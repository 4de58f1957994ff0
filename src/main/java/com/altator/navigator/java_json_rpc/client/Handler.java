package com.altator.navigator.java_json_rpc.client;

/**
 * handler的接口，用于参数类型的统一
 */
public interface Handler {


}
