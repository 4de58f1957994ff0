/*
 * Declares no annotated fields, so it encodes no bytes and decodes none.
 */
package com.example.socket.order;

@BlbClass.property(id = 0x03)
public class Order0x0003 extends BaseOrderBody {
}
