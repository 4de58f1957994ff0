package com.altator.navigator.base;

/**
 * What every contract presenter shares; each contract declares its own requests.
 */
public interface BasePresenter {
}
