/*
 * Frames an Order for the wire. encode serialises the body; if it is over 49 bytes, the body is
 * cut into 49-byte pieces, and the shared head is re-encoded for each piece with its index and
 * length. packOnePackage wraps one head and body as 0x7e, the escaped head, body and XOR checksum,
 * then 0x7e, using writeOrderAndChange to escape. All frames are appended to one returned buffer.
 */
package com.example.socket.order;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;

public class OrderEncoder {
    /**
     * Shared by every encoder instance. getFlowNub cycles 1, 2, … 1001, then back to 1, because at
     * 1001 the test resets it to 0 before the increment.
     */
    private static int flowNub = 0;
    /**
     * 获取流水号
     */
    private static int getFlowNub(){
        if(flowNub >1000){
            flowNub=0;
        }
        return ++flowNub;
    }

   public ByteBuf encode(Order order) throws UnsupportedEncodingException, IllegalAccessException {
        ByteBuf byteBuf = Unpooled.buffer();
        ByteBuf body = order.body.encode();
        //大于单个身体上限
        if(body.readableBytes()>49){
            // Ceiling division: 100 bytes gives 99/49+1 = 3 frames of 49, 49 and 2 bytes, and 98
            // bytes gives 2 frames.
            int packages = (body.readableBytes()-1)/49+1;
            //设置消息头
            order.head.setSubpackageCount(packages);
            order.head.setSubpackageTag(1);
            // Taken once, so all sub-packages of one order share the same flow number.
            order.head.setFlowNumber(getFlowNub());
            //设置消息体
            for(int i=1;i<packages+1;i++){
                order.head.setSubpackageIndex(i);
                if(body.readableBytes()<49){
                    order.head.setBodyLen(body.readableBytes());
                    byteBuf.writeBytes(packOnePackage(order.head.encode(), body.readBytes(body.readableBytes())));
                }else{
                    order.head.setBodyLen(49);
                     byteBuf.writeBytes(packOnePackage(order.head.encode(),body.readBytes(49)));

                }
            }
        }else{
            order.head.setFlowNumber(getFlowNub());
            order.head.setBodyLen(body.readableBytes());
            byteBuf.writeBytes( packOnePackage(order.head.encode() , body) );
        }
        return byteBuf;
    }
    private ByteBuf  packOnePackage(ByteBuf head, ByteBuf body){
       ByteBuf byteBuf = Unpooled.buffer();
       //写起始标志位
        byteBuf.writeByte(0x7e);
        //校验码取转义前的消息头和消息体
        byte[] bodyBytes = Unpooled.copiedBuffer(head, body).array();
        // These calls consume head and body. The checksum copy above leaves their reader indexes
        // unchanged, so it must be taken first.
        this.writeOrderAndChange(byteBuf,head);
        this.writeOrderAndChange(byteBuf,body);

        // XOR of the unescaped head and body bytes. The head supplies at least 12 bytes, so
        // indexes 0 and 1 exist.
        int  checkNum=bodyBytes[0]^bodyBytes[1];
        for(int i=2;i<bodyBytes.length;i++){
            checkNum =checkNum ^ bodyBytes[i];
        }
        this.writeOrderAndChange(byteBuf,Unpooled.buffer().writeByte(checkNum));

        //写结束标志位
        byteBuf.writeByte(0x7e);
        return byteBuf;
    }
    private void writeOrderAndChange(ByteBuf byteBuf,ByteBuf contentByte){
        while(contentByte.readableBytes() != 0){
            Byte data  = contentByte.readByte();
            if(0x7e == data){
                //0x7e转义为0x7d 0x02
                byteBuf.writeBytes(new byte[]{0x7d, 0x02});
            }else if(0x7d == data){
                //0x7d转义为0x7d 0x01
                byteBuf.writeBytes(new byte[]{0x7d, 0x01});
            }else{
                byteBuf.writeByte(data);
            }
        }
    }
}
