/*
 * Body for id 0x0302 with two annotated fields: a UInt16 yingDaLiuShuiHao at order 0, then a UInt8
 * daAnID at order 1.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x0302)
public class Order0x0302 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    int daAnID;
}
