/*
 * Holds the body of order 0x8604: a UInt32 quYuId, a UInt16 quYuShuXing, two six-byte BCD fields,
 * then UInt16, UInt8 and UInt16 fields and one Table8604 item, in the positions their annotations
 * give. OrderBodyCreator builds it from the name Order0x8604 through the no-arg constructor; the
 * other constructor sets every field at once.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x8604)
public class Order0x8604 extends BaseOrderBody {

    /**
     * UInt32 is kept in a signed Java int, so wire values from 0x80000000 upward read as negative
     * numbers here.
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    int quYuId = 0;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    int quYuShuXing = 0;
    /**
     * BCD packs two decimal digits per byte, so these six bytes carry twelve digits; the default
     * is a fixed six-byte pattern.
     */
    @BlbFleid.property( order = 2,len = 6, type = BlbFleid.FleidTypes.BCD)
    byte[] qiShiShiJian = {0x11, 0x22, 0x33, 0x11, 0x22, 0x33};
    @BlbFleid.property( order = 3,len = 6, type = BlbFleid.FleidTypes.BCD)
    byte[] jieShuShiJian = {0x11, 0x22, 0x33, 0x11, 0x22, 0x33};
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.UInt16)
    int zuiGaoSuDu = 0;
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.UInt8)
    int chaoSuChiXuShiJian = 0;
    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.UInt16)
    int quYuZongXiangDianShu = 0;
    @BlbFleid.property(itemClass = Table8604.class, order = 7, type = BlbFleid.FleidTypes.Table)
    Table8604 dingDianXiang = new Table8604();

    public Order0x8604() {

    }

    /**
     * The byte arrays and the table are stored by reference, not copied.
     */
    public Order0x8604(int quYuId, int quYuShuXing, byte[] qiShiShiJian, byte[] jieShuShiJian, int zuiGaoSuDu, int chaoSuChiXuShiJian, int quYuZongXiangDianShu, Table8604 dingDianXiang) {

        this.quYuId = quYuId;
        this.quYuShuXing = quYuShuXing;
        this.qiShiShiJian = qiShiShiJian;
        this.jieShuShiJian = jieShuShiJian;
        this.zuiGaoSuDu = zuiGaoSuDu;
        this.chaoSuChiXuShiJian = chaoSuChiXuShiJian;
        this.quYuZongXiangDianShu = quYuZongXiangDianShu;
        this.dingDianXiang = dingDianXiang;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the byte contents; plain concatenation would only print the array
        // type and hash.
        return "Order0x8604{" +
                "quYuId=" + quYuId +
                ", quYuShuXing=" + quYuShuXing +
                ", qiShiShiJian=" + Arrays.toString(qiShiShiJian) +
                ", jieShuShiJian=" + Arrays.toString(jieShuShiJian) +
                ", zuiGaoSuDu=" + zuiGaoSuDu +
                ", chaoSuChiXuShiJian=" + chaoSuChiXuShiJian +
                ", quYuZongXiangDianShu=" + quYuZongXiangDianShu +
                ", dingDianXiang=" + dingDianXiang +
                '}';
    }
}
