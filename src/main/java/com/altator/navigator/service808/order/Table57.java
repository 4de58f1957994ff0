/*
 * Holds one message body of nine fields, each tagged by BlbFleid.property with an order index from
 * 0 to 8 and a declared type, plus len = 6 for the two byte arrays. An instance either keeps the
 * field defaults or takes every value through the full constructor. toString prints every field,
 * with the arrays shown element by element.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

public class Table57 extends BaseOrderBody {

    /**
     * Declared UInt32 but held in a signed int, so a stored value above 2147483647 appears
     * negative here; the other UInt32 fields behave the same way.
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
     * Six bytes, as the default array holds.
     */
    @BlbFleid.property(order = 5, len = 6, type = BlbFleid.FleidTypes.Bytes)
    public byte[] qiShiShiJian = {1, 2, 3, 4, 5, 6};

    @BlbFleid.property(order = 6, len = 6, type = BlbFleid.FleidTypes.Bytes)
    public byte[] jieShuShiJian = {1, 2, 3, 4, 5, 6};

    @BlbFleid.property(order = 7, type = BlbFleid.FleidTypes.UInt16)
    public int zuiGaoSuDu = 0;

    /**
     * Taking UInt32, UInt16 and UInt8 as 4, 2 and 1 bytes and each array as 6, the nine fields add
     * up to 4+2+4+4+4+6+6+2+1 = 33 bytes.
     */
    @BlbFleid.property(order = 8, type = BlbFleid.FleidTypes.UInt8)
    public int chaoSuChiXuShiJian = 0;


    public Table57() {
        super();
    }

    /**
     * Stores both arrays by reference, so later writes to the caller's arrays show through here;
     * pass six bytes each to match len = 6, as nothing here checks the length.
     */
    public Table57(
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
        this.qiShiShiJian = qiShiShiJian;
        this.jieShuShiJian = jieShuShiJian;
        this.zuiGaoSuDu = zuiGaoSuDu;
        this.chaoSuChiXuShiJian = chaoSuChiXuShiJian;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array contents, so the defaults appear as [1, 2, 3, 4, 5, 6]
        // rather than as an identity hash.
        return "Table57{" +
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
