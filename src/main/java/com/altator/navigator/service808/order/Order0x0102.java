/*
 * Body with id 0x0102 holding one GBK string with len 0: encode writes only its bytes, and decode
 * turns every remaining byte into the string.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x0102)
public class Order0x0102 extends BaseOrderBody {

    /**
     * The empty default encodes to zero bytes.
     */
    public  @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.String)  String  jianQuanMa = "";

    public Order0x0102() {

    }

    public Order0x0102(String jianQuanMa) {
        this.jianQuanMa = jianQuanMa;
    }

    @Override
    public String toString() {
        return "Order0x0102{" +
                "jianQuanMa='" + jianQuanMa + '\'' +
                '}';
    }
}
