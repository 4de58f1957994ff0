/*
 * Checked exception that carries nothing but a message string.
 */
package com.example.socket.Exception;

public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
