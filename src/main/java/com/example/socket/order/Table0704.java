/*
 * Message body made of a UInt16 value followed by a Bytes field declared with len 10. Its default
 * array has exactly ten elements.
 */
package com.example.socket.order;

import java.util.Arrays;

public class Table0704 extends BaseOrderBody {
    @BlbFleid.property(order = 0,type = BlbFleid.FleidTypes.UInt16)
    public int weiZhiHuiBaoShuJuTiChangDu = 0;
    @BlbFleid.property(len = 10,order = 1,type = BlbFleid.FleidTypes.Bytes)
    public byte[] weiZhiHuiBaoShuJuTi = new byte[]{1,2,3,4,5,6,7,8,9,10+6};

    public Table0704() {
    }

    /**
     * Stores the given array itself and does not check its length against len = 10.
     */
    public Table0704(int weiZhiHuiBaoShuJuTiChangDu, byte[] weiZhiHuiBaoShuJuTi) {
        this.weiZhiHuiBaoShuJuTiChangDu = weiZhiHuiBaoShuJuTiChangDu;
        this.weiZhiHuiBaoShuJuTi = weiZhiHuiBaoShuJuTi;
    }

    @Override
    public String toString() {
        return  "" + weiZhiHuiBaoShuJuTiChangDu +
                "" + Arrays.toString(weiZhiHuiBaoShuJuTi) +
                "";
    }
}
