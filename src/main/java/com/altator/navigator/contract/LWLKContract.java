/*
 * Pairs a view that receives typed results, typed failures and a listener callback with a
 * presenter that fetches LWLK messages by type.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;

public interface LWLKContract {

    interface View extends BaseView{

        void onResult(int type,String data);

        void onApiFail(int type,String error);

        void LWLKListener();
    }
    interface Presenter extends BasePresenter{

        void getLWLKMessage(int type);
    }

}
