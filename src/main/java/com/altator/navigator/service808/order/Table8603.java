/*
 * Wraps one UInt32 field at order 0, set by the constructor or left at 0.
 */
package com.altator.navigator.service808.order;

public class Table8603 extends BaseOrderBody {

    /**
     * Package-private, so only code in this package can read it.
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    int quYuId = 0;


    public Table8603() {
        super();
    }

    public Table8603(int quYuId) {
        super();
        this.quYuId = quYuId;
    }

    @Override
    public String toString() {
        return "Table8603{" +
                "quYuId=" + quYuId +
                '}';
    }
}
