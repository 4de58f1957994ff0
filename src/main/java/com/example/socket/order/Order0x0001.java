/*
 * Body with two UInt16 fields and one UInt8 field, encoded in that order as 5 big-endian bytes.
 */
package com.example.socket.order;

@BlbClass.property(id = 1)
public class Order0x0001 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao = 0;//UShort

    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    int yingDaId = 0;//UShort

    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    int jieGuo = 0;//UByte

    public Order0x0001() {
    }

    public Order0x0001(int yingDaLiuShuiHao, int yingDaId, int jieGuo) {
        this.yingDaLiuShuiHao = yingDaLiuShuiHao;
        this.yingDaId = yingDaId;
        this.jieGuo = jieGuo;
    }

    @Override
    public String toString() {
        // Values are joined with no separators, so 12, 3 and 0 print as "1230".
        return "" + yingDaLiuShuiHao + "" + yingDaId + "" + jieGuo + "";
    }
}
