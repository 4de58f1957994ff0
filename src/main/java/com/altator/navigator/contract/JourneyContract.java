/*
 * Declares the journey screen's contract: the presenter asks for journey info by id, and the view
 * receives typed result strings.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;

public interface JourneyContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        /**
         * Failures come back as a string too, with the same int type.
         */
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        /**
         * Takes the journey's id and the request type.
         */
        void getJourneyInfo(String journeyId,int type);
    }
}
