package com.example.contract;

import com.example.base.BasePresenter;
import com.example.base.BaseView;

public interface LoginOutContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        /**
         * Logout is keyed by user id alone; no token is passed.
         */
        void loginOut(int userID);
    }
}
