/*
 * Wraps one UInt32 field at order 0, given through the constructor or left at 0.
 */
package com.altator.navigator.service808.order;

public class Table8607 extends BaseOrderBody {
    /**
     * Package-private, so it is reachable only from this package.
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    int luXianId = 0;


    public Table8607() {
        super();
    }

    public Table8607(int luXianId) {
        super();
        this.luXianId = luXianId;
    }

    @Override
    public String toString() {
        return "Table8607{" +
                "luXianId=" + luXianId +
                '}';
    }
}
