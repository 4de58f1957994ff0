/*
 * Declares the LWLK view and presenter. The presenter fetches messages for one matchTerminalId,
 * and the view gets result or failure strings by type plus a no-argument LWLKListener callback.
 */
package com.example.contract;

import com.example.base.BasePresenter;
import com.example.base.BaseView;

public interface LWLKContract {
    interface View extends BaseView {
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
        void LWLKListener();
    }
    interface Presenter extends BasePresenter {
        void getLWLKMessage(int matchTerminalId);
    }
}
