/*
 * Callback with no arguments, for a single help action.
 */
package com.altator.navigator.contract;

public interface HelpListener {
    void helpListener();
}
