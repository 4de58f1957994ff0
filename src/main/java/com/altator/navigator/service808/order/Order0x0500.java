/*
 * Body for id 0x0500: a UInt16 yingDaLiuShuiHao, then a Table field whose itemClass is
 * Order0x0200, held through the IOrderBody interface type.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x0500)
public class Order0x0500 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.Table, itemClass = Order0x0200.class)
    IOrderBody weiZhiXinXiHuiBaoXinXiTi;

}
