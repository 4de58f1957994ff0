package com.altator.navigator.listener;

import com.altator.navigator.java_json_rpc.client.JsonRpcException;

public interface MyDevSelectedListener {
    /**
     * onItemClick is overloaded: with device ID and title, or with position alone.
     */
    void onItemClick(int position, String deviceId,String title);
    void onItemClick(int position);//add vehicle card
    void onHeadItemClick(int position, String date);
    void addHead(int position);

    void onApiFail(String method, JsonRpcException exception);

}
