/*
 * Holds the message head and converts it to and from bytes. decode reads the id, then splits one
 * 16-bit property word into body length (bits 0-9), encryption method (bits 10-12) and subpackage
 * flag (bit 13). It then reads six phone bytes as hex text and the flow number, plus the count and
 * index only when the flag is set. encode writes the same layout, 12 bytes, or 16 bytes with
 * subpackaging, except that the phone bytes are always zero.
 */
package com.altator.navigator.service808.order;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

/**
 * 解析808协议的消息头
 */
public class OrderHead {


    private int id = 0;                  //消息ID word(16)
    /**
     * Ten bits, so at most 1023; the encoder's 1000-byte chunks stay within this.
     */
    private int bodyLen = 0;             //消息体属性->消息体长度 bit0-bit9 10bit
    private int encryptionMethod = 0;    //消息体属性->数据加密方式 bit10-bit12 3bit
    private int subpackageTag = 0;       //消息体属性->分包标记 bit13
    private int subpackageCount = 0;     //消息包的总数
    private int subpackageIndex = 0;     //消息包的序号 第一个包，序号从 1 开始
    private int flowNumber = 0;          //消息流水号
    /**
     * Filled by decode as the hex dump of six bytes, 12 characters; encode does not use it.
     */
    private String phoneNumebr = "";     //终端手机号 bcd[6]

    public int getId() {
        return id;
    }

    public int getBodyLength() {
        return bodyLen;
    }

    public int getEncryptionMethod() {
        return encryptionMethod;
    }

    public int getSubpackageTag() {
        return subpackageTag;
    }

    public int getSubpackageCount() {
        return subpackageCount;
    }

    public int getSubpackageIndex() {
        return subpackageIndex;
    }

    public int getFlowNumber() {
        return flowNumber;
    }

    public String getPhoneNumebr() {
        return phoneNumebr;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setBodyLen(int bodyLen) {
        this.bodyLen = bodyLen;
    }

    public void setEncryptionMethod(int encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
    }

    public void setSubpackageTag(int subpackageTag) {
        this.subpackageTag = subpackageTag;
    }

    public void setSubpackageCount(int subpackageCount) {
        this.subpackageCount = subpackageCount;
    }

    public void setSubpackageIndex(int subpackageIndex) {
        this.subpackageIndex = subpackageIndex;
    }

    public void setFlowNumber(int flowNumber) {
        this.flowNumber = flowNumber;
    }

    public void setPhoneNumebr(String phoneNumebr) {
        this.phoneNumebr = phoneNumebr;
    }


    /**
     * Package-private; OrderDecoder creates heads this way before calling decode.
     */
    OrderHead() {
    }

    OrderHead(int _id) {
        this.id = _id;
    }

    void decode(final ByteBuf _msg) {
        this.id = _msg.readUnsignedShort();
        Short bodyProperty = Short.valueOf((short)0);
        // Read signed, but only bits 0-13 are masked out below, so the sign and bits 14-15 have no
        // effect.
        bodyProperty = _msg.readShort();

        // Example: property 0x2405 gives length 5, encryption (0x0400 >> 10) = 1 and subpackage
        // flag 1.
        this.bodyLen = bodyProperty & 0x03ff; //10bit
        this.encryptionMethod = bodyProperty & 0x1c00; //10bit-12bit
        this.encryptionMethod >>= 10;
        this.subpackageTag = bodyProperty & 0x2000; //13bit
        this.subpackageTag >>= 13;

        byte[] byteIphoneNumber = new byte[6];
        _msg.readBytes(byteIphoneNumber);
        this.phoneNumebr = ByteBufUtil.hexDump(byteIphoneNumber);
        this.flowNumber = _msg.readUnsignedShort();
        // Count and index are present in the stream only when the flag is set, so reading them
        // otherwise would consume body bytes.
        if (this.subpackageTag > 0) {
            this.subpackageCount = _msg.readUnsignedShort();
            this.subpackageIndex = _msg.readUnsignedShort();
        }
    }

    /**
     * Fields are ORed in without masking, so each must fit its bit range or it spills into the
     * next field.
     */
    ByteBuf encode() {

        ByteBuf out = Unpooled.buffer();
        out.writeShort(this.id);// 0-1 id
        int bodyProperty = 0;
        bodyProperty |= this.bodyLen;
        bodyProperty |= this.encryptionMethod << 10;
        bodyProperty |= this.subpackageTag << 13;
        out.writeShort(bodyProperty);// 2-3 消息体属性
        //不管有没有必须写入。
        out.writeBytes(new byte[]{0, 0, 0, 0, 0, 0});// 4-9 6个字节，BCD码，终端手机号
        out.writeShort(flowNumber);// 10-11 消息流水号
        // Must agree with the subpackage flag written above, since decode reads these two words
        // only when that bit is set.
        if (this.subpackageTag > 0) {
            out.writeShort(this.subpackageCount);// 12-13 消息包总数
            out.writeShort(this.subpackageIndex);// 14-15 包序号
        }
        return out;
    }

    @Override
    public String toString() {
        return "OrderHead{" +
                "id=" + Integer.toHexString(id) +
                ", bodyLen=" + bodyLen +
                ", encryptionMethod=" + encryptionMethod +
                ", subpackageTag=" + subpackageTag +
                ", subpackageCount=" + subpackageCount +
                ", subpackageIndex=" + subpackageIndex +
                ", flowNumber=" + flowNumber +
                ", phoneNumebr='" + phoneNumebr + '\'' +
                '}';
    }
}
