/*
 * Body for id 0x8401: a UInt8 sheZhiLeiXing, a TablelenUInt8 lianXiRenZhongShu, then a TableArray
 * of Table52 items in lianXiRenXiang, which stays null until set.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x8401)
public class Order0x8401 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int sheZhiLeiXing;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.TablelenUInt8)
    int lianXiRenZhongShu;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.TableArray, itemClass = Table52.class)
    IOrderBody[] lianXiRenXiang;
}
