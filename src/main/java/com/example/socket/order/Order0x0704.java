/*
 * Holds the body of order 0x0704: a UInt16 field, a UInt8 field and one Table0704 item, each
 * tagged with its position and wire type. The no-arg constructor keeps the zero defaults and a new
 * Table0704; the other sets all three.
 */
package com.example.socket.order;

@BlbClass.property(id = 0x0704)
public class Order0x0704 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int shuJuBaoXiangGeShu = 0;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    int weiZhiShuJuLeiXing = 0;
    @BlbFleid.property(itemClass = Table0704.class, order = 2, type = BlbFleid.FleidTypes.Table)
    Table0704 weiZhiShuJuXiang = new Table0704();

    public Order0x0704() {

    }

    /**
     * The table is kept by reference, not copied.
     */
    public Order0x0704(int shuJuBaoXiangGeShu, int weiZhiShuJuLeiXing, Table0704 weiZhiShuJuXiang) {

        this.shuJuBaoXiangGeShu = shuJuBaoXiangGeShu;
        this.weiZhiShuJuLeiXing = weiZhiShuJuLeiXing;
        this.weiZhiShuJuXiang = weiZhiShuJuXiang;
    }

    @Override
    public String toString() {
        return "Order0x0704{" +
                "shuJuBaoXiangGeShu=" + shuJuBaoXiangGeShu +
                ", weiZhiShuJuLeiXing=" + weiZhiShuJuLeiXing +
                ", weiZhiShuJuXiang=" + weiZhiShuJuXiang +
                '}';
    }
}
