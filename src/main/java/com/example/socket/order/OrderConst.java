/*
 * Holds shared order constants; MAX_ORDERBODY_LEN is 0x0031, which is 49.
 */
package com.example.socket.order;

public  final  class OrderConst {

    public static final int MAX_ORDERBODY_LEN = 0x0031;
}
