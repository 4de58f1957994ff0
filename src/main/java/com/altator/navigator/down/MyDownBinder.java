/*
 * Contract the service's binder implements so that a bound client can start a download by URL.
 */
package com.altator.navigator.down;

public interface MyDownBinder {
    public void download(String url);
}
