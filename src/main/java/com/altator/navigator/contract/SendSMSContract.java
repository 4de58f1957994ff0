/*
 * Declares the view and presenter for SMS and SoS contacts. The presenter reads and writes the SoS
 * data per user id and sends SMS requests.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.Sos;
import com.altator.navigator.model.entity.netentity.ChangePhone;
import com.altator.navigator.model.entity.netentity.SendSMS;

public interface SendSMSContract {
    interface View extends BaseView {
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter {
        /**
         * Reading and writing the SoS contacts both take the request type and the user id.
         */
        void getUserSoS(int type,String userId);
        void sendSMS(SendSMS sendSMS);
        /**
         * This overload of sendSMS takes a ChangePhone, and the argument's static type picks which
         * one runs.
         */
        void sendSMS(ChangePhone sendSMS);
        void setUserSoS(int type,Sos sos,String userId);
    }
}
