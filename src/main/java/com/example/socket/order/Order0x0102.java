/*
 * Body holding one 20-byte GBK string field; encoding pads shorter text with zeros and cuts longer
 * text to 20 bytes.
 */
package com.example.socket.order;

@BlbClass.property(id = 0x0102)
public class Order0x0102 extends BaseOrderBody {
    public Order0x0102(){

    }

    public Order0x0102(String jianQuanMa){
        this.jianQuanMa = jianQuanMa;
    }

    @BlbFleid.property(order = 0, type = BlbFleid.FleidTypes.String, len = 20)
    String jianQuanMa = "";

    @Override
    public String toString() {
        return "Order0x0102{" +
                "jianQuanMa='" + jianQuanMa + '\'' +
                '}';
    }
}
