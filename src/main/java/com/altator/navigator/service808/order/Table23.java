/*
 * Position report body marked 0x0200: seven numeric fields followed by a 6-byte BCD time. The
 * no-argument constructor keeps the nonzero field defaults and an empty time array, although the
 * annotation declares a length of 6.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

/**
 * 0x0200
 * 位置信息汇报
 */
public class Table23 extends BaseOrderBody {
    /**
     * The UInt32 fields are held in Java int, so wire values above 0x7fffffff appear negative
     * here.
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    public int baoJingBiaoZhi = 0;//报警标志
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt32)
    public int zhuangTai = 18;//状态
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt32)
    public int weiDu = 50;//纬度
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.UInt32)
    public int jingDu = 86;//经度
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.UInt16)
    public int gaoDu = 32;//高度/海拔
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.UInt16)
    public int suDu = 16;//速度
    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.UInt16)
    public int fangXiang = 48;//方向
    /**
     * The full constructor stores the array reference as given, without checking it against the
     * declared length of 6.
     */
    @BlbFleid.property(order = 7, type = BlbFleid.FleidTypes.BCD, len = 6)
    public byte[] shiJian = {};//时间


    public Table23() {

    }

    public Table23(int baoJingBiaoZhi, int zhuangTai, int weiDu, int jingDu, int gaoDu, int suDu, int fangXiang, byte[] shiJian) {
        this.baoJingBiaoZhi = baoJingBiaoZhi;
        this.zhuangTai = zhuangTai;
        this.weiDu = weiDu;
        this.jingDu = jingDu;
        this.gaoDu = gaoDu;
        this.suDu = suDu;
        this.fangXiang = fangXiang;
        this.shiJian = shiJian;
    }

    @Override
    public String toString() {
        // The label reads Order0x0200, and weiDu, gaoDu and suDu follow the preceding values with
        // no separator, so the numbers run together in logs.
        return "Order0x0200{" +
                "baoJingBiaoZhi=" + baoJingBiaoZhi +
                ", zhuangTai=" + zhuangTai +""+
                weiDu +
                ", jingDu=" + jingDu +""+
                gaoDu +""+
                suDu +
                ", fangXiang=" + fangXiang +""+
                Arrays.toString(shiJian) +
                '}';
    }
}
