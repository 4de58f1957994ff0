package com.example.contract;

import com.example.base.BasePresenter;
import com.example.base.BaseView;
import com.example.model.entity.netentity.Driving;
import com.example.model.entity.netentity.IsPostRoad;
import com.example.model.entity.netentity.UserEvent;

public interface PostRoadContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        /**
         * type and appID are both Strings, so swapping them still compiles. matchDeviceID is an
         * int.
         */
        void getAKeyToCount(String type,String appID,int matchDeviceID);
        void postRoad(IsPostRoad isPostRoad);
        void getAppWeekSummary(Driving driving);
        void userEvent(UserEvent userEvent);
    }
}
