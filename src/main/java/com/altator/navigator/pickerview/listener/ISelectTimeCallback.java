/*
 * Single no-argument callback for a change in the selected time.
 */
package com.altator.navigator.pickerview.listener;

/**
 * @描述:ISelectTimeCallback.
 */
public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
