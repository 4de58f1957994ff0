/*
 * Contract for a message body: decode fills it from a byte buffer, encode builds a new buffer, and
 * the JSON methods turn a given BaseOrderBody into a Gson JsonObject and back.
 */
package com.altator.navigator.service808.order;

import com.google.gson.JsonObject;

import io.netty.buffer.ByteBuf;

import java.io.UnsupportedEncodingException;

public interface IOrderBody {

    public void decode(ByteBuf byteBuf) throws IllegalAccessException, UnsupportedEncodingException, InstantiationException;

    public ByteBuf encode() throws IllegalAccessException, UnsupportedEncodingException;

    public JsonObject serializeJson(BaseOrderBody baseOrderBody);

    public BaseOrderBody deserializeJson(BaseOrderBody baseOrderBody, JsonObject jsonObject);
}
