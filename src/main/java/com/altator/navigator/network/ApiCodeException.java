package com.example.network;

import com.example.base.BaseActivity;
import com.example.utils.ToastUtil;

public class ApiCodeException extends Exception {

    public ApiCodeException(String msg) {
        super(msg);
    }

    /**
     * The throwable is ignored. Every failure hides the loading dialog, shows the same toast and
     * returns the same text.
     */
    public static String checkException(Throwable e) {
        BaseActivity.showLoaddingDialog(false,"");
        ToastUtil.showToast(BaseActivity.baseActivity, "网络异常");
        return "网络异常";
    }
}
