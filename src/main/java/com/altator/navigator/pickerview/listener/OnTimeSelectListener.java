/*
 * Callback that receives the chosen Date together with a View.
 */
package com.altator.navigator.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * @描述:OnTimeSelectListener.
 */

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
