/*
 * Message body with one UInt32 field, aa, at order 0.
 */
package com.example.socket.order;

public class TableDword extends BaseOrderBody {
        @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
        int aa;
}
