package com.example.contract;

import com.example.base.BasePresenter;
import com.example.base.BaseView;
import com.example.model.entity.netentity.PutAlarm;

public interface PostAlarmContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        /**
         * Alarm data travels as one PutAlarm object; results return through View.
         */
        void postAlarm(PutAlarm putAlarm);
    }
}
