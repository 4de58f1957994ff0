package com.example.contract;

import com.example.base.BasePresenter;
import com.example.base.BaseView;
import com.example.model.entity.netentity.ChangePhone;
import com.example.model.entity.netentity.Name;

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
        void changePhone(ChangePhone changePhone);
    }
}
