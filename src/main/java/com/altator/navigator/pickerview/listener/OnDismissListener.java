/*
 * Dismissal callback; it receives one untyped Object argument.
 */
package com.altator.navigator.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
