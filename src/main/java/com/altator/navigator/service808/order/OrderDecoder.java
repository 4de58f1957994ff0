/*
 * Decodes one received frame into an IOrder, assuming the 0x7e flag bytes are already stripped,
 * because the last byte is read as the check code. reversal undoes the 0x7d escapes, checkPackage
 * verifies the XOR check code, and OrderHead.decode consumes the head. The body is then either
 * decoded at once or, for subpackaged messages, held in packageByteBufs across calls until the
 * packet whose index equals the count arrives. Those two fields are shared between calls, so the
 * packets of one message must reach the same instance, and index 1 must come first.
 */
package com.altator.navigator.service808.order;

import com.altator.navigator.service808.order.Exception.DecodeException;
import com.altator.navigator.service808.order.Utils.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;

public class OrderDecoder {
    /**
     * Flow number of the packet with index 1, reported when subpackages are missing; reset to -1
     * once the last packet is handled.
     */
    private int fristPackageFlowNumber;
    /**
     * One slot per subpackage, at position index minus 1; a slot left null marks a packet that
     * never arrived.
     */
    private ByteBuf[] packageByteBufs;

    /**
     * Returns an order with a decoded body for a single packet or a complete set, and a head-only
     * order for intermediate subpackages; both temporary buffers are released in finally on
     * success or failure.
     */
    public IOrder decode(ByteBuf byteBuf) throws UnsupportedEncodingException, DecodeException, InstantiationException, IllegalAccessException {
        IOrder order;
        ByteBuf reversalByteBuf = null;
        ByteBuf bodyBuf = null;
        try {
            reversalByteBuf = this.reversal(byteBuf);
            // A wrong check code stops decoding before any head field is read.
            if (!this.checkPackage(reversalByteBuf)) {
                throw new DecodeException("");
            }
            OrderHead head = new OrderHead();
            head.decode(reversalByteBuf);//解析头
            // subpackageTag is bit 13 of the body property, so it is only ever 0 or 1.
            if (head.getSubpackageTag() < 1) {//单包
                bodyBuf = reversalByteBuf.readBytes(head.getBodyLength());
                order = this.bytebufToOrderBody(head, bodyBuf);
            } else {//分包
                Logger.Info(String.format("数据包接受收 当前进度 %d/%d", head.getSubpackageIndex(), head.getSubpackageCount()));
                // Index 1 always allocates a fresh array, discarding any unfinished earlier set.
                if (1 == head.getSubpackageIndex()) {//第1个包.赋初值
                    //如果不是第1个包没有初始化,后续包会出现问题
                    this.packageByteBufs = new ByteBuf[head.getSubpackageCount()];
                    this.fristPackageFlowNumber = head.getFlowNumber();
                }
                // Rejects a subpackage that arrives with no set started, or whose index lies
                // outside 1..count of the started set.
                if (this.packageByteBufs == null || head.getSubpackageIndex() < 1
                        || head.getSubpackageIndex() > this.packageByteBufs.length) {
                    throw new DecodeException("");
                }
                // The body is copied into its own buffer so the slot stays valid after bodyBuf is
                // released in finally.
                this.packageByteBufs[head.getSubpackageIndex() - 1] = Unpooled.buffer();
                bodyBuf = reversalByteBuf.readBytes(head.getBodyLength());
                this.packageByteBufs[head.getSubpackageIndex() - 1].writeBytes(bodyBuf);
                // Completion is triggered by the last index arriving, not by all slots being
                // filled: with count 3 and packets 1 and 3 received, checkPackageByteBufs returns
                // [2].
                if (head.getSubpackageCount() == head.getSubpackageIndex()) {//最后一个包，开始重新体内容
                    ByteBuf bodyByteBuf = Unpooled.buffer();//将所有子包的byte连接在一起。
                    int[] lostPackageIndex = this.checkPackageByteBufs(this.packageByteBufs);
                    if (0 == lostPackageIndex.length) {
                        for (ByteBuf packageByteBuf : this.packageByteBufs) {
                            bodyByteBuf.writeBytes(packageByteBuf);
                        }
                        order = this.bytebufToOrderBody(head, bodyByteBuf);
                    } else {
                        // With gaps, the body is not decoded; the caller gets the missing 1-based
                        // indices and the first packet's flow number instead.
                        order = this.bytebufToOrderBody(head, null);
                        order.setLostPackageIndex(lostPackageIndex);
                        order.setFirstPackageFlowNumber(this.fristPackageFlowNumber);
                    }
                    // Clearing the state means a following packet other than index 1 fails the
                    // guard above.
                    this.packageByteBufs = null;
                    this.fristPackageFlowNumber = -1;
                } else {
                    order = this.bytebufToOrderBody(head, null);
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (reversalByteBuf != null) {
                reversalByteBuf.release();
            }
            if (bodyBuf != null) {
                bodyBuf.release();
            }
        }
        return order;
    }

    /**
     * Chooses the body type from the message id via OrderBodyCreator; a null buffer leaves body
     * null.
     */
    private IOrder bytebufToOrderBody(OrderHead head, ByteBuf bytebuf) throws IllegalAccessException, UnsupportedEncodingException, InstantiationException {
        Order order = new Order();
        order.head = head;
        if (bytebuf != null) {
            order.body = OrderBodyCreator.createOrderBody(order.head.getId());
            order.body.decode(bytebuf);
        }
        return order;
    }

    /**
     * 反转义，每次接受解码只会操作当前连接的本次数据。不会去拼接数据.
     *
     * @param originalBytebuf
     * @return
     */
    private ByteBuf reversal(ByteBuf originalBytebuf) {

        // A 0x7d followed by 0x01 becomes 0x7d, and followed by 0x02 becomes 0x7e; any other pair
        // is copied through unchanged. A 0x7d as the final byte makes the second readByte throw.
        ByteBuf LastOrderByteBuf = Unpooled.buffer();

        while (originalBytebuf.readableBytes() != 0) {
            Byte currentByte = originalBytebuf.readByte();
            if (125 == currentByte) {
                Byte escapedByte = originalBytebuf.readByte();
                if (0x01 == escapedByte) {
                    LastOrderByteBuf.writeByte(125);
                    continue;
                }
                if (0x02 == escapedByte) {
                    LastOrderByteBuf.writeByte(126);
                    continue;
                }
                LastOrderByteBuf.writeByte(currentByte);
                LastOrderByteBuf.writeByte(escapedByte);
                continue;
            }
            LastOrderByteBuf.writeByte(currentByte);
        }
        return LastOrderByteBuf;
    }

    /**
     * 检查808数据包是否符合规范
     *
     * @param packageByteBuf 需要检查的byte
     * @return 是否符合规范
     */
    private boolean checkPackage(ByteBuf packageByteBuf) {
        // The XOR of every byte except the last must equal the last byte: for 01 02 03, 01^02 =
        // 03, so the frame passes. Fewer than two bytes throws on the index access. Sign extension
        // of bytes above 0x7f affects both sides equally, so the int comparison still matches.
        boolean isValid = true;
        byte[] packageBytes = new byte[packageByteBuf.readableBytes()];
        packageByteBuf.getBytes(0, packageBytes);
        int packageCheckCode = packageBytes[packageBytes.length - 1];

        int checkCode = packageBytes[0] ^ packageBytes[1];
        for (int i = 2; i < packageBytes.length - 1; ++i) {
            checkCode ^= packageBytes[i];
        }
        return checkCode != packageCheckCode ? false : isValid;
    }

    /**
     * 检查包缺失，分包存的ByteBuf
     *
     * @param packageByteBufs 需要检查的byteBuf
     * @return 缺失的索引。下标是1
     */
    private int[] checkPackageByteBufs(ByteBuf[] packageByteBufs) {
        // The first pass counts null slots to size the result; the second records each gap as a
        // 1-based index.
        int nullPackageCount = 0;
        for (int i = 0; i < packageByteBufs.length; ++i
                ) {
            if (packageByteBufs[i] == null) {
                nullPackageCount++;
            }
        }
        int[] lostPackageIndex = new int[nullPackageCount];
        for (int i = 0, lostIndex = 0; i < packageByteBufs.length; ++i
                ) {
            if (packageByteBufs[i] == null) {
                lostPackageIndex[lostIndex++] = i + 1;
            }
        }
        return lostPackageIndex;
    }

}
