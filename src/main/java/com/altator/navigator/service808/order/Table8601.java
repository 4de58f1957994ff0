/*
 * Wraps one UInt32 field at order 0, left at 0 by default or set through the constructor.
 */
package com.altator.navigator.service808.order;

public class Table8601 extends BaseOrderBody {

    /**
     * Package-private, so it can only be reached from this package.
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    int quYuId = 0;


    public Table8601() {
        super();
    }

    public Table8601(int quYuId) {
        super();
        this.quYuId = quYuId;
    }

    @Override
    public String toString() {
        return "Table8601{" +
                "quYuId=" + quYuId +
                '}';
    }
}
