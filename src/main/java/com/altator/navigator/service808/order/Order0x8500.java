/*
 * Body for id 0x8500 carrying a single UInt8 field, kongZhiBiaoZhi.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x8500)
public class Order0x8500 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int kongZhiBiaoZhi;
}
