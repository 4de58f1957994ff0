/*
 * Holds the body of order 0x8600: two UInt8 fields and one Table8600 item, with a getter and
 * setter for each and no toString override. Unlike the Table fields in the other order classes,
 * the annotation on table8600 names no itemClass.
 */
package com.example.socket.order;

@BlbClass.property(id = 0x8600)
public class Order0x8600 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int sheZhiShuXing = 0;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    int quYuZongShu = 0;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.Table)
    Table8600 table8600 = new Table8600();

    public Order0x8600() {

    }

    public Order0x8600(int sheZhiShuXing, int quYuZongShu, Table8600 table8600) {

        this.sheZhiShuXing = sheZhiShuXing;
        this.quYuZongShu = quYuZongShu;
        this.table8600 = table8600;
    }

    public int getSheZhiShuXing() {
        return sheZhiShuXing;
    }

    public void setSheZhiShuXing(int sheZhiShuXing) {
        this.sheZhiShuXing = sheZhiShuXing;
    }

    public int getQuYuZongShu() {
        return quYuZongShu;
    }

    public void setQuYuZongShu(int quYuZongShu) {
        this.quYuZongShu = quYuZongShu;
    }

    public Table8600 getTable8600() {
        return table8600;
    }

    /**
     * The setter stores the given table by reference.
     */
    public void setTable8600(Table8600 table8600) {
        this.table8600 = table8600;
    }
}
