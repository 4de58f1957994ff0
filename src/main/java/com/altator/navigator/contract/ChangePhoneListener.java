/*
 * Single-method callback that delivers an integer type to its implementer.
 */
package com.altator.navigator.contract;

public interface ChangePhoneListener {
    void changeListener(int type);
}
