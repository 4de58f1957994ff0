/*
 * Holds the body of order 0x8203: a UInt16 baoJingXiaoXiLiuShuiHao at position 0 and a UInt32
 * renGongQueRenBaoJingLeiXing at position 1.
 */
package com.example.socket.order;

@BlbClass.property(id = 0x8203)
public class Order0x8203 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int baoJingXiaoXiLiuShuiHao = 0;
    /**
     * A UInt32 held in a signed int shows values of 0x80000000 and up as negative.
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt32)
    int renGongQueRenBaoJingLeiXing = 0;

    public Order0x8203() {

    }

    public Order0x8203(int baoJingXiaoXiLiuShuiHao, int renGongQueRenBaoJingLeiXing) {

        this.baoJingXiaoXiLiuShuiHao = baoJingXiaoXiLiuShuiHao;
        this.renGongQueRenBaoJingLeiXing = renGongQueRenBaoJingLeiXing;
    }

    @Override
    public String toString() {
        return "Order0x8203{" +
                "baoJingXiaoXiLiuShuiHao=" + baoJingXiaoXiLiuShuiHao +
                ", renGongQueRenBaoJingLeiXing=" + renGongQueRenBaoJingLeiXing +
                '}';
    }
}
