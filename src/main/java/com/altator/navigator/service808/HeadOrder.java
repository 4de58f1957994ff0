/*
 * Reads and writes the fixed part of a message header: a 16-bit message id, a 16-bit body-property
 * word holding body length, encryption method and subpackage flag, six phone-number bytes and a
 * 16-bit flow number. When the subpackage flag is set, two more 16-bit counters follow. decode
 * fills the fields with absolute reads, so the buffer's reader index does not move. encode writes
 * a fresh 12-byte header.
 */
package com.altator.navigator.service808;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class HeadOrder {
	private int id = 0;
	private int bodyLen = 0;
	private int maxbodyLength = 1024;		//最大消息体长度
	private int encryptionMethod = 0;		// [10 - 12]
	private int subpackageTag = 0;		// [13]
	private int subpackageCount = 0;
	private int subpackageIndex = 0;


	private int flowNumber = 0;		// 流水号
	private String phoneNumebr = "";

	public int getId() {
		return id;
	}
	public int getBodyLength() {
		return bodyLen;
	}
	public int getMaxbodyLength() {
		return maxbodyLength;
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
	
	HeadOrder() {

	}

	void decode(ByteBuf _msg) {
		// Netty's absolute reads are big-endian, so bytes 0x01 0x02 give id 0x0102.
		id = _msg.getUnsignedShort(0);
		System.out.println(String.format("消息id :%s",Integer.toHexString(id)) );
		Short bodyProperty = 0;
		bodyProperty = _msg.getShort(2);

		// For property 0x2405: length 0x2405 & 0x03ff = 5, encryption (0x2405 & 0x1c00) >> 10 = 1,
		// subpackage (0x2405 & 0x2000) >> 13 = 1.
		bodyLen = bodyProperty & 0x03ff;
		System.out.println(String.format("消息体属性 :%s",Integer.toBinaryString(bodyLen)) );

		encryptionMethod = bodyProperty & 0x1c00;
		encryptionMethod = encryptionMethod >> 10;

		subpackageTag = bodyProperty & 0x2000;
		subpackageTag = subpackageTag>>13;

		byte[] byteIphoneNumber = new byte[6];
		_msg.getBytes(4, byteIphoneNumber);
		StringBuilder sbNumber = new StringBuilder();
		for (byte b : byteIphoneNumber) {
			// Each byte becomes two lowercase hex digits, so the six bytes give a 12-character
			// string.
			sbNumber.append(String.format("%02x", b & 0xff));
		}
		phoneNumebr = sbNumber.toString();

		flowNumber = _msg.getUnsignedShort(10);

		// When the flag is clear, the counters keep whatever values they held before.
		if (subpackageTag > 0 ) {
			subpackageCount = _msg.getUnsignedShort(12);
			subpackageIndex = _msg.getUnsignedShort(14);
		}

	}

	ByteBuf encode(int _id, int _bodyLen, int _flowNumber) {
		// The length has to fit the 10-bit field of the property word, so 1024 or more returns
		// null.
		if (_bodyLen >= 1024) {
			return null;
		}

		// Only id and body length are stored. _flowNumber is written but not kept, so toString
		// still shows the flow number from the last decode.
		id = _id;
		bodyLen = _bodyLen;

		ByteBuf msg = Unpooled.buffer();

		msg.writeShort(id);

		int bodyProperty = 0;
		bodyProperty |= _bodyLen;
		// encryptionMethod comes from the last decode or is still 0, and the subpackage bit is
		// never set here.
		bodyProperty |= (encryptionMethod << 10);

		msg.writeShort(bodyProperty);
		// The phone number goes out as six zero bytes, giving 2 + 2 + 6 + 2 = 12 bytes in total.
		byte[] bytes = new byte[]{0,0,0,0,0,0};
		msg.writeBytes(bytes);

		msg.writeShort(_flowNumber);

		return msg;
	}

	public String toString() {
		return String.format("id:%d,bodyLength:%d,flowNumber %d",id,bodyLen,flowNumber);
	}
}
