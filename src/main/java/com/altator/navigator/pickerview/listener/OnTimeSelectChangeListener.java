/*
 * Callback that receives the newly selected Date as the time selection changes.
 */
package com.altator.navigator.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
