/*
 * Body with no annotated fields, so it encodes to zero bytes.
 */
package com.example.socket.order;

@BlbClass.property(id = 0x02)
public class Order0x0002 extends BaseOrderBody {
}
