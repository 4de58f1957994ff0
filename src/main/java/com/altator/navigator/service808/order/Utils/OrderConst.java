/*
 * Holds one shared integer limit of 1000 as a compile-time constant in a final class.
 */
package com.altator.navigator.service808.order.Utils;

public final class OrderConst {

    public static final int MAX_ORDERBODY_LEN = 1000;
}
