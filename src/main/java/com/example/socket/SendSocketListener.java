/*
 * Callback receiving the list position of a tapped row.
 */
package com.example.socket;

public interface SendSocketListener {
    void position(int position);
}
