/*
 * Message body of nine fields with order values 0 to 8, in the order they are declared: UInt32
 * quYuId, UInt16 quYuShuXing, three UInt32 numbers, two six-byte Bytes fields, a UInt16 and a
 * final UInt8. The full constructor takes its arguments in the same order.
 */
package com.example.socket.order;

import java.util.Arrays;

public class Table8600 extends BaseOrderBody{
    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
    public int quYuId= 0;
    /**
     * The only UInt16 ahead of the time fields; every other number before them is UInt32.
     */
    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.UInt16)
    public int quYuShuXing= 0;
    //纬度
    @BlbFleid.property(order = 2,type = BlbFleid.FleidTypes.UInt32)
    public int zhongXinDianWeiDu= 0;
    //经度
    @BlbFleid.property(order = 3,type = BlbFleid.FleidTypes.UInt32)
    public int zhongXinDianJingDu= 0;
    //半径
    @BlbFleid.property(order = 4,type = BlbFleid.FleidTypes.UInt32)
    public int banJing= 0;
    //开始时间
    @BlbFleid.property(order = 5,len = 6,type = BlbFleid.FleidTypes.Bytes)
    public byte[] qiShiShiJian= new byte[]{1,2,3,4,5,6};
    //结束时间
    @BlbFleid.property(order = 6,len = 6,type = BlbFleid.FleidTypes.Bytes)
    public byte[] jieShuShiJian= new byte[]{1,2,3,4,5,6};
    //最高速度
    @BlbFleid.property(order = 7,type = BlbFleid.FleidTypes.UInt16)
    public int zuiGaoSuDu= 0;
    //超速持续时间
    @BlbFleid.property(order = 8,type = BlbFleid.FleidTypes.UInt8)
    public int chaoSuChiXuShiJian= 0;

    /**
     * Defaults: all numbers are 0, and both time arrays hold six placeholder bytes.
     */
    public Table8600() {
    }

    /**
     * Both arrays are stored as passed, and each should hold six bytes to match len = 6.
     */
    public Table8600(int quYuId, int quYuShuXing, int zhongXinDianWeiDu, int zhongXinDianJingDu, int banJing, byte[] qiShiShiJian, byte[] jieShuShiJian, int zuiGaoSuDu, int chaoSuChiXuShiJian) {
        this.quYuId = quYuId;
        this.quYuShuXing = quYuShuXing;
        this.zhongXinDianWeiDu = zhongXinDianWeiDu;
        this.zhongXinDianJingDu = zhongXinDianJingDu;
        this.banJing = banJing;
        this.qiShiShiJian = qiShiShiJian;
        this.jieShuShiJian = jieShuShiJian;
        this.zuiGaoSuDu = zuiGaoSuDu;
        this.chaoSuChiXuShiJian = chaoSuChiXuShiJian;
    }

    @Override
    public String toString() {
        return  "" + quYuId +
                "" + quYuShuXing +
                "" + zhongXinDianWeiDu +
                "" + zhongXinDianJingDu +
                "" + banJing +
                "" + Arrays.toString(qiShiShiJian) +
                "" + Arrays.toString(jieShuShiJian) +
                "" + zuiGaoSuDu +
                "" + chaoSuChiXuShiJian +
                "";
    }
}
