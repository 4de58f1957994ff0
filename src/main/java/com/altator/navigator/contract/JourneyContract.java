package com.example.contract;

import com.example.base.BasePresenter;
import com.example.base.BaseView;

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
