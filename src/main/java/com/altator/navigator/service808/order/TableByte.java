/*
 * Holds one UInt8 field at order 0.
 */
package com.altator.navigator.service808.order;

/**
 * 单个 BYTE 字段的表结构
 */
public class TableByte extends BaseOrderBody {

    @BlbFleid.property(order=0, type = BlbFleid.FleidTypes.UInt8)
    int value;

    @Override
    public String toString() {
        // The output labels the field as a, not value.
        return "TableByte{" +
                "a=" + value +
                '}';
    }
}
