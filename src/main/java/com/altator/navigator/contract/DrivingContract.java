/*
 * Declares the view and presenter for driving data. The presenter has separate head and content
 * requests, both built from a Driving, and the view gets result or failure strings keyed by an int
 * type.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.Driving;

public interface DrivingContract {
    interface View extends BaseView {
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter {
        void getHead(Driving driving);
        void getContent(Driving driving);
    }
}
