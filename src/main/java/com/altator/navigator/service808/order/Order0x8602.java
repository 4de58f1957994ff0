/*
 * Holds the body of order 0x8602: two UInt8 fields followed by a single Table8602 item, each
 * tagged with its position and wire type. OrderBodyCreator builds it from the name Order0x8602
 * with the public no-arg constructor.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x8602)
public class Order0x8602 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int sheZhiShuXing = 0;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    int quYuZongShu = 0;
    @BlbFleid.property(itemClass = Table8602.class, order = 2, type = BlbFleid.FleidTypes.Table)
    Table8602 quYuXiang = new Table8602();

    public Order0x8602() {

    }

    /**
     * Stores the given Table8602 by reference, so later changes to that object show in this body.
     */
    public Order0x8602(int sheZhiShuXing, int quYuZongShu, Table8602 quYuXiang) {

        this.sheZhiShuXing = sheZhiShuXing;
        this.quYuZongShu = quYuZongShu;
        this.quYuXiang = quYuXiang;
    }

    @Override
    public String toString() {
        return "Order0x8602{" +
                "sheZhiShuXing=" + sheZhiShuXing +
                ", quYuZongShu=" + quYuZongShu +
                ", quYuXiang=" + quYuXiang +
                '}';
    }
}
