/*
 * Declares the view and presenter for posting an alarm. The presenter sends a PutAlarm, and the
 * view gets result or failure strings keyed by an int type.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.PutAlarm;

public interface PostAlarmContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        void postAlarm(PutAlarm putAlarm);
    }
}
