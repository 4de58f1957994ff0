/*
 * Gives one field of every wire type used by the order classes here, UInt32, UInt16, UInt8, BCD,
 * Bytes, String, Table, TablelenUInt16 and TableArray, each with a set default, so a fresh
 * instance carries a value in every field. With no constructor declared, Java's implicit no-arg
 * constructor is the one OrderBodyCreator calls for id 0x9999.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x9999)
public class Order0x9999 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    int int32 = 1;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    int int16 = 3;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    int int8 = 5;
    @BlbFleid.property(order = 3, len = 6, type = BlbFleid.FleidTypes.BCD)
    byte[] phoneNumber = {0x11, 0x22, 0x33, 0x11, 0x22, 0x33};
    @BlbFleid.property(order = 4, len = 3, type = BlbFleid.FleidTypes.Bytes)
    byte[] bytes = {0x11, 0x22, 0x33};
    /**
     * len is 20 here; how many bytes the default Chinese text takes depends on the charset used to
     * turn it into bytes.
     */
    @BlbFleid.property(order = 5, len = 20, type = BlbFleid.FleidTypes.String)
    String string = "你好你好你好";
    @BlbFleid.property(itemClass = Table9999.class, order = 6, type = BlbFleid.FleidTypes.Table)
    Table9999 table57 = new Table9999();
    /**
     * Sits between table57 and table57s; its default of 3 matches the three items in table57s.
     */
    @BlbFleid.property(order = 7, type = BlbFleid.FleidTypes.TablelenUInt16)
    int table57Len = 3;
    @BlbFleid.property(itemClass = Table9999.class, order = 8, type = BlbFleid.FleidTypes.TableArray)
    IOrderBody[] table57s = new Table9999[]{new Table9999(), new Table9999(), new Table9999()};

    @Override
    public String toString() {
        return "Order0x9999{" +
                "int32=" + int32 +
                ", int16=" + int16 +
                ", int8=" + int8 +
                ", phoneNumber=" + Arrays.toString(phoneNumber) +
                ", bytes=" + Arrays.toString(bytes) +
                ", string='" + string + '\'' +
                ", table57=" + table57 +
                ", table57Len=" + table57Len +
                ", table57s=" + Arrays.toString(table57s) +
                '}';
    }
}
