package com.example.contract;

import com.example.base.BasePresenter;
import com.example.base.BaseView;
import com.example.model.entity.netentity.PlayerInfo;

public interface PlayerContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        /**
         * One request type; all of its parameters travel in the PlayerInfo object.
         */
        void getData(PlayerInfo playerInfo);
    }
}
