/*
 * Callback interface taking a list position and an integer status code.
 */
package com.altator.navigator.listener;

public interface DownPlayerListener {

    void down(int position, int status);


}
