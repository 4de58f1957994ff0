/*
 * Message body carrying a single UInt32 field, luXianId, at order 0, set by the one-argument
 * constructor.
 */
package com.example.socket.order;

public class Table8607 extends BaseOrderBody{
    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
    int luXianId= 0;

    public Table8607() {
    }

    public Table8607(int luXianId) {
        this.luXianId = luXianId;
    }

    @Override
    public String toString() {
        return  "Table8607{" +
                "luXianId=" + luXianId +
                '}';
    }
}
