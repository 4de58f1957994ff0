/*
 * Body for id 0x0802 with three fields: a UInt16 yingDaLiuShuiHao, a TablelenUInt16
 * duoMeiTiShuJuZhongXiangShu and a UInt8 shiJianXiangBianMa.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x0802)
public class Order0x0802 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.TablelenUInt16)
    int duoMeiTiShuJuZhongXiangShu;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    int shiJianXiangBianMa;
}
