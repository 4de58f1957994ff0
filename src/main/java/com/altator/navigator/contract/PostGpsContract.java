/*
 * Declares the view and presenter for uploading GPS data, with one request built from an IsPostGps
 * and another from an Authenticity. The view gets result or failure strings keyed by an int type.
 */
package com.altator.navigator.contract;

import android.location.Location;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.Authenticity;
import com.altator.navigator.model.entity.netentity.IsPostGps;

public interface PostGpsContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        void postGps(IsPostGps isPostGps);
        void postAuthenticity(Authenticity authenticity);
    }
    /**
     * Separate from the view and presenter pair, this one-method callback hands over an
     * android.location.Location.
     */
    interface location{
        void location(Location location);
    }
}
