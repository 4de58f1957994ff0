/*
 * Body for batch position upload: a TablelenUInt16 count field followed by the raw item bytes.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

/**
 * 0x0704
 * 位置数据批量上传
 */
public class Table0704 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.TablelenUInt16)
    int weiZhiHuiBaoShuJuTiChangDu = 0;//批量GNSS数据项个数
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.Bytes)
    byte[] weiZhiHuiBaoShuJuTi;

    public Table0704() {
    }

    /**
     * Count and array are stored independently; nothing here keeps the count consistent with the
     * array.
     */
    public Table0704(int weiZhiHuiBaoShuJuTiChangDu, byte[] weiZhiHuiBaoShuJuTi) {
        this.weiZhiHuiBaoShuJuTiChangDu = weiZhiHuiBaoShuJuTiChangDu;
        this.weiZhiHuiBaoShuJuTi = weiZhiHuiBaoShuJuTi;
    }

    @Override
    public String toString() {
        return "" +
                weiZhiHuiBaoShuJuTiChangDu + "" +
                Arrays.toString(weiZhiHuiBaoShuJuTi) + "";
    }
}
