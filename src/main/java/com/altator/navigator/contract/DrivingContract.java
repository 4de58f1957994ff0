package com.example.contract;

import com.example.base.BasePresenter;
import com.example.base.BaseView;
import com.example.model.entity.netentity.Driving;

/**
 * Head and content are separate requests built from the same Driving object.
 */
public interface DrivingContract {
    interface View extends BaseView {
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter {
        void getHead(Driving driving);
        void getContent(Driving driving);
    }
}
