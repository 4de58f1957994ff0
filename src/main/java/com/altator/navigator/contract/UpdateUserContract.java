/*
 * Declares a user-update contract: the presenter changes the name or the phone, and the view gets
 * typed success or failure strings back.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.ChangePhone;
import com.altator.navigator.model.entity.netentity.Name;

public interface UpdateUserContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        /**
         * updateUser takes the token separately, while changePhone takes only a ChangePhone
         * object.
         */
        void updateUser(String userToken,Name name);
        /**
         * ChangePhone is the same entity type that SendSMSContract takes in its second sendSMS
         * overload.
         */
        void changePhone(ChangePhone changePhone);
    }
}
