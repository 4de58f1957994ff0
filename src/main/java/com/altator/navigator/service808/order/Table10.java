/*
 * Parameter list body: a TablelenUInt8 count followed by a TableArray whose items are Table11
 * entries.
 */
package com.altator.navigator.service808.order;

import java.util.Arrays;

public class Table10 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.TablelenUInt8)
    int canShuZhongShu = 0;
    /**
     * Items are declared as IOrderBody, with the concrete class supplied by itemClass.
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.TableArray, itemClass = Table11.class)
    IOrderBody[] canShuLieBiao;

    @Override
    public String toString() {
        return "Table10{" +
                "canShuZhongShu=" + canShuZhongShu +""+
                Arrays.toString(canShuLieBiao) +
                '}';
    }
}
