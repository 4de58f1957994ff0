/*
 * Body with id 0x0001: two UInt16 values and then one UInt8, five big-endian bytes in all.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x0001)
public class Order0x0001 extends BaseOrderBody {


    //  应答流水号    WORD
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao = 0;

    //  应答 ID        WORD
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    int yingDaId = 0;

    //  结果           UINT8
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    int jieGuo = 0;

    /**
     * Lets newInstance create the body, with all three values at 0 until decode fills them.
     */
    public Order0x0001() {
    }

    /**
     * Example: new Order0x0001(7, 0x0102, 0).encode() yields 00 07 01 02 00.
     */
    public Order0x0001(int yingDaLiuShuiHao, int yingDaId, int jieGuo) {
        this.yingDaLiuShuiHao = yingDaLiuShuiHao;
        this.yingDaId = yingDaId;
        this.jieGuo = jieGuo;
    }

    @Override
    public String toString() {
        return "Order0x0001{" +
                "yingDaLiuShuiHao=" + yingDaLiuShuiHao +
                ", yingDaId=" + yingDaId +
                ", jieGuo=" + jieGuo +
                '}';
    }
}
