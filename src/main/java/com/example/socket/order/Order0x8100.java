/*
 * Holds the body of order 0x8100: a UInt16, a UInt8 and a String with len 20, at positions 0 to 2.
 */
package com.example.socket.order;

@BlbClass.property(id = 0x8100)
public class Order0x8100 extends BaseOrderBody {

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    int yingDaLiuShuiHao = 0;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    int jieGuo = 0;
    /**
     * Defaults to an empty string rather than null, so toString prints '' for a fresh instance.
     */
    @BlbFleid.property(order = 2, len = 20, type = BlbFleid.FleidTypes.String)
    String jianQuanMa = "";

    public Order0x8100() {

    }

    public Order0x8100(int yingDaLiuShuiHao, int jieGuo, String jianQuanMa) {

        this.yingDaLiuShuiHao = yingDaLiuShuiHao;
        this.jieGuo = jieGuo;
        this.jianQuanMa = jianQuanMa;
    }

    @Override
    public String toString() {
        return "Order0x8100{" +
                "yingDaLiuShuiHao=" + yingDaLiuShuiHao +
                ", jieGuo=" + jieGuo +
                ", jianQuanMa='" + jianQuanMa + '\'' +
                '}';
    }
}
