/*
 * Body with id 0x0104: a UInt16, a UInt8 that is read as a plain value rather than a pending
 * count, and then one nested Table10 body read from the same buffer. canShuXiangLieBiao starts
 * null and must be set before encode calls encode on it.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x0104)
public class Order0x0104 extends BaseOrderBody {

    //应答流水号
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    public int yingDaLiuShuiHao;

    //包参数个数
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int yingDaCanShuGeShu;

    //参数项列表
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.Table,itemClass = Table10.class)
    public IOrderBody canShuXiangLieBiao;

    @Override
    public String toString() {
        return "Order0x0104{" +
                "yingDaLiuShuiHao=" + yingDaLiuShuiHao +
                ", baocanshugeshu=" + yingDaCanShuGeShu +
                ", canshuxiangliebiao=" + canShuXiangLieBiao +
                '}';
    }
}
