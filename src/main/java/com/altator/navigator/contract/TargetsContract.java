package com.example.contract;

import com.example.base.BasePresenter;
import com.example.base.BaseView;
import com.example.model.entity.netentity.TargetsInfo;

public interface TargetsContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        void setTargets(TargetsInfo targetsInfo);
        void getTargets(String appID,int userID);
        /**
         * Both delete methods take the same TargetsInfo type, so calling the wrong one still
         * compiles.
         */
        void deleteTargets2(TargetsInfo targetsInfo);
        void deleteTargets(TargetsInfo targetsInfo);
    }
}
