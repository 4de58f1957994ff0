/*
 * Body for id 0x8600 with two UInt8 fields and one Table57 item, which the no-argument constructor
 * leaves as a fresh Table57.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x8600)
public class Order0x8600 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int sheZhiShuXing;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    int quYuZongShu;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.Table, itemClass = Table57.class)
    Table57 table57 = new Table57();

    /**
     * The third argument replaces table57 as given, so passing null leaves the field null instead
     * of the default instance.
     */
    public Order0x8600(int sheZhiShuXing, int quYuZongShu, Table57 table8600) {
        this.sheZhiShuXing = sheZhiShuXing;
        this.quYuZongShu = quYuZongShu;
        this.table57 = table8600;
    }

    public Order0x8600() {
    }
}
