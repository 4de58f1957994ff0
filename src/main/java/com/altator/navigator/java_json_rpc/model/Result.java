package com.altator.navigator.java_json_rpc.model;

import com.altator.navigator.java_json_rpc.client.JsonRpcException;

/**
 * One callback for both outcomes; the method argument says which call it answers.
 */
public interface Result {

    /**
     * 请求成功
     *
     * @param method
     * @param r
     */
    public void onResult(String method, Object r);

    /**
     * 请求失败
     *
     * @param method
     * @param exception
     */
    public void onApiFail(String method, JsonRpcException exception);

}
