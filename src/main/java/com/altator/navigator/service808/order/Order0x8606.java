/*
 * Holds the body of order 0x8606: a UInt32 luXianId, a UInt16 luXianShuXing, two six-byte BCD
 * fields, a UInt16 field and one Table8606 item, in the positions their annotations give.
 * OrderBodyCreator builds it from the name Order0x8606 through the no-arg constructor.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x8606)
public class Order0x8606 extends BaseOrderBody {

    /**
     * UInt32 is kept in a signed Java int, so wire values from 0x80000000 upward read as negative
     * here.
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    int luXianId = 0;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    int luXianShuXing = 0;
    /**
     * Six BCD bytes hold twelve decimal digits, two per byte.
     */
    @BlbFleid.property( order = 2,len = 6, type = BlbFleid.FleidTypes.BCD)
    byte[] qiShiShiJian = {0x11, 0x22, 0x33, 0x11, 0x22, 0x33};
    @BlbFleid.property( order = 3,len = 6, type = BlbFleid.FleidTypes.BCD)
    byte[] jieShuShiJian = {0x11, 0x22, 0x33, 0x11, 0x22, 0x33};
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.UInt16)
    int luXianZongGuaiDianShu = 0;
    @BlbFleid.property(itemClass = Table8606.class, order = 5, type = BlbFleid.FleidTypes.Table)
    Table8606 guaiDianXiang = new Table8606();

    public Order0x8606() {

    }

    /**
     * The byte arrays and the table are stored by reference, not copied.
     */
    public Order0x8606(int luXianId, int luXianShuXing, byte[] qiShiShiJian, byte[] jieShuShiJian, int luXianZongGuaiDianShu, Table8606 guaiDianXiang) {

        this.luXianId = luXianId;
        this.luXianShuXing = luXianShuXing;
        this.qiShiShiJian = qiShiShiJian;
        this.jieShuShiJian = jieShuShiJian;
        this.luXianZongGuaiDianShu = luXianZongGuaiDianShu;
        this.guaiDianXiang = guaiDianXiang;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the byte contents instead of the array identity.
        return "Order0x8606{" +
                "luXianId=" + luXianId +
                ", luXianShuXing=" + luXianShuXing +
                ", qiShiShiJian=" + Arrays.toString(qiShiShiJian) +
                ", jieShuShiJian=" + Arrays.toString(jieShuShiJian) +
                ", luXianZongGuaiDianShu=" + luXianZongGuaiDianShu +
                ", guaiDianXiang=" + guaiDianXiang +
                '}';
    }
}
