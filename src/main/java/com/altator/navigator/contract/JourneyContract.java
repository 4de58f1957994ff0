package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;

public interface JourneyContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        /**
         * The terminal id is a String here, while LWLKContract passes it as an int.
         */
        void getJourneyInfo(String matchTerminalId,int flag);
    }
}
