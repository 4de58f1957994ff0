/*
 * Wraps one UInt32 field at order 0, filled by the constructor or left at 0.
 */
package com.altator.navigator.service808.order;

public class Table8605 extends BaseOrderBody {

    /**
     * Package-private, so it is not visible outside this package.
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    int quYuId = 0;


    public Table8605() {
        super();
    }

    public Table8605(int quYuId) {
        super();
        this.quYuId = quYuId;
    }

    @Override
    public String toString() {
        return "Table8605{" +
                "quYuId=" + quYuId +
                '}';
    }
}
