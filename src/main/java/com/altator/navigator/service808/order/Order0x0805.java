/*
 * Body for id 0x0805: a UInt16, a UInt8 jieGuo, a UInt16 count and a Bytes list, printed by
 * toString with the list expanded byte by byte.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x0805)
public class Order0x0805 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    public int yingDaoLiuShuiHao;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int jieGuo;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt16)
    public int duoMeiTiIDGeShu;
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.Bytes)
    public byte[] duoMeiTiIDLieBiao;

    @Override
    public String toString() {
        return "Order0x0805{" +
                "yingDaoLiuShuiHao=" + yingDaoLiuShuiHao +
                ", jieGuo=" + jieGuo +
                ", duoMeiTiIDGeShu=" + duoMeiTiIDGeShu +
                ", duoMeiTiIDLieBiao=" + Arrays.toString(duoMeiTiIDLieBiao) +
                '}';
    }
}
