/*
 * Turns a received packet into an Order: unescape with reversal, verify the trailing XOR byte,
 * read an OrderHead, then decode the body at once or cache it until the last subpackage arrives.
 * The cache and the expected index carry over between calls, and every error path resets both
 * before throwing.
 */
package com.example.socket.order;

import com.example.socket.Exception.DecodeException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;

public class OrderDecoder {

    private ByteBuf cache;

    /**
     * Index the next subpackage must carry; starts at 1 and goes back to 1 after each finished,
     * failed or restarted order.
     */
    private int nextSubpackageIndex = 1;

    public OrderDecoder() {
        cache = Unpooled.buffer();
    }

    public Order decode(ByteBuf bb) throws IllegalAccessException, UnsupportedEncodingException, InstantiationException, DecodeException {

        bb = reversal(bb);
        if (!checkPackage(bb)) {
            cache = cache.clear();
            nextSubpackageIndex = 1;
            throw new DecodeException("数据包校验码有问题");
        }

        OrderHead orderHead = new OrderHead();
        orderHead.decode(bb);
        System.out.println(orderHead.toString());
        // A tag below 1 means the packet stands alone and its body is decoded directly.
        if (orderHead.getSubpackageTag() < 1) {
            ByteBuf body = bb.readBytes(orderHead.getBodyLength());
            return bytebufToOrder(orderHead, body);
        } else {
            // Subpackages are collected in the cache, in order, until the last one arrives
            if (orderHead.getSubpackageIndex() == 1) {
                // Index 1 starts a new order and drops any partial one still in the cache.
                cache = cache.clear();
                nextSubpackageIndex = 1;
            }
            // Example: after subpackages 1 and 2 the expected index is 3; an arriving 4, or a 3
            // whose count is 2, clears the cache and throws.
            if (orderHead.getSubpackageIndex() != nextSubpackageIndex
                    || orderHead.getSubpackageIndex() > orderHead.getSubpackageCount()) {
                cache = cache.clear();
                nextSubpackageIndex = 1;
                throw new DecodeException("分包序号有问题");
            }
            ByteBuf body = bb.readBytes(orderHead.getBodyLength());
            cache.writeBytes(body);
            nextSubpackageIndex++;
            // Only the last subpackage triggers decoding, with its own head describing the merged
            // body.
            if (orderHead.getSubpackageCount() == orderHead.getSubpackageIndex()) {
                Order o = bytebufToOrder(orderHead, cache);
                cache = cache.clear();
                nextSubpackageIndex = 1;
                return o;
            } else {
                System.out.println(String.format("数据包接受收 当前进度 %d/%d", orderHead.getSubpackageIndex(), orderHead.getSubpackageCount()));
            }
        }
        return null;
    }

    Order bytebufToOrder(OrderHead orderHead, ByteBuf body) throws IllegalAccessException, UnsupportedEncodingException, InstantiationException {
        Order order = new Order(orderHead);
        order.body = (OrderBodyCreator.createOrderBody(order.head.getId()));
        order.body.decode(body);
        return order;
    }

    // Unescapes 0x7D 0x01 -> 0x7D and 0x7D 0x02 -> 0x7E
    ByteBuf reversal(ByteBuf bb) {
        ByteBuf buffer = Unpooled.buffer();
        while (true) {
            if (bb.readableBytes() == 0) {
                break;
            }
            Byte curByte = bb.readByte();
            // Example: 0x30 0x7D 0x02 0x31 becomes 0x30 0x7E 0x31; a 0x7D with any other follower,
            // or at the very end, is copied unchanged.
            if (0x7D == curByte && bb.readableBytes() > 0) {
                Byte nextByte = bb.readByte();
                if (0x01 == nextByte) {
                    buffer.writeByte(0x7D);
                    continue;
                } else if (0x02 == nextByte) {
                    buffer.writeByte(0x7E);
                    continue;
                } else {
                    buffer.writeByte(curByte);
                    buffer.writeByte(nextByte);
                    continue;
                }
            }
            buffer.writeByte(curByte);
        }
        return buffer;
    }


    // The last byte must equal the XOR of all preceding bytes
    boolean checkPackage(ByteBuf bb) {
        // Reads from index 0 without moving the reader index, so the head decode that follows
        // still starts at the first byte; fewer than two bytes make tmp[1] throw.
        byte[] tmp = new byte[bb.readableBytes()];
        bb.getBytes(0, tmp);
        int xor = 0x0000;
        byte checkCode = tmp[tmp.length - 1];
        xor = tmp[0] ^ tmp[1];
        for (int i = 2; i < tmp.length - 1; i++) {
            xor ^= tmp[i];
        }
        // Example: bytes 0x01 0x02 0x03 pass, since 0x01 ^ 0x02 is 0x03, the last byte.
        if (xor == checkCode) {
            return true;
        }
        return false;
    }

}
