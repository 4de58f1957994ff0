/*
 * Declares four unsigned fields and then a nested body, annotated as type Table with itemClass
 * Order0x0200, at order 4.
 */
package com.altator.navigator.service808.order;

public class Table87 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    public int duoMeiTiID;

    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int duoMeiTiLeiXing;

    /**
     * By order index, tongDaoID (2) ranks before this field (3), even though it is declared after
     * it in the source.
     */
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.UInt8)
    public int shiJianXiangBianMa;

    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    public int tongDaoID;

    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.Table, itemClass = Order0x0200.class)
    public IOrderBody weiZhiXinXiHuiBao;
}
