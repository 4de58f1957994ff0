/*
 * Contract for a body that fills itself from a ByteBuf and produces its own encoded buffer.
 */
package com.example.socket.order;

import io.netty.buffer.ByteBuf;

import java.io.UnsupportedEncodingException;

public interface IOrderBody {
    void decode(ByteBuf buf) throws IllegalAccessException, UnsupportedEncodingException, InstantiationException;
    ByteBuf encode() throws IllegalAccessException, UnsupportedEncodingException;
}
