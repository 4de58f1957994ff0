package com.altator.navigator.listener;

import com.altator.navigator.java_json_rpc.client.JsonRpcException;

public interface MyDevSelectedListener {
    /**
     * onItemClick is overloaded: with device ID and token, or with position alone.
     */
    void onItemClick(int position, String deviceId,String token);
    void onItemClick(int position);//add vehicle card
    void onHeadItemClick(int position, String token);
    void addHead(int position);

    void onApiFail(String method, JsonRpcException exception);

}
