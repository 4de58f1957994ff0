/*
 * Message body of two UInt32 fields, dingDianWeiDu at order 0 and then dingDianJingDu at order 1,
 * which the two-argument constructor takes in that order.
 */
package com.example.socket.order;

public class Table8604 extends BaseOrderBody{
    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
    public int dingDianWeiDu= 0;
    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.UInt32)
    public int dingDianJingDu= 0;

    public Table8604() {
    }

    public Table8604(int dingDianWeiDu, int dingDianJingDu) {
        this.dingDianWeiDu = dingDianWeiDu;
        this.dingDianJingDu = dingDianJingDu;
    }

    @Override
    public String toString() {
        return  "Table8604{" +
                "dingDianWeiDu=" + dingDianWeiDu +
                ", dingDianJingDu=" + dingDianJingDu +
                '}';
    }
}
