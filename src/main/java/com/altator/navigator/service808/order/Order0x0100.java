/*
 * Body with id 0x0100, encoded in order 0 to 6: two UInt16 values, three fixed-size byte arrays,
 * one UInt8 and a trailing GBK string.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

/**
 * encode writes each byte array as it stands, so zhiZaoShangId, zhongDuanXingHao and zhongDuanId
 * must hold exactly 5, 20 and 7 bytes, as their defaults do, or decode will find later fields at
 * the wrong offsets.
 */
@BlbClass.property(id = 0x0100)
public class Order0x0100 extends BaseOrderBody {

    //WORD
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    public int shengYuId = 0;
    //WORD
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    public int shiXianYuId = 0;
    //BYTE[5]
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.Bytes,len = 5)
    public byte[] zhiZaoShangId = {1, 2, 3, 4, 5};
    //BYTE[20]
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.Bytes,len = 20)
    public byte[] zhongDuanXingHao = {1, 2, 3, 4, 5, 6, 7, 8, 9, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 32};
    //BYTE[7]
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.Bytes,len = 7)
    public byte[] zhongDuanId = {1, 2, 3, 4, 5, 6, 7};
    //BYTE
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.UInt8)
    public int chePaiYanSe = 0;
    //STRING
    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.String)
    public String cheLiangBiaoZhi = "VIN";

    /**
     * With the defaults, encode gives 40 bytes: 2+2+5+20+7+1 fixed bytes plus 3 for "VIN" in GBK.
     */
    public Order0x0100() {
    }

    /**
     * cheLiangBiaoZhi has len 0, so it goes out with no length or terminator, and decoding gives
     * it every byte left; it has to stay the last field.
     */
    public Order0x0100(int shengYuId, int shiXianYuId, byte[] zhiZaoShangId, byte[] zhongDuanXingHao, byte[] zhongDUanId, int chePaiYanSe, String cheLiangBiaoZhi) {
        this.shengYuId = shengYuId;
        this.shiXianYuId = shiXianYuId;
        this.zhiZaoShangId = zhiZaoShangId;
        this.zhongDuanXingHao = zhongDuanXingHao;
        this.zhongDuanId = zhongDUanId;
        this.chePaiYanSe = chePaiYanSe;
        this.cheLiangBiaoZhi = cheLiangBiaoZhi;
    }

    @Override
    public String toString() {
        return "Order0x0100{" +
                "shengYuId=" + shengYuId +
                ", shiXianYuId=" + shiXianYuId +
                ", zhiZaoShangId=" + Arrays.toString(zhiZaoShangId) +
                ", zhongDuanXingHao=" + Arrays.toString(zhongDuanXingHao) +
                ", zhongDUanId=" + Arrays.toString(zhongDuanId) +
                ", chePaiYanSe=" + chePaiYanSe +
                ", cheLiangBiaoZhi='" + cheLiangBiaoZhi + '\'' +
                '}';
    }
}
