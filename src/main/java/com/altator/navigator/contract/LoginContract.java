/*
 * Declares the login contracts: a bare success callback, a view that receives result or failure
 * strings tagged with an int type, and a presenter. The presenter covers aliLogin, two login
 * variants, SMS code requests, phone binding, unbinding, device lookup and bind replacement.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.login.model.BindPhone;
import com.altator.navigator.login.model.GetSMSBindPhone;
import com.altator.navigator.login.model.Login;
import com.altator.navigator.login.model.UnBinds;
import com.altator.navigator.login.model.ZfbModel;
import com.altator.navigator.model.entity.netentity.LoginInfo;
import com.altator.navigator.model.entity.netentity.SMSInfo;

public interface LoginContract {
    /**
     * Kept apart from View, this is a payload-free success callback.
     */
    interface login{
        void loginSuccess();
    }
    interface View extends BaseView {
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter {
        void aliLogin(ZfbModel zfbModel);
        /**
         * The two login overloads take LoginInfo from the netentity package and Login from the
         * login model package. The argument's static type picks which one runs.
         */
        void login(LoginInfo loginInfo);
        void login(Login loginInfo);
        void getSMS(SMSInfo smsInfo);
        void bindPhone(BindPhone bindPhone);
        void getAliSign(int type);
        void unBind(UnBinds unBinds);
        void getMyDevice(int type);
        void getSMSBindPhone(GetSMSBindPhone getSMSBindPhone);
        void replaceBind(BindPhone bindPhone);
    }
}
