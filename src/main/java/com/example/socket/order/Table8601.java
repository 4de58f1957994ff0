/*
 * Message body carrying only quYuId, a UInt32 at order 0, set through the one-argument
 * constructor.
 */
package com.example.socket.order;

public class Table8601 extends BaseOrderBody{
    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
    int quYuId= 0;

    public Table8601() {
    }

    public Table8601(int quYuId) {
        this.quYuId = quYuId;
    }

    @Override
    public String toString() {
        return  "" + quYuId +
                "}";
    }
}
