/*
 * Holds the body of order 0x8202: a UInt16 shiJianJianGe at position 0 and a UInt32
 * weiZhiGenZongYouXiaoQi at position 1.
 */
package com.example.socket.order;

@BlbClass.property(id = 0x8202)
public class Order0x8202 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int shiJianJianGe = 0;
    /**
     * A UInt32 held in a signed int shows values of 0x80000000 and up as negative.
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt32)
    int weiZhiGenZongYouXiaoQi = 0;

    public Order0x8202() {

    }

    public Order0x8202(int shiJianJianGe, int weiZhiGenZongYouXiaoQi) {

        this.shiJianJianGe = shiJianJianGe;
        this.weiZhiGenZongYouXiaoQi = weiZhiGenZongYouXiaoQi;
    }

    @Override
    public String toString() {
        return "Order0x8202{" +
                "shiJianJianGe=" + shiJianJianGe +
                ", weiZhiGenZongYouXiaoQi=" + weiZhiGenZongYouXiaoQi +
                '}';
    }
}
