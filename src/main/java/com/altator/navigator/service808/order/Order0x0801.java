/*
 * Body for id 0x0801 that ends in a Table23 item and a raw Bytes field. All seven fields are
 * public, and toString prints each of them, expanding the byte array through Arrays.toString.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x0801)
public class Order0x0801 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    public int duoMeiTiID;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int duoMeiTiLeiXing;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    public int duoMeiTiGeShiBianMa;
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.UInt8)
    public int shiJianBianMa;
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.UInt8)
    public int tongDaoID;
    /**
     * After the same five leading fields as Order0x0800 comes the 28-byte basic location info.
     */
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.Table, itemClass = Table23.class)
    public IOrderBody weiZhiXinXiHuiBao;
    /**
     * The last field, and, unlike the fixed-width fields before it, it declares no len; toString
     * prints every byte of it, so a large array gives a long string and a null one prints null.
     */
    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.Bytes)
    public byte[] duoMeiTiShuJuBao;

    @Override
    public String toString() {
        return "Order0x0801{" +
                "duoMeiTiID=" + duoMeiTiID +
                ", duoMeiTiLeiXing=" + duoMeiTiLeiXing +
                ", duoMeiTiGeShiBianMa=" + duoMeiTiGeShiBianMa +
                ", shiJianBianMa=" + shiJianBianMa +
                ", tongDaoID=" + tongDaoID +
                ", weiZhiXinXiHuiBao=" + weiZhiXinXiHuiBao +
                ", duoMeiTiShuJuBao=" + Arrays.toString(duoMeiTiShuJuBao) +
                '}';
    }
}
