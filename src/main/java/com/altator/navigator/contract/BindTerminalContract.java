/*
 * Declares the view and presenter for binding a terminal. The presenter takes a BindTerminal
 * request, and the view receives either a result string or a failure string, each tagged with an
 * int type.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.BindTerminal;

public interface BindTerminalContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        void bindTerminal(BindTerminal bindTerminal);
    }
}
