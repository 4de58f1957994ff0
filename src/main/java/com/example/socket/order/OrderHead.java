/*
 * Holds the header of one message and converts it to and from bytes. decode reads the message id,
 * a 16-bit attribute word, six phone-number bytes (kept as 12 hex characters) and the flow number.
 * Only when the sub-package bit is set does it also read the count and index. encode writes the
 * same layout, but always writes six zero bytes for the phone number. OrderEncoder changes one
 * instance between encode calls to produce each sub-package.
 */
package com.example.socket.order;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

public class OrderHead {
    /**
     * 消息ID
     */
    private int id;
    /**
     * 消息体属性 消息体长度
     */
    private int bodyLen;
    /**
     * 消息加密方式
     */
    private int encryptionMethod;
    /**
     * 是否分包
     */
    private int subpackageTag;
    /**
     * 分包总数
     */
    private int subpackageCount;
    /**
     * 分包索引
     */
    private int subpackageIndex;
    /**
     * 消息流水号
     */
    private int flowNumber;
    /**
     * Filled only by decode; encode never reads it.
     */
    private String phoneNumebr = "";
    
    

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

	public OrderHead() {
    }

    public OrderHead(int id) {
        this.id = id;
    }

    /**
     * Leaves bodyLen and encryptionMethod at 0, so bodyLen has to be set before encode, as
     * OrderEncoder does.
     */
    public OrderHead(int id, int subpackageTag, int subpackageCount, int subpackageIndex, int flowNumber) {
        this.id = id;
        this.subpackageTag = subpackageTag;
        this.subpackageCount = subpackageCount;
        this.subpackageIndex = subpackageIndex;
        this.flowNumber = flowNumber;
    }

    public void decode(ByteBuf byteBuf) {
        //读取消息id  从开始位置
        id = byteBuf.readUnsignedShort();
        //消息体属性
        Short shortBodyLen =0;
        // Attribute bits: 0-9 are the length (at most 1023), 10-12 the encryption method and 13
        // the sub-package flag. For example, 0x2031 gives length 49, encryption 0 and flag 1. The
        // signed read does no harm, because every mask drops the bits above 13.
        shortBodyLen  = byteBuf.readShort();
        
        //消息体长度
        bodyLen = shortBodyLen &  0x03ff;
        //获取加密信息 12-10位
        encryptionMethod =  shortBodyLen &  0x1c00;
        encryptionMethod = encryptionMethod >>10;
        //查看是否分为多个子包
        subpackageTag =    shortBodyLen & 0x2000;
        subpackageTag = subpackageTag >>13;
        //读取6个终端手机号
        byte[]  phoneNumebr = new byte[6];
        byteBuf.readBytes(phoneNumebr);
        this.phoneNumebr = ByteBufUtil.hexDump(phoneNumebr);

        //消息流水号
        flowNumber =byteBuf.readUnsignedShort();
        //是否是子包
        if(subpackageTag>0){
            //一共多少子包
            subpackageCount = byteBuf.readUnsignedShort();
            //子包索引
            subpackageIndex = byteBuf.readUnsignedShort();
        }
    }

    public ByteBuf encode()
            {

        ByteBuf byteBuf = Unpooled.buffer();
        //写入消息id 2个字节
        byteBuf.writeShort(this.id);
        //组装消息体属性，计算消息体属性
         int  msgTip = 0;
        // Values are ORed in without masking, so bodyLen must stay below 1024 and encryptionMethod
        // below 8, or they spill into the higher bits.
        msgTip =msgTip|(this.bodyLen);
        msgTip =msgTip | ((this.encryptionMethod<<10));
        // Example: bodyLen 49, encryption 0 and tag 1 give 49 | 8192 = 0x2031.
        msgTip =msgTip | ((this.subpackageTag<<13));
        //写入消息体属性
        byteBuf.writeShort(msgTip);
        //终端手机号
        //终端手机号不同步放为空
        byteBuf.writeBytes(new byte[]{0x00,0x00,0x00,0x00,0x00,0x00});
        //流水号
        byteBuf.writeShort(this.flowNumber);
        //组装分包数据 (如果有子包)
        if(subpackageTag>0){
            // With the flag set, the head grows from 12 to 16 bytes.
            byteBuf.writeShort(subpackageCount);
            byteBuf.writeShort(subpackageIndex);
        }
        return byteBuf;
    }



    @Override
    public String toString() {
        return "OrderHead{" +
                "id=" + id +
                ", bodyLen=" + bodyLen +
                ", encryptionMethod=" + encryptionMethod +
                ", subpackageTag=" + subpackageTag +
                ", subpackageCount=" + subpackageCount +
                ", subpackageIndex=" + subpackageIndex +
                ", flowNumber=" + flowNumber +
                '}';
    }
}
