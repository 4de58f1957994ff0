/*
 * Body with id 0x0002 and no annotated fields, so it encodes to zero bytes and decodes none.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x0002)
public class Order0x0002 extends BaseOrderBody {

    public Order0x0002() {
    }

    @Override
    public String toString() {
        return "Order0x0002{}";
    }
}
