/*
 * Message body with two fields, declared through BlbFleid.property as a UInt16 at order 0 and a
 * UInt32 at order 1. The two-argument constructor takes them in that order.
 */
package com.example.socket.order;

public class Table0201 extends BaseOrderBody{
    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt16)
    int shiJianJianGe= 0;
    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.UInt32)
    int weiZhiGenZongYouXiaoQi= 0;

    public Table0201() {
    }

    public Table0201(int shiJianJianGe, int weiZhiGenZongYouXiaoQi) {
        this.shiJianJianGe = shiJianJianGe;
        this.weiZhiGenZongYouXiaoQi = weiZhiGenZongYouXiaoQi;
    }

    @Override
    public String toString() {
        return "Table0201{" +
                "shiJianJianGe=" + shiJianJianGe +
                "" + weiZhiGenZongYouXiaoQi +
                '}';
    }
}
