package com.example.contract;

import com.example.base.BasePresenter;
import com.example.base.BaseView;
import com.example.model.entity.netentity.UnBindTerminal;

public interface UserTerminalContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        /**
         * Listing takes a user id; unbinding takes an UnBindTerminal object.
         */
        void getTerminal(int userID);
        void deleteTerminal(UnBindTerminal unBindTerminal);
    }
}
