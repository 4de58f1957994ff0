/*
 * Holds a pair of UInt32 fields at order 0 and 1, both starting at 0. The pair is set together
 * through the two-argument constructor, and toString prints both.
 */
package com.altator.navigator.service808.order;

public class Table8604 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    public int dingDianWeiDu = 0;

    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt32)
    public int dingDianJingDu = 0;


    public Table8604() {
        super();
    }

    /**
     * The first argument fills order 0 and the second fills order 1.
     */
    public Table8604(int dingDianWeiDu,
                     int dingDianJingDu) {
        super();
        this.dingDianWeiDu = dingDianWeiDu;
        this.dingDianJingDu = dingDianJingDu;
    }

    @Override
    public String toString() {
        return "Table8604{" +
                "dingDianWeiDu=" + dingDianWeiDu +
                ", dingDianJingDu=" + dingDianJingDu +
                '}';
    }
}
