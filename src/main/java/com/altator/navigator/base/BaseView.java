package com.altator.navigator.base;

/**
 * What every contract view shares; each contract declares its own replies.
 */
public interface BaseView {
}
