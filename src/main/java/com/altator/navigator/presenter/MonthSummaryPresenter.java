/*
 * Fetches a monthly summary in two forms and reports each raw reply, or checkException failure, to
 * the view with the MonthSummary model's type. getAppSummary sends the model's dev and stm, while
 * getDevSummary sends its uid and stm, so callers must fill the field each method reads. The
 * ApiService comes from HttpServiceManager.create2. Requests pass through
 * RxHelper.rxSchedulerHelper, and their subscriptions join the CompositeDisposable that destroy
 * clears.
 */
package com.altator.navigator.presenter;

import com.altator.navigator.contract.MonthSummaryContract;
import com.altator.navigator.model.entity.netentity.MonthSummary;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;
import com.altator.navigator.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class MonthSummaryPresenter implements MonthSummaryContract.Presenter {
    private MonthSummaryContract.View mView;
    private final ApiService apiService;
    private final CompositeDisposable mDisposable;

    public MonthSummaryPresenter(MonthSummaryContract.View mView) {
        this.mView = mView;
        apiService = HttpServiceManager.create2(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        // Drops any pending summary request of either kind; the container stays open for new ones.
        mDisposable.clear();
    }

    @Override
    public void getAppSummary(final MonthSummary monthSummary) {
        // dev and stm are read now, at call time, but the type is read later in the consumers.
        // Changing the model in between makes the report's type differ from the one set when the
        // request was made.
        Disposable disposable = apiService.getAppMonthSummary(monthSummary.getDev(),monthSummary.getStm())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        LogUtils.e("accept: onsuccess="+string);
                        mView.onResult(monthSummary.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("accept: error="+ApiCodeException.checkException(throwable));
                        mView.onApiFail(monthSummary.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getDevSummary(final MonthSummary monthSummary) {
        // Sends uid and stm; dev is not read here.
        Disposable disposable = apiService.getDevMonthSummary(monthSummary.getUid(),monthSummary.getStm())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        LogUtils.e("accept: onsuccess="+string);
                        // Both summaries report through the same onResult, so the view separates
                        // them only by type.
                        mView.onResult(monthSummary.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("accept: error="+ApiCodeException.checkException(throwable));
                        mView.onApiFail(monthSummary.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }
}
