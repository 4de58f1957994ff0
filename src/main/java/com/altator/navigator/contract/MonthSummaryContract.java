/*
 * Declares the view and presenter for monthly summaries. The same MonthSummary request can go
 * through getDevSummary or getAppSummary, and the view gets result or failure strings keyed by an
 * int type.
 */
package com.altator.navigator.contract;

import com.altator.navigator.base.BasePresenter;
import com.altator.navigator.base.BaseView;
import com.altator.navigator.model.entity.netentity.MonthSummary;

public interface MonthSummaryContract {
    interface View extends BaseView{
        void onResult(int type,String resultStr);
        void onApiFail(int type,String failStr);
    }
    interface Presenter extends BasePresenter{
        void getDevSummary(MonthSummary monthSummary);
        void getAppSummary(MonthSummary monthSummary);
    }
}
