/*
 * Declares three fields with preset values 9001, 3000 and a six-character text, and toString
 * prints all three.
 */
package com.altator.navigator.service808.order;

public class Table9999 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    public int tableField1 = 9001;

    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    public int tableField2 = 3000;

    /**
     * Order jumps from 1 to 5. The text is declared as a String with len = 20.
     */
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.String, len = 20)
    public String tableField3 = "你好你好你好";

    @Override
    public String toString() {
        return "Table9999{" +
                "tableField1=" + tableField1 +
                ", tableField2=" + tableField2 +
                ", tableField3='" + tableField3 + '\'' +
                '}';
    }
}
