/*
 * Body for id 0x8300 with a UInt8 biaoZhi and a String wenBenXinXi declared with len 500,
 * defaulting to 0 and an empty string.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x8300)
public class Order0x8300 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int biaoZhi = 0;
    /**
     * toString prints wenBenXinXi without quotes, so an empty value ends the output as
     * wenBenXinXi=}.
     */
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.String, len = 500)
    String wenBenXinXi = "";

    public Order0x8300() {
    }

    public Order0x8300(int biaoZhi, String wenBenXinXi) {
        this.biaoZhi = biaoZhi;
        this.wenBenXinXi = wenBenXinXi;
    }

    @Override
    public String toString() {
        return "Order0x8300{" +
                "biaoZhi=" + biaoZhi +
                ", wenBenXinXi=" + wenBenXinXi +
                '}';
    }
}
