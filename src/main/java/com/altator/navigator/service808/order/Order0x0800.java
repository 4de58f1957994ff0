/*
 * Body for id 0x0800 with five public fields in orders 0 to 4, one UInt32 followed by four UInt8
 * values, and a toString that lists all five.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x0800)
public class Order0x0800 extends BaseOrderBody {
    /**
     * Typed UInt32 but stored in a Java int, which holds values above 2147483647 only as negative
     * numbers.
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    public int duoMeiTiShuJuID;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int duoMeiTiLeiXing;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    public int duoMeiTiGeShiBianMa;
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.UInt8)
    public int shiJianBianMa;
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.UInt8)
    public int tongDaoID;

    @Override
    public String toString() {
        return "Order0x0800{" +
                "duoMeiTiShuJuID=" + duoMeiTiShuJuID +
                ", duoMeiTiLeiXing=" + duoMeiTiLeiXing +
                ", duoMeiTiGeShiBianMa=" + duoMeiTiGeShiBianMa +
                ", shiJianBianMa=" + shiJianBianMa +
                ", tongDaoID=" + tongDaoID +
                '}';
    }
}
