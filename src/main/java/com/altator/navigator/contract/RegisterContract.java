/*
 * Declares the presenter and view pair for registration. The presenter takes a GetSMSRegister
 * request for a verification code and an IsRegister request to register. The view is told either
 * the result code and data, or the error code and message.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.GetSMSRegister;
import com.altator.navigator.model.entity.netentity.IsRegister;

public interface RegisterContract {

    interface Presenter extends BasePresenter {

        /**
         * 获取验证码
         */
        void getSMS(GetSMSRegister sms);

        /**
         * 注册
         */
        void register(IsRegister isRegister);
    }

    /**
     * Same two callbacks as the views in ForgetContract and ChangePwdContract, so one screen can
     * share the handling.
     */
    interface View extends BaseView {
        /**
         * 成功之后的一些操作
         * @param code
         * @param data
         */
        void onResult(int code, String data);

        /**
         * 请求接口失败
         * @param errcode   错误码
         * @param msg       错误信息
         */
        void onApiFail(int errcode, String msg);
    }

}
