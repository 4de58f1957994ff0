/*
 * Holds a ten-field body with order indices 0 to 9: an id and a UInt16 field, four UInt32 values,
 * two six-byte arrays, then a UInt16 and a UInt8 field. Values come in through the full
 * constructor or through the plain getters and setters, which read and write the public fields
 * with no range or length checks. Taking UInt32, UInt16 and UInt8 as 4, 2 and 1 bytes, the fields
 * total 4+2+16+6+6+2+1 = 37 bytes.
 */
package com.altator.navigator.service808.order;

public class Table8602 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    public int quYuId = 0;

    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    public int quYuShuXing = 0;

    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt32)
    public int zuoShangDianWeiDu = 0;

    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.UInt32)
    public int zuoShangXinDianJingDu = 0;

    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.UInt32)
    public int youXiaDianWeiDu = 0;

    @BlbFleid.property(order = 5, type = BlbFleid.FleidTypes.UInt32)
    public int youXiaXinDianJingDu = 0;

    @BlbFleid.property(order = 6, len = 6, type = BlbFleid.FleidTypes.Bytes)
    public byte[] qiShiShiJian = {1, 2, 3, 4, 5, 6};

    @BlbFleid.property(order = 7, len = 6, type = BlbFleid.FleidTypes.Bytes)
    public byte[] jieShuShiJian = {1, 2, 3, 4, 5, 6};

    @BlbFleid.property(order = 8, type = BlbFleid.FleidTypes.UInt16)
    public int zuiGaoSuDu = 0;

    /**
     * As a UInt8 held in an int, only 0 to 255 fits the declared width; for example, 300 is stored
     * here unchanged.
     */
    @BlbFleid.property(order = 9, type = BlbFleid.FleidTypes.UInt8)
    public int chaoSuChiXuShiJian = 0;


    public Table8602() {
        super();
    }

    /**
     * Arguments follow the annotation order, 0 through 9, and each one is stored as given. The two
     * arrays are kept by reference.
     */
    public Table8602(
            int quYuId,
            int quYuShuXing,
            int zuoShangDianWeiDu,
            int zuoShangXinDianJingDu,
            int youXiaDianWeiDu,
            int youXiaXinDianJingDu,
            byte[] qiShiShiJian,
            byte[] jieShuShiJian,
            int zuiGaoSuDu,
            int chaoSuChiXuShiJian
    ) {
        super();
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

    /**
     * Each setter below writes its field as given. A value wider than the field's declared type,
     * such as 70000 for a UInt16, is kept unchanged.
     */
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
     * Returns the stored array itself, so a change made through the result changes this body as
     * well.
     */
    public byte[] getQiShiShiJian() {
        return qiShiShiJian;
    }

    /**
     * Keeps the given array as is; it should be six bytes long to match len = 6.
     */
    public void setQiShiShiJian(byte[] qiShiShiJian) {
        this.qiShiShiJian = qiShiShiJian;
    }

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

    public int getChaoSuChiXuShiJian() {
        return chaoSuChiXuShiJian;
    }

    public void setChaoSuChiXuShiJian(int chaoSuChiXuShiJian) {
        this.chaoSuChiXuShiJian = chaoSuChiXuShiJian;
    }
}
