/*
 * Declares the presenter and view pair for a forgotten-password screen. The presenter accepts an
 * SMS-code request and a Forget request. The view receives either a result code with data, or an
 * error code with a message.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.Forget;
import com.altator.navigator.model.entity.netentity.GetSMSRegister;

public interface ForgetContract {

    interface Presenter extends BasePresenter {

        /**
         * Takes the same GetSMSRegister request type that RegisterContract's presenter uses for
         * its SMS code.
         */
        void getSMS(GetSMSRegister sms);

        void forget(Forget forget);
    }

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
