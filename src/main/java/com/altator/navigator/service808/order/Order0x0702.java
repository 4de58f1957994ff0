/*
 * Body for id 0x0702 made of nine annotated fields in orders 0 to 8, mixing UInt8 values,
 * fixed-length BCD byte arrays, one String with len 20 and two Strings that each follow their own
 * TablelenUInt8 field.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x0702)
public class Order0x0702 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int zhuangTai;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.BCD, len = 6)
    byte[] shiJian;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt8)
    int ICKaDuQuJieGuo;
    /**
     * chongYeZiGeZhengBianMa at order 5 has len 20, but the Strings at orders 4 and 7 declare no
     * len, and each comes right after a TablelenUInt8 field.
     */
    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.TablelenUInt8)
    int jiaShiYuanXinMingChangDu;
    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.String)
    String jiaShiYuanXinMing;
    @BlbFleid.property(order = 5, len = 20, type = BlbFleid.FleidTypes.String)
    String chongYeZiGeZhengBianMa;
    @BlbFleid.property(order = 6, type = BlbFleid.FleidTypes.TablelenUInt8)
    int faZhengJiGuanMingChenChangDu;
    @BlbFleid.property(order = 7, type = BlbFleid.FleidTypes.String)
    String faZhengJiGuanMingChen;
    @BlbFleid.property(order = 8, len = 4, type = BlbFleid.FleidTypes.BCD)
    byte[] zhengJianYouXiaoQi;
}
