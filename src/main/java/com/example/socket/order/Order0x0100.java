/*
 * Body of seven fixed-width fields. Its encoded form is 2+2+5+20+7+1+20 = 57 bytes when each byte
 * array holds its declared length, and the default arrays already have the declared lengths of 5,
 * 20 and 7.
 */
package com.example.socket.order;

import java.util.Arrays;

@BlbClass.property(id = 0x100)
public class Order0x0100 extends BaseOrderBody {
    public Order0x0100() {
    }

    public Order0x0100(int shengYuId, int shiXianYuId, byte[] zhiZaoShangId, byte[] zhongDuanXingHao, byte[] zhongDUanId, int chePaiYanSe, String cheLiangBiaoZhi) {
        this.shengYuId = shengYuId;
        this.shiXianYuId = shiXianYuId;
        this.zhiZaoShangId = zhiZaoShangId;
        this.zhongDuanXingHao = zhongDuanXingHao;
        this.zhongDUanId = zhongDUanId;
        this.chePaiYanSe = chePaiYanSe;
        this.cheLiangBiaoZhi = cheLiangBiaoZhi;
    }

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int shengYuId = 0;//UShort                                //1,2
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    int shiXianYuId = 0;//UShort                             //3,4
    /**
     * encode writes these arrays at whatever length they hold, while decode reads exactly len
     * bytes, so constructor values keep this layout only at lengths 5, 20 and 7.
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.Bytes, len = 5)
    byte[] zhiZaoShangId = new byte[]{0x01, 0x02, 0x03, 0x04, 0x05};                                //5字节，制造商id
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.Bytes, len = 20)
    byte[] zhongDuanXingHao = new byte[]{
            0x01, 0x02, 0x03, 0x04, 0x05,
            0x06, 0x07, 0x08, 0x09, 0x10,
            0x11, 0x12, 0x13, 0x14, 0x15,
            0x16, 0x17, 0x18, 0x19, 0x20};
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.Bytes, len = 7)
    byte[] zhongDUanId = new byte[]{0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07};
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.UInt8)
    int chePaiYanSe = 0;                                    //1:蓝色
    /**
     * Stored as GBK in exactly 20 bytes: shorter text is zero-padded, longer text is cut at byte
     * 20, and a decoded value keeps the padding.
     */
    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.String, len = 20)
    String cheLiangBiaoZhi = "";


    @Override
    public String toString() {
        // Only some values carry a label; the rest run straight onto the value before them.
        return "Order0x0100{" +
                "shengYuId=" + shengYuId +
                "" + shiXianYuId +
                "" + Arrays.toString(zhiZaoShangId) +
                ", zhongDuanXingHao=" + Arrays.toString(zhongDuanXingHao) +
                "" + Arrays.toString(zhongDUanId) +
                "" + chePaiYanSe +
                ", cheLiangBiaoZhi='" + cheLiangBiaoZhi + '\'' +
                '}';
    }
}
