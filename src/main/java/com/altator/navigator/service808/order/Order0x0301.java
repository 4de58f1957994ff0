/*
 * Body for id 0x0301 carrying one UInt8 field, shiJianID, at order 0.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x0301)
public class Order0x0301 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int shiJianID;
}
