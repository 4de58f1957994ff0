/*
 * Body for id 0x8104 with no annotated fields; toString returns just Order0x8104{}.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x8104)
public class Order0x8104 extends BaseOrderBody {

    @Override
    public String toString() {
        return "Order0x8104{" +
                '}';
    }
}
