/*
 * Body with id 0x0200: four UInt32 values, three UInt16 values and a 6-byte BCD, 28 bytes in all,
 * followed by a list of Table26 bodies with no count in front. Decoding therefore builds Table26
 * items until the buffer is empty, and encoding writes each item's bytes back to back.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

/**
 * UInt32 fields come back from decode cast to int, so a wire value of 0xFFFFFFFF lands as -1, and
 * encode writes the same 32 bits back. shiJian is written as it stands, so it must hold exactly 6
 * bytes for a later decode to line up.
 */
@BlbClass.property(id = 0x0200)
public class Order0x0200 extends BaseOrderBody {

    // 报警标识     *    DWORD
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    public int baoJingBiaoZhi = 0;

    // 状态        *    DWORD
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt32)
    public int zhuangTai = 0x00000012;


    // 纬度       * DWORD
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt32)
    public int weiDu = 50;          //  DWORD

    // 经度 *       DWORD
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.UInt32)
    public int jingDu = 86;

    // 高程         WORD
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.UInt16)
    public int gaoDu = 32;

    // 速度          * WORD
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.UInt16)
    public int suDu = 16;

    // 方向         * WORD
    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.UInt16)
    public int fangXiang = 48;

    // 时间         * BCD[6]
    @BlbFleid.property(order = 7, type = BlbFleid.FleidTypes.BCD, len = 6)
    public byte[] shiJian = {0x11, 0x22, 0x33, 0x11, 0x22, 0x33};

    // 附加信息列表
    @BlbFleid.property(order = 8, type = BlbFleid.FleidTypes.TableArray, itemClass = Table26.class)
    public IOrderBody[] fuJiaXinXiLieBiao = {};


    /**
     * The item list starts empty.
     */
    public Order0x0200() {
    }

    /**
     * fuJiaXinXiLieBiao must not be null before encode, because the loop over it would throw
     * NullPointerException; an empty array adds no bytes.
     */
    public Order0x0200(int baoJingBiaoZhi, int zhuangTai, int weiDu, int jingDu, int gaoDu, int suDu, int fangXiang, byte[] shiJian, IOrderBody[] fuJiaXinXiLieBiao) {
        this.baoJingBiaoZhi = baoJingBiaoZhi;
        this.zhuangTai = zhuangTai;
        this.weiDu = weiDu;
        this.jingDu = jingDu;
        this.gaoDu = gaoDu;
        this.suDu = suDu;
        this.fangXiang = fangXiang;
        this.shiJian = shiJian;
        this.fuJiaXinXiLieBiao = fuJiaXinXiLieBiao;
    }


    @Override
    public String toString() {
        return "Order0x0200{" +
                "baoJingBiaoZhi=" + baoJingBiaoZhi +
                ", zhuangTai=" + zhuangTai +
                ", weiDu=" + weiDu +
                ", jingDu=" + jingDu +
                ", gaoDu=" + gaoDu +
                ", suDu=" + suDu +
                ", fangXiang=" + fangXiang +
                ", shiJian=" + Arrays.toString(shiJian) +
                ", fuJiaXinXiLieBiao=" + Arrays.toString(fuJiaXinXiLieBiao) +
                '}';
    }
}
