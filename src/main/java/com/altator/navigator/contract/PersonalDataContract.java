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
         * Fetching the user needs both the numeric id and the token.
         */
        void getUser(int userId,String userToken);
    }
}
