/*
 * Carries the same nine annotated fields as Table57, with the same order indices, types and
 * byte-array lengths, under its own class name. It can be filled through the nine-argument
 * constructor or left at its defaults. toString names the class and lists every field.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

public class Table8600 extends BaseOrderBody {

    /**
     * A signed int backs this UInt32 field, so values past 2147483647 read back as negative
     * numbers.
     */
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt32)
    public int quYuId = 0;

    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    public int quYuShuXing = 0;

    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.UInt32)
    public int zhongXinDianWeiDu = 0;

    @BlbFleid.property(order = 3, type = BlbFleid.FleidTypes.UInt32)
    public int zhongXinDianJingDu = 0;

    @BlbFleid.property(order = 4, type = BlbFleid.FleidTypes.UInt32)
    public int banJing = 0;

    /**
     * Both arrays start as six bytes to match len = 6; the constructor may replace them with
     * arrays of any length.
     */
    @BlbFleid.property(order = 5, len = 6, type = BlbFleid.FleidTypes.Bytes)
    public byte[] qiShiShiJian = {1,2,3,4,5,6};

    @BlbFleid.property(order = 6, len = 6, type = BlbFleid.FleidTypes.Bytes)
    public byte[] jieShuShiJian = {1,2,3,4,5,6};

    @BlbFleid.property(order = 7, type = BlbFleid.FleidTypes.UInt16)
    public int zuiGaoSuDu = 0;

    @BlbFleid.property(order = 8, type = BlbFleid.FleidTypes.UInt8)
    public int chaoSuChiXuShiJian = 0;


    public Table8600() {
        super();
    }

    /**
     * Parameters follow the annotation order. The arrays are kept by reference, not copied, so the
     * caller should not reuse them afterwards.
     */
    public Table8600(
            int quYuId,
            int quYuShuXing,
            int zhongXinDianWeiDu,
            int zhongXinDianJingDu,
            int banJing,
            byte[] qiShiShiJian,
            byte[] jieShuShiJian,
            int zuiGaoSuDu,
            int chaoSuChiXuShiJian
    ) {
        super();
        this.quYuId = quYuId;
        this.quYuShuXing = quYuShuXing;
        this.zhongXinDianWeiDu = zhongXinDianWeiDu;
        this.zhongXinDianJingDu = zhongXinDianJingDu;
        this.banJing = banJing;
        this.qiShiShiJian  = qiShiShiJian;
        this.jieShuShiJian = jieShuShiJian;
        this.zuiGaoSuDu = zuiGaoSuDu;
        this.chaoSuChiXuShiJian = chaoSuChiXuShiJian;
    }



    @Override
    public String toString() {
        // Prints array contents through Arrays.toString rather than array identities.
        return "Table8600{" +
                "quYuId=" + quYuId +
                ", quYuShuXing=" + quYuShuXing +
                ", zhongXinDianWeiDu=" + zhongXinDianWeiDu +
                ", zhongXinDianJingDu=" + zhongXinDianJingDu +
                ", banJing=" + banJing +
                ", qiShiShiJian=" + Arrays.toString(qiShiShiJian) +
                ", jieShuShiJian=" + Arrays.toString(jieShuShiJian) +
                ", zuiGaoSuDu=" + zuiGaoSuDu +
                ", chaoSuChiXuShiJian=" + chaoSuChiXuShiJian +
                '}';
    }
}
