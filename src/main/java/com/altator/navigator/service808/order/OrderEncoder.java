/*
 * Turns an IOrder into ready-to-send bytes: the body is encoded once, and bodies over 1000 bytes
 * are split into 1000-byte chunks. Each chunk is sent with a re-encoded head carrying the
 * subpackage flag, the count and the current index. packOnePackage appends the XOR check code,
 * escapes 0x7e and 0x7d, and wraps each packet in 0x7e flags, all packets being written back to
 * back into one buffer. The order's head is modified in place with length and subpackage values.
 */
package com.altator.navigator.service808.order;

import com.altator.navigator.service808.order.Utils.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;

public class OrderEncoder {

    public ByteBuf encode(IOrder order) throws UnsupportedEncodingException, IllegalAccessException {
        ByteBuf orderByteBuf = Unpooled.buffer();//总的输出
        Logger.Info(order.getHead().getId()+"qqqqqqqqqqq");
        ByteBuf bodyByteBuf = order.getBody().encode();
        // A 2500-byte body gives ceil(2.5) = 3 packets of 1000, 1000 and 500 bytes; exactly 1000
        // bytes stays a single packet.
        if (bodyByteBuf.readableBytes() > 1000) {    //需要分包
            int subpackageCount = (int) Math.ceil(bodyByteBuf.readableBytes() * 1.0 / 1000);
            order.getHead().setSubpackageCount(subpackageCount);
            order.getHead().setSubpackageTag(1);
            for (int i = 1; i < subpackageCount + 1; ++i) {
                order.getHead().setSubpackageIndex(i);
                // A remainder of exactly 1000 takes the else branch, which reads the same 1000
                // bytes.
                if (bodyByteBuf.readableBytes() < 1000) {
                    order.getHead().setBodyLen(bodyByteBuf.readableBytes());
                    ByteBuf headByteBuf = order.getHead().encode();
                    orderByteBuf.writeBytes(this.packOnePackage(headByteBuf, bodyByteBuf.readBytes(bodyByteBuf.readableBytes())));
                } else {
                    order.getHead().setBodyLen(1000);
                    ByteBuf headByteBuf = order.getHead().encode();
                    orderByteBuf.writeBytes(this.packOnePackage(headByteBuf, bodyByteBuf.readBytes(1000)));
                }
            }
        } else {                                    //不需要分包
            order.getHead().setBodyLen(bodyByteBuf.readableBytes());
            ByteBuf headByteBuf = order.getHead().encode();
            orderByteBuf.writeBytes(this.packOnePackage(headByteBuf, bodyByteBuf));
        }
        return orderByteBuf;
    }


    /**
     * The check code is the XOR of all head and body bytes; writeByte keeps only its low 8 bits.
     * It is computed before escaping, matching the decoder, which checks after unescaping.
     */
    private ByteBuf packOnePackage(ByteBuf orderHeadBytes, ByteBuf orderBodyBytes) {
        ByteBuf dataPackage = Unpooled.buffer();

        ByteBuf orderBytebuf = Unpooled.buffer();//临时变量
        orderBytebuf.writeBytes(orderHeadBytes);
        orderBytebuf.writeBytes(orderBodyBytes);
        //这里临时拷贝了byte[]对象，需要优化
        byte[] orderBytes = new byte[orderBytebuf.readableBytes()];
        orderBytebuf.getBytes(0, orderBytes);
        int checkCode = orderBytes[0] ^ orderBytes[1];
        for (int i = 2; i < orderBytes.length; ++i) {
            checkCode ^= orderBytes[i];
        }
        orderBytebuf.writeByte(checkCode);
        dataPackage.writeByte(0x7e);
        this.writeOrderAndChange(dataPackage, orderBytebuf);//写入转义
        dataPackage.writeByte(0x7e);
        return dataPackage;
    }

    /**
     * 0x7e becomes 0x7d 0x02 and 0x7d becomes 0x7d 0x01, the inverse of OrderDecoder.reversal, so
     * neither flag byte can appear inside a packet.
     */
    private void writeOrderAndChange(ByteBuf orderByteBuf, ByteBuf tagertByteBuf) {
        while (tagertByteBuf.readableBytes() != 0) {
            Byte currentByte = tagertByteBuf.readByte();
            if (0x7e == currentByte) {
                orderByteBuf.writeBytes(new byte[]{0x7d, 0x02});
                continue;
            }
            if (0x7d == currentByte) {
                orderByteBuf.writeBytes(new byte[]{0x7d, 0x01});
                continue;
            }
            orderByteBuf.writeByte(currentByte);
        }
    }

}
