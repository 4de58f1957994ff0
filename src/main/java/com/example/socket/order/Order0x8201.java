/*
 * Order 0x8201 carries no body fields, so its body is empty.
 */
package com.example.socket.order;

@BlbClass.property(id = 0x8201)
public class Order0x8201 extends BaseOrderBody {

    public Order0x8201() {

    }
}
