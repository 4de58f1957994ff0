/*
 * Message body whose fields come with defaults: a UInt32 and a UInt16 at orders 0 and 1, then a
 * String declared with len 20.
 */
package com.example.socket.order;

public class Table9999 extends BaseOrderBody{

    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
    public int tableField1 = 9001;

    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.UInt16)
    public int tableField2 = 3000;

    /**
     * The order value jumps from 1 to 5, and no field holds orders 2 to 4.
     */
    @BlbFleid.property(len = 20,order = 5,type = BlbFleid.FleidTypes.String)
    public String tableField3 = "你好你好你好";


    @Override
    public String toString() {
        return  "Table9999{" +
                "tableField1=" + tableField1 +
                ", tableField2=" + tableField2 +
                ", tableField3='" + tableField3 + '\'' +
                '}';
    }
}
