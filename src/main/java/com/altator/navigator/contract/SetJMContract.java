/*
 * Declares the view and presenter for device settings. Every presenter call names its target with
 * matchDeviceId, and setters pair it with a voice type or a grade.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;

public interface SetJMContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        /**
         * Each setter has a matching getter. getVideo and clearcache stand alone.
         */
        void getVideo(int matchDeviceId);
        void setWarningVoiceType(int matchDeviceId,int voiceType);
        void getWarningVoiceType(int matchDeviceId);
        void setWarningVoiceVolume(int matchDeviceId,int grade);
        void getWarningVoiceVolume(int matchDeviceId);
        void setAlarmLevel(int matchDeviceId,int grade);
        void getAlarmLevel(int matchDeviceId);
        void clearcache(int matchDeviceId);
    }
}
