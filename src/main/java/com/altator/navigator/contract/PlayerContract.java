/*
 * Declares the view and presenter for player data. The presenter requests it from a PlayerInfo,
 * and the view gets result or failure strings keyed by an int type.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.PlayerInfo;

public interface PlayerContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        void getData(PlayerInfo playerInfo);
    }
}
