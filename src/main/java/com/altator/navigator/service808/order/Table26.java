/*
 * Additional-information item: a UInt8 id, a TablelenUInt8 length and the raw bytes. Its
 * annotation orders start at 1, not 0.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

public class Table26 extends BaseOrderBody {
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int fuJiaXinXiID;//附加信息ID byte
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.TablelenUInt8)
    public int fuJiaXinXiChangDu;//附加信息 长度
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.Bytes)
    public byte[] fuJiaXinXi;

    @Override
    public String toString() {
        // The three values are concatenated with no separators.
        return "" +
                fuJiaXinXiID + ""+
                fuJiaXinXiChangDu + ""+
                Arrays.toString(fuJiaXinXi) + "";
    }
}
