/*
 * Body for id 0x8003 whose constructor turns an int list into the byte array held in
 * chongChuanBaoIDLieBiao, writing for each id, in list order, the bytes that Tool.short2bytes
 * returns.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x8003)
public class Order0x8003 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    public int yuanShiXinXiLiuShuiHao;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int chongChuanBaoShu;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.Bytes)
    public byte[] chongChuanBaoIDLieBiao;

    public Order0x8003(int yuanShiXinXiLiuShuiHao, int chongChuanBaoShu, int[] chongChuanBaoIDLieBiao) {
        this.yuanShiXinXiLiuShuiHao = yuanShiXinXiLiuShuiHao;
        this.chongChuanBaoShu = chongChuanBaoShu;
//        需要填两个字节
        byte[] bytes = new byte[chongChuanBaoShu * 2];
        // i is the next free index in bytes and advances once per copied byte, so each id's bytes
        // follow the previous id's.
        int i = 0;
        for (int chongChuanBaoID : chongChuanBaoIDLieBiao) {
            byte[] bs = Tool.short2bytes(chongChuanBaoID);
            for (byte b : bs) {
                bytes[i++] = b;
            }
        }
        this.chongChuanBaoIDLieBiao = bytes;
    }

    @Override
    public String toString() {
        return "Order0x8003{" +
                "yuanShiXinXiLiuShuiHao=" + yuanShiXinXiLiuShuiHao +
                ", chongChuanBaoShu=" + chongChuanBaoShu +
                ", chongChuanBaoIDLieBiao=" + Arrays.toString(chongChuanBaoIDLieBiao) +
                '}';
    }
}
