/*
 * One parameter entry: a UInt32 id, a TablelenUInt8 length and the value as a String.
 */
package com.altator.navigator.service808.order;

public class Table11 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    int canShuID = 0;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.TablelenUInt8)
    int canShuChangDu = 0;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.String)
    String canShuZhi = "";

    @Override
    public String toString() {
        return "Table11{" +
                "canShuID=" + canShuID +
                ", canShuChangDu=" + canShuChangDu +""+
                canShuZhi +
                '}';
    }
}
