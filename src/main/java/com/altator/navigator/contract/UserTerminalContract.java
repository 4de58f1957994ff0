/*
 * Declares the terminal contract: the presenter lists a user's terminals or unbinds one, and the
 * view receives typed result or failure strings.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.UnBindTerminal;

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
        /**
         * Unbinding here is the counterpart of the bind request in BindTerminalContract.
         */
        void deleteTerminal(UnBindTerminal unBindTerminal);
    }
}
