package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;

public interface LoginOutContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        /**
         * Logout takes only the request type; no token is passed.
         */
        void loginOut(int type);
    }
}
