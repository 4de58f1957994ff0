/*
 * Callback that carries an integer type together with a text string.
 */
package com.altator.navigator.contract;

public interface EditTextListener {

    void editListener(int type,String text);
}
