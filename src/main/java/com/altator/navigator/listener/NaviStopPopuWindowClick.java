/*
 * One no-argument callback, run when the popup is clicked.
 */
package com.altator.navigator.listener;

public interface NaviStopPopuWindowClick {
    void stopNaviPopuWindowClick();
}
