/*
 * Holds the three fields of order 0x8001, two UInt16 values and a UInt8 jieGuo, at positions 0 to
 * 2. The no-arg constructor keeps every field at zero; the other sets all three.
 */
package com.example.socket.order;

@BlbClass.property(id = 0x8001)
public class Order0x8001 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao = 0;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    int yingDaId = 0;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    int jieGuo = 0;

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
