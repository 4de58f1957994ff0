/*
 * Decodes and encodes the fixed header of a binary message, keeping the parsed values in fields
 * that the getters and toString expose. decode reads at absolute offsets and unpacks the 16-bit
 * attribute word into body length, encryption and subpackage bits. encode checks the body length,
 * then writes a 12-byte header.
 */
package com.example.socket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

/** 消息头实体类
 */

public class HeadOrder {
    //消息id，字节(1~0)，16进制
    private int id = 0x00;
    //消息体属性(1~0)，2字节，16进制
    //消息体长度   10位
    private int bodyLen = 0x0000;
    //最大消息体长度
    private int maxbodyLength = 1024;//每包的长度不能超过 1024 个字节。
    //数据加密方式，bit[12~10]，3位
    private int encryptionMethod = 0x0000;
    //分包标志，bit[13]，1位
    private int subpackageTag = 0x0000;//bit[13]
    //分包总数
    private int subpackageCount = 0x0000;
    //当前包序号
    private int subpackageIndex = 0x0000;
    //终端_消息流水号(字节2)
    private int flowNumber  = 0x0000;

    //终端手机号
    private String phoneNumebr = "";

    //消息id
    public int getId() {
        return id;
    }
    //消息长度
    public int getBodyLength() {
        return bodyLen;
    }
    //最大消息体长度
    public int getMaxbodyLength() {
        return maxbodyLength;
    }
    //加密方式
    public int getEncryptionMethod() {
        return encryptionMethod;
    }
    //分包标记
    public int getSubpackageTag() {
        return subpackageTag;
    }
    //总包数
    public int getSubpackageCount() {
        return subpackageCount;
    }
    //包序号
    public int getSubpackageIndex() {
        return subpackageIndex;
    }
    //终端消息流水号
    public int getFlowNumber() {
        return flowNumber;
    }
    //终端手机号
    public String getPhoneNumebr() {
        return phoneNumebr;
    }

    HeadOrder() { }

    //消息头解码
    void decode(ByteBuf buf) {
        //读取消息ID
        id = buf.getUnsignedShort(0);
        System.out.println(String.format("消息id :%s",Integer.toHexString(id)));
        //读取消息体属性
        Short s = 0;
        // Example: attribute 0x2405 gives bodyLen 0x2405&0x03ff = 5, encryption (0x0400>>10) = 1
        // and subpackage (0x2000>>13) = 1; sign extension from the short does not matter because
        // every mask drops the upper bits.
        s = buf.getShort(2);

        //消息长
        bodyLen = s&0x03ff;
        System.out.println(String.format("消息体属性 :%s",Integer.toBinaryString(bodyLen)));
        //加密
        encryptionMethod = s&0x1c00;
        encryptionMethod = encryptionMethod>>10;
        //分包
        subpackageTag = s&0x2000;
        subpackageTag = subpackageTag>>13;
        //手机号（BCD码）
        byte[] bytes = new byte[6];
        // Six bytes at offset 4 are hex-dumped, so each BCD byte becomes two digit characters,
        // twelve characters in all.
        buf.getBytes(4,bytes);
        phoneNumebr = ByteBufUtil.hexDump(bytes);

        //消息流水号
        flowNumber = buf.getUnsignedShort(10);
        // Count and index exist only when bit 13 is set; otherwise they keep their earlier values,
        // since decode never resets them.
        if(subpackageTag>0){
            //总包数
            subpackageCount = buf.getUnsignedShort(12);
            //包序号
            subpackageIndex = buf.getUnsignedShort(14);
        }
    }


    //头编码,返回一个编码过的ByteBuf
    ByteBuf encode(int id,int bodyLen,int flowNumber) {
        // Body length must fit the 10-bit field; 1024 or more returns null before any field is
        // changed.
        if (bodyLen>=1024) {
            return null;
        }
        this.id = id;
        this.bodyLen = bodyLen;
        ByteBuf buf = Unpooled.buffer();
        //消息ID
        buf.writeShort(this.id);

        // The attribute word carries body length in bits 0 to 9 and the stored encryption method
        // in bits 10 to 12.
        int len = 0;
        len |= bodyLen;//消息长度
        len |= encryptionMethod<<10;//数据加密方式
        //消息体属性 13 分包 0不分 1分
        buf.writeShort(len);

        //终端手机号或设备ID  bcd码
        buf.writeBytes(new byte[]{0x00,0x00,0x00,0x00,0x00,0x00});
        //消息流水号
        buf.writeShort(flowNumber);
        // Header layout: 2 bytes id, 2 bytes attribute, 6 zero bytes, 2 bytes flow number, 12
        // bytes total.
        return buf;
    }

    @Override
    public String toString() {
        return String.format("id:%d,bodyLength:%d,flowNumber %d",id,bodyLen,flowNumber);
    }
}
