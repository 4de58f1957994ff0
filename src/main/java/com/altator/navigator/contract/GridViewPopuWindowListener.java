/*
 * Callback that delivers a chosen position together with its name string.
 */
package com.altator.navigator.contract;

public interface GridViewPopuWindowListener {
    void check(int position, String name);
}
