/*
 * Message body carrying only quYuId, a UInt32 at order 0, which the one-argument constructor sets.
 */
package com.example.socket.order;

public class Table8603 extends BaseOrderBody{
    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
    int quYuId= 0;

    public Table8603() {
    }

    public Table8603(int quYuId) {
        this.quYuId = quYuId;
    }

    @Override
    public String toString() {
        return  "" + quYuId +
                "}";
    }
}
