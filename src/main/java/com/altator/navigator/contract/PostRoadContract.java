/*
 * Declares a view that takes typed result or failure strings, and a presenter with four requests:
 * a count by uid and device, road posts, a weekly app summary and user events.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.Driving;
import com.altator.navigator.model.entity.netentity.IsPostRoad;
import com.altator.navigator.model.entity.netentity.UserEvent;

public interface PostRoadContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        /**
         * uid and dev are both Strings, so swapping them still compiles. type is an int.
         */
        void getAKeyToCount(String uid,String dev,int type);
        void postRoad(IsPostRoad isPostRoad);
        /**
         * The weekly app summary reuses the Driving entity that DrivingContract also sends.
         */
        void getAppWeekSummary(Driving driving);
        /**
         * User events go up as one object.
         */
        void userEvent(UserEvent userEvent);
    }
}
