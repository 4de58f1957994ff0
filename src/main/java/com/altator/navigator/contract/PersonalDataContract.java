package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;

public interface PersonalDataContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }

    interface Presenter extends BasePresenter{
        /**
         * Fetching the user takes the request type and the user's uid.
         */
        void getUser(int type,String uid);
    }
}
