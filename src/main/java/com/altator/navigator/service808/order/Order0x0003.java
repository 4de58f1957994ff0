/*
 * Body with id 0x0003 and no fields, so it encodes to zero bytes.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x0003)
public class Order0x0003 extends BaseOrderBody {

}
