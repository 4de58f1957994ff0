/*
 * Body for id 0x0704: a TablelenUInt16 count, a UInt8 weiZhiShuJuLeiXing and a TableArray of
 * Table0704 items. It can be built empty or with all three values, and toString lists every item.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

@BlbClass.property(id = 0x0704)
public class Order0x0704 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.TablelenUInt16)
    int shuJuBaoXiangGeShu;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    int weiZhiShuJuLeiXing;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.TableArray, itemClass = Table0704.class)
    IOrderBody[] weiZhiShuJuXiang = {};

    public Order0x0704(int shuJuBaoXiangGeShu, int weiZhiShuJuLeiXing, Table0704[] weiZhiShuJuXiang) {
        this.shuJuBaoXiangGeShu = shuJuBaoXiangGeShu;
        this.weiZhiShuJuLeiXing = weiZhiShuJuLeiXing;
        // Stores the caller's Table0704 array without copying it and without checking its length
        // against shuJuBaoXiangGeShu; the runtime type stays Table0704[], so storing any other
        // IOrderBody into it later throws ArrayStoreException.
        this.weiZhiShuJuXiang = weiZhiShuJuXiang;
    }

    @Override
    public String toString() {
        return "Order0x0704{" +
                "shuJuBaoXiangGeShu=" + shuJuBaoXiangGeShu +
                ", weiZhiShuJuLeiXing=" + weiZhiShuJuLeiXing +
                ", weiZhiShuJuXiang=" + Arrays.toString(weiZhiShuJuXiang) +
                '}';
    }

    public Order0x0704() {
    }
}
