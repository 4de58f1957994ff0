/*
 * Body with id 0x0107: a 44-byte fixed prefix (a UInt16, byte arrays of 5, 20 and 7 bytes, and a
 * 10-byte BCD), then two length-prefixed GBK strings, then two UInt8 values. On decode, each
 * TablelenUInt8 field is read first and sets the size of the String after it. A length byte of 3
 * makes the next String read 3 bytes, after which the pending count returns to -1.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

/**
 * encode writes each length field as stored and each string whole, so
 * zhongDuanYingjianBanBenHaoChangDu and zhongDuanGujianBanBenHaoChangDu must equal the GBK byte
 * lengths of their strings. The array and String fields start null and must be set, at their
 * declared lengths, before encode.
 */
@BlbClass.property(id = 0x0107)
public class Order0x0107 extends BaseOrderBody {

    //终端类型
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int zhongDuanLeiXing;

    //制造商ID
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.Bytes,len=5)
    byte[] zhiZaoShangID;

    //终端型号
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.Bytes,len=20)
    byte[] zhongDuanXingHao;

    //终端ID
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.Bytes,len=7)
    byte[] zhongDuanID;

    //终端SIM卡ICCID
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.BCD,len=10)
    byte[] zhongDuanSIMKaICCID;

    //终端硬件版本号长度
    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.TablelenUInt8)
    int zhongDuanYingjianBanBenHaoChangDu;

    //终端硬件版本号
    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.String)
    String zhongDuanYingjianBanBenHao;

    //终端固件版本号长度
    @BlbFleid.property(order = 7, type = BlbFleid.FleidTypes.TablelenUInt8)
    int zhongDuanGujianBanBenHaoChangDu;

    //终端固件版本号
    @BlbFleid.property(order = 8, type = BlbFleid.FleidTypes.String)
    String zhongDuanGujianBanBenHao;

    //GNSS模块属性
    @BlbFleid.property(order = 9, type = BlbFleid.FleidTypes.UInt8)
    int GNSSMoKuaiShuXing;

    //通信模块属性
    @BlbFleid.property(order = 10, type = BlbFleid.FleidTypes.UInt8)
    int tongXingMoKuaiShuXing;

    @Override
    public String toString() {
        return "Order0x0107{" +
                "zhongDuanLeiXing=" + zhongDuanLeiXing +
                ", zhiZaoShangID=" + Arrays.toString(zhiZaoShangID) +
                ", zhongDuanXingHao=" + Arrays.toString(zhongDuanXingHao) +
                ", zhongDuanID=" + Arrays.toString(zhongDuanID) +
                ", zhongDuanSIMKaICCID=" + Arrays.toString(zhongDuanSIMKaICCID) +
                ", zhongDuanYingjianBanBenHaoChangDu=" + zhongDuanYingjianBanBenHaoChangDu +
                ", zhongDuanYingjianBanBenHao='" + zhongDuanYingjianBanBenHao + '\'' +
                ", zhongDuanGujianBanBenHaoChangDu=" + zhongDuanGujianBanBenHaoChangDu +
                ", zhongDuanGujianBanBenHao='" + zhongDuanGujianBanBenHao + '\'' +
                ", GNSSMoKuaiShuXing=" + GNSSMoKuaiShuXing +
                ", tongXingMoKuaiShuXing=" + tongXingMoKuaiShuXing +
                '}';
    }
}
