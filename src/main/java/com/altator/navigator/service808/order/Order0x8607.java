/*
 * Holds the body of order 0x8607 as three annotated fields: a UInt8 luXianShu, a UInt16 table
 * length and an array of Table8607 items, each tagged with its position and wire type.
 * OrderBodyCreator builds this class from the name Order0x8607 through the public no-arg
 * constructor, so the name and that constructor must stay.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x8607)
public class Order0x8607 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int luXianShu = 0;
    /**
     * The default of 3 matches the three Table8607 items created for luXianId below.
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.TablelenUInt16)
    int table57Len = 3;
    @BlbFleid.property(itemClass = Table8607.class, order = 2, type = BlbFleid.FleidTypes.TableArray)
    IOrderBody[] luXianId = new Table8607[]{new Table8607(), new Table8607(), new Table8607()};

    public Order0x8607() {

    }

    public Order0x8607(int luXianShu, int table57Len, IOrderBody[] luXianId) {

        this.luXianShu = luXianShu;
        this.table57Len = table57Len;
        this.luXianId = luXianId;
    }

    @Override
    public String toString() {
        return "Order0x8607{" +
                "luXianShu=" + luXianShu +
                ", table57Len=" + table57Len +
                ", luXianId=" + Arrays.toString(luXianId) +
                '}';
    }
}
