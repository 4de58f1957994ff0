/*
 * Defines a checked exception carrying a message, plus a helper that hides the loading dialog,
 * shows a fixed toast and returns that same text.
 */
package com.altator.navigator.network;

import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.utils.ToastUtil;

public class ApiCodeException extends Exception {

    public ApiCodeException(String msg) {
        super(msg);
    }

    public static String checkException(Throwable e) {
        BaseActivity.showLoaddingDialog(false,"");
        ToastUtil.showToast(BaseActivity.baseActivity, "网络异常");
        return "网络异常";
    }
}
