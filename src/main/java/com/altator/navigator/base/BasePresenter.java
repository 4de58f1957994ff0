package com.altator.navigator.base;

/**
 * What every contract presenter shares; each contract declares its own requests.
 */
public interface BasePresenter {

    /** Drops the requests still pending, so none answers a view that is gone. */
    void destroy();
}
