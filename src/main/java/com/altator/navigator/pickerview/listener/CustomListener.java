/*
 * Callback that receives a custom layout View so the caller can set it up.
 */
package com.altator.navigator.pickerview.listener;

import android.view.View;

/**
 * 回调给Activity的自定义布局监听器
 */

public interface CustomListener {

    void customLayout(View v);
}
