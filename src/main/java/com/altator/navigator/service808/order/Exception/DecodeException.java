/*
 * Checked exception that carries only a message string, so callers must catch or declare it.
 */
package com.altator.navigator.service808.order.Exception;

public class DecodeException extends Exception {
    public DecodeException(String msg) {
        super(msg);
    }
}
