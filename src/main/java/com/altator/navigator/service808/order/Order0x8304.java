/*
 * Body for id 0x8304 holding a UInt8 xinXiLeiXing, a UInt16 xinXiChangDu and a String
 * xinXiNeiRong. xinXiChangDu is a plain UInt16, not a Tablelen type, and toString wraps
 * xinXiNeiRong in quotes.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x8304)
public class Order0x8304 extends BaseOrderBody {
    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.UInt8)
    int xinXiLeiXing;
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt16)
    int xinXiChangDu;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.String)
    String xinXiNeiRong;

    @Override
    public String toString() {
        return "Order0x8304{" +
                "xinXiLeiXing=" + xinXiLeiXing +
                ", xinXiChangDu=" + xinXiChangDu +
                ", xinXiNeiRong='" + xinXiNeiRong + '\'' +
                '}';
    }
}
