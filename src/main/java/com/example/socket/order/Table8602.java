/*
 * Message body of ten fields with order values 0 to 9: UInt32 quYuId, UInt16 quYuShuXing, four
 * UInt32 coordinates for two corner points, two six-byte Bytes fields, a UInt16 and a UInt8. Its
 * layout matches Table8600 except that two points replace the centre and radius. It also has a
 * getter and a setter for each field.
 */
package com.example.socket.order;

public class Table8602 extends BaseOrderBody{
    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt32)
    public int quYuId= 0;
    @BlbFleid.property(order = 1,type = BlbFleid.FleidTypes.UInt16)
    public int quYuShuXing= 0;
    //纬度
    @BlbFleid.property(order = 2,type = BlbFleid.FleidTypes.UInt32)
    public int zuoShangDianWeiDu= 0;
    //经度
    @BlbFleid.property(order = 3,type = BlbFleid.FleidTypes.UInt32)
    public int zuoShangXinDianJingDu= 0;
    //纬度
    @BlbFleid.property(order = 4,type = BlbFleid.FleidTypes.UInt32)
    public int youXiaDianWeiDu= 0;
    //经度
    @BlbFleid.property(order = 5,type = BlbFleid.FleidTypes.UInt32)
    public int youXiaXinDianJingDu= 0;
    //开始时间
    @BlbFleid.property(order = 6,len = 6,type = BlbFleid.FleidTypes.Bytes)
    public byte[] qiShiShiJian= new byte[]{1,2,3,4,5,6};
    //结束时间
    @BlbFleid.property(order = 7,len = 6,type = BlbFleid.FleidTypes.Bytes)
    public byte[] jieShuShiJian= new byte[]{1,2,3,4,5,6};
    //最高速度
    @BlbFleid.property(order = 8,type = BlbFleid.FleidTypes.UInt16)
    public int zuiGaoSuDu= 0;
    //超速持续时间
    @BlbFleid.property(order = 9,type = BlbFleid.FleidTypes.UInt8)
    public int chaoSuChiXuShiJian= 0;

    /**
     * Defaults: all numbers are 0, and both arrays hold six placeholder bytes.
     */
    public Table8602() {
    }

    /**
     * Arguments follow order values 0 to 9. The two arrays are kept as passed and should be six
     * bytes long to match len = 6.
     */
    public Table8602(int quYuId, int quYuShuXing, int zuoShangDianWeiDu, int zuoShangXinDianJingDu, int youXiaDianWeiDu, int youXiaXinDianJingDu, byte[] qiShiShiJian, byte[] jieShuShiJian, int zuiGaoSuDu, int chaoSuChiXuShiJian) {
        this.quYuId = quYuId;
        this.quYuShuXing = quYuShuXing;
        this.zuoShangDianWeiDu = zuoShangDianWeiDu;
        this.zuoShangXinDianJingDu = zuoShangXinDianJingDu;
        this.youXiaDianWeiDu = youXiaDianWeiDu;
        this.youXiaXinDianJingDu = youXiaXinDianJingDu;
        this.qiShiShiJian = qiShiShiJian;
        this.jieShuShiJian = jieShuShiJian;
        this.zuiGaoSuDu = zuiGaoSuDu;
        this.chaoSuChiXuShiJian = chaoSuChiXuShiJian;
    }

    public int getQuYuId() {
        return quYuId;
    }

    public void setQuYuId(int quYuId) {
        this.quYuId = quYuId;
    }

    public int getQuYuShuXing() {
        return quYuShuXing;
    }

    public void setQuYuShuXing(int quYuShuXing) {
        this.quYuShuXing = quYuShuXing;
    }

    public int getZuoShangDianWeiDu() {
        return zuoShangDianWeiDu;
    }

    public void setZuoShangDianWeiDu(int zuoShangDianWeiDu) {
        this.zuoShangDianWeiDu = zuoShangDianWeiDu;
    }

    public int getZuoShangXinDianJingDu() {
        return zuoShangXinDianJingDu;
    }

    public void setZuoShangXinDianJingDu(int zuoShangXinDianJingDu) {
        this.zuoShangXinDianJingDu = zuoShangXinDianJingDu;
    }

    public int getYouXiaDianWeiDu() {
        return youXiaDianWeiDu;
    }

    public void setYouXiaDianWeiDu(int youXiaDianWeiDu) {
        this.youXiaDianWeiDu = youXiaDianWeiDu;
    }

    public int getYouXiaXinDianJingDu() {
        return youXiaXinDianJingDu;
    }

    public void setYouXiaXinDianJingDu(int youXiaXinDianJingDu) {
        this.youXiaXinDianJingDu = youXiaXinDianJingDu;
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes what this body holds.
     */
    public byte[] getQiShiShiJian() {
        return qiShiShiJian;
    }

    /**
     * Keeps the caller's array rather than a copy. An array of any length other than six bytes no
     * longer matches the declared len.
     */
    public void setQiShiShiJian(byte[] qiShiShiJian) {
        this.qiShiShiJian = qiShiShiJian;
    }

    /**
     * Like getQiShiShiJian, hands out the stored array itself.
     */
    public byte[] getJieShuShiJian() {
        return jieShuShiJian;
    }

    public void setJieShuShiJian(byte[] jieShuShiJian) {
        this.jieShuShiJian = jieShuShiJian;
    }

    public int getZuiGaoSuDu() {
        return zuiGaoSuDu;
    }

    public void setZuiGaoSuDu(int zuiGaoSuDu) {
        this.zuiGaoSuDu = zuiGaoSuDu;
    }

    /**
     * Declared UInt8, while the setter accepts any int.
     */
    public int getChaoSuChiXuShiJian() {
        return chaoSuChiXuShiJian;
    }

    public void setChaoSuChiXuShiJian(int chaoSuChiXuShiJian) {
        this.chaoSuChiXuShiJian = chaoSuChiXuShiJian;
    }
}
