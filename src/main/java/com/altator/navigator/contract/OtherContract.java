/*
 * Pairs a view that receives typed result or failure strings with a presenter that asks for
 * traffic restriction data.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;

public interface OtherContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        /**
         * Both callbacks carry an int type next to the string.
         */
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        /**
         * Takes the request type and the city.
         */
        void getTrafficRestriction(int type,String city);
    }
}
