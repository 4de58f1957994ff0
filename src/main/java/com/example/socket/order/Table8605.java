/*
 * Message body holding just quYuId, declared UInt32 at order 0 and set by the one-argument
 * constructor.
 */
package com.example.socket.order;

public class Table8605 extends BaseOrderBody{
    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
    int quYuId= 0;

    public Table8605() {
    }

    public Table8605(int quYuId) {
        this.quYuId = quYuId;
    }

    @Override
    public String toString() {
        return  "" + quYuId +
                "}";
    }
}
