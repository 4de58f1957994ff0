/*
 * Callback that reports a change, identified by an integer type.
 */
package com.altator.navigator.contract;

public interface PersonalDataListener {
    void changeListener(int type);
}
