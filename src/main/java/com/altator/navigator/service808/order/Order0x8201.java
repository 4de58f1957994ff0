/*
 * Body registered under id 0x8201 that declares no fields or methods.
 */
package com.altator.navigator.service808.order;

@BlbClass.property(id = 0x8201)
public class Order0x8201 extends BaseOrderBody {
}
