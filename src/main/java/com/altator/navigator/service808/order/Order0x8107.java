/*
 * Body for id 0x8107 with no annotated fields; toString returns just Order0x8107{}.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x8107)
public class Order0x8107 extends BaseOrderBody {

    @Override
    public String toString() {
        return "Order0x8107{" +
                '}';
    }
}
