/*
 * Body for id 0x8100: a UInt16 yingDaLiuShuiHao, a UInt8 jieGuo and a String jianQuanMa with no
 * len, built empty or from all three values.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x8100)
public class Order0x8100 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt16)
    public int yingDaLiuShuiHao = 0;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int jieGuo = 0;
    /**
     * Defaults to an empty string, so a no-argument instance prints jianQuanMa='' rather than
     * 'null'; the three-argument constructor stores whatever it is given, including null.
     */
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.String)
    public String jianQuanMa = "";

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
