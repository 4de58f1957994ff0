package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.ChangePwd;

/**
 * Pairs the presenter that submits a ChangePwd request with the view that gets either the result
 * or the failure code and message.
 */
public interface ChangePwdContract {

    interface Presenter extends BasePresenter {
        /**
         * 修改密码
         * @param pwd
         */
        void changePwd(ChangePwd pwd);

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
