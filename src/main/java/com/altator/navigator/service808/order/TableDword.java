/*
 * Holds one UInt32 field at order 0.
 */
package com.altator.navigator.service808.order;

/**
 * 类型DWORD 的表的数据结构
 */
public class TableDword extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    int value;

    @Override
    public String toString() {
        // Prints the field under the label a.
        return "TableDword{" +
                "a=" + value +
                '}';
    }
}
