/*
 * Body for id 0x8001 holding two UInt16 fields and a UInt8 jieGuo; it can be built empty or from
 * all three values.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x8001)
public class Order0x8001 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    public int yingDaLiuShuiHao = 1;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    public int yingDaId = 1;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    public int jieGuo=1;

    public Order0x8001() {

    }
    public Order0x8001(int yingDaLiuShuiHao, int yingDaId, int jieGuo) {
        this.yingDaLiuShuiHao = yingDaLiuShuiHao;
        this.yingDaId = yingDaId;
        this.jieGuo = jieGuo;
    }

    @Override
    public String toString() {
        return "Order0x8001{" +
                "yingDaLiuShuiHao=" + yingDaLiuShuiHao +
                ", yingDaId=" + yingDaId +
                ", jieGuo=" + jieGuo +
                '}';
    }
}
