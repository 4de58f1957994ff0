/*
 * Frames a message made of an OrderHead and an IOrderBody. Encoding writes the body first, so its
 * byte length and a new flow number can be put into the head. It then emits 0x7e, the escaped
 * head, the escaped body and a closing 0x7e. Decoding undoes the escaping and lets the head read
 * its part. It then gets a body from OrderBodyCreator by the head's id and lets that body read the
 * remaining bytes.
 */
package com.example.socket.order;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;

public class Order {
    /**
     * Counter shared by all instances; getFlowNub returns 1 through 1001, and the call after 1001
     * resets it to 0 and returns 1.
     */
    private static int flowNub;

    private static int getFlowNub() {
        if (flowNub > 1000) {
            flowNub = 0;
        }
        flowNub++;
        return flowNub;
    }

    OrderHead head;
    IOrderBody body;

    public OrderHead getHead() {
        return head;
    }

    public IOrderBody getBody() {
        return body;
    }


    @Deprecated
    public void decode(ByteBuf buffer) throws IllegalAccessException, UnsupportedEncodingException,
            InstantiationException {
        ByteBuf transformBuff = Unpooled.buffer();
        while (buffer.readableBytes() != 0) {
            Byte aByte = buffer.readByte();
            // 0x7d 0x01 becomes 0x7d, 0x7d 0x02 becomes 0x7e, and any other pair is copied as is.
            // A lone 0x7e is copied too, so delimiters are not stripped here, and a 0x7d at the
            // very end makes readByte throw.
            if (0x7d == aByte) {
                Byte aByte2 = buffer.readByte();
                if (0x01 == aByte2) {
                    transformBuff.writeByte(0x7d);
                } else if (0x02 == aByte2) {
                    transformBuff.writeByte(0x7e);
                } else {
                    transformBuff.writeByte(aByte);
                    transformBuff.writeByte(aByte2);
                }
            } else {
                transformBuff.writeByte(aByte);
            }
        }
        head = new OrderHead();
        head.decode(transformBuff);
        System.out.println(head.toString());
        body = OrderBodyCreator.createOrderBody(head.getId());
        body.decode(transformBuff);
        System.out.println(body.toString());
    }

    @Deprecated
    public ByteBuf encode() {
        ByteBuf result = Unpooled.buffer();
        Unpooled.buffer();
        ByteBuf buffBody = Unpooled.buffer();
        try {
            buffBody = body.encode();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If body.encode threw, buffBody is still the empty buffer and the head records length 0;
        // the head is encoded only after both setters.
        head.setBodyLen(buffBody.readableBytes());
        head.setFlowNumber(getFlowNub());
        ByteBuf buffHead = head.encode();
        //phase 1 : 头
        result.writeByte((byte) 0x7e);
        writeOrderAndChange(result, buffHead);
        writeOrderAndChange(result, buffBody);
        result.writeByte((byte) 0x7e);
        return result;
    }

    @Deprecated
    private void writeOrderAndChange(ByteBuf result, ByteBuf orderBuff) {
        Byte b;
        // Reading drains orderBuff, so each buffer can be written out once; a 0x7e byte goes out
        // as 0x7d 0x02.
        while (orderBuff.readableBytes() != 0) {
            b = orderBuff.readByte();
            if (0x7e == b) {
                result.writeBytes(new byte[]{(byte) 0x7d, (byte) 0x02});
            } else if (0x7d == b) {
                result.writeBytes(new byte[]{(byte) 0x7d, (byte) 0x01});
            } else {
                result.writeByte(b);
            }
        }
    }

    public Order(int id, IOrderBody orderBody) {
        body = orderBody;
        head = new OrderHead(id);
    }

    public Order(OrderHead head) {
        this.head = head;
    }

    public Order() {
        head = new OrderHead();
    }
}
