/*
 * Body for id 0x8301: a UInt8 sheZhiLeiXing, a TablelenUInt8 count sheZhiZhongShu, then a
 * TableArray of Table40 items in shiJianXiangLieBiao, which starts null.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x8301)
public class Order0x8301 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int sheZhiLeiXing;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.TablelenUInt8)
    int sheZhiZhongShu;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.TableArray, itemClass = Table40.class)
    IOrderBody[]shiJianXiangLieBiao;
}
