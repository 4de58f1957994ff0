/*
 * Body of four UInt32 fields, three UInt16 fields and a 6-byte BCD field, 28 bytes in all when the
 * BCD array holds 6 bytes. Integers are written big-endian in the declared order.
 */
package com.example.socket.order;

import java.util.Arrays;

@BlbClass.property(id = 0x200)
public class Order0x0200 extends BaseOrderBody {
    public Order0x0200() {
    }

    public Order0x0200(int baoJingBiaoZhi, int zhuangTai, int weiDu, int jingDu, int gaoDu, int suDu, int fangXiang, byte[] shiJian) {
        this.baoJingBiaoZhi = baoJingBiaoZhi;
        this.zhuangTai = zhuangTai;
        this.weiDu = weiDu;
        this.jingDu = jingDu;
        this.gaoDu = gaoDu;
        this.suDu = suDu;
        this.fangXiang = fangXiang;
        this.shiJian = shiJian;
    }

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    int baoJingBiaoZhi = 0;//UInt
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt32)
    int zhuangTai = 18;//UInt
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt32)
    int weiDu = 50;//UInt
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.UInt32)
    int jingDu = 86;//UInt
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.UInt16)
    int gaoDu = 32;//UShort
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.UInt16)
    int suDu = 16;//UShort
    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.UInt16)
    int fangXiang = 48;//UShort
    /**
     * The default empty array encodes to no bytes, which gives a 22-byte body, while decode always
     * reads 6 bytes here, so only a 6-byte value keeps the two aligned.
     */
    @BlbFleid.property(order = 7, type = BlbFleid.FleidTypes.BCD, len = 6)
    byte[] shiJian = new byte[]{};

    @Override
    public String toString() {
        // Several values have no label and run straight onto the value before them.
        return "Order0x0200{" +
                "baoJingBiaoZhi=" + baoJingBiaoZhi +
                ", zhuangTai=" + zhuangTai +
                "" + weiDu +
                ", jingDu=" + jingDu +
                "" + gaoDu +
                "" + suDu +
                ", fangXiang=" + fangXiang +
                "" + Arrays.toString(shiJian) +
                '}';
    }
}
