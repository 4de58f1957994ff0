/*
 * Holds the body of order 0x8601 as three annotated fields: a UInt8 quYuShu, a UInt16 table length
 * and an array of Table8601 items, each tagged with its position and wire type. OrderBodyCreator
 * builds this class from the name Order0x8601 through the public no-arg constructor, so the name
 * and that constructor must stay.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x8601)
public class Order0x8601 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int quYuShu = 0;
    /**
     * The default of 3 matches the three Table8601 items created for quYuId below.
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.TablelenUInt16)
    int table57Len = 3;
    @BlbFleid.property(itemClass = Table8601.class, order = 2, type = BlbFleid.FleidTypes.TableArray)
    IOrderBody[] quYuId = new Table8601[]{new Table8601(), new Table8601(), new Table8601()};

    public Order0x8601() {

    }

    public Order0x8601(int quYuShu, int table57Len, IOrderBody[] quYuId) {

        this.quYuShu = quYuShu;
        this.table57Len = table57Len;
        this.quYuId = quYuId;
    }

    @Override
    public String toString() {
        return "Order0x8601{" +
                "quYuShu=" + quYuShu +
                ", table57Len=" + table57Len +
                ", quYuId=" + Arrays.toString(quYuId) +
                '}';
    }
}
