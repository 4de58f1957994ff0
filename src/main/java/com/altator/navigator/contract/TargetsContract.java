/*
 * Declares the view and presenter for targets. Setting and both delete variants take a
 * TargetsInfo, and the view gets result or failure strings keyed by an int type.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.TargetsInfo;

public interface TargetsContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        void setTargets(TargetsInfo targetsInfo);
        /**
         * Unlike the other calls, fetching takes a string app id and an int user id rather than a
         * TargetsInfo.
         */
        void getTargets(String appID,int userID);
        void deleteTargets2(TargetsInfo targetsInfo);
        void deleteTargets(TargetsInfo targetsInfo);
    }
}
