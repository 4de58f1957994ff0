/*
 * Fetches driving data for one device and time window in two requests, a header and a paged
 * content list. Each raw reply or checkException failure goes to the view with the Driving model's
 * type. Both methods read dev, stm and etm from the model when the call is made, and getContent
 * also sends pageSize and page. The service is built by HttpServiceManager.create2, replies pass
 * through RxHelper.rxSchedulerHelper, and all subscriptions sit in one CompositeDisposable that
 * destroy clears.
 */
package com.altator.navigator.presenter;

import com.altator.navigator.contract.DrivingContract;
import com.altator.navigator.model.entity.netentity.Driving;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;
import com.altator.navigator.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class DrivingPresenter implements DrivingContract.Presenter {
    private DrivingContract.View mView;
    private final ApiService apiService;
    private final CompositeDisposable mDisposable;

    public DrivingPresenter(DrivingContract.View mView) {
        this.mView = mView;
        apiService = HttpServiceManager.create2(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        // Cancels the head and content requests if they are still pending. The presenter can issue
        // new ones afterward.
        mDisposable.clear();
    }

    @Override
    public void getHead(final Driving driving) {
        // Logs the model through its toString before the request; the suffix marks this as the
        // header call.
        LogUtils.e(driving.toString()+"====head");
        Disposable disposable = apiService.getDrivingHead(driving.getDev(),driving.getStm(),driving.getEtm())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        LogUtils.e("accept: onsuccess="+string);
                        // getType is called inside the consumer, so a Driving reused for both
                        // calls with one type reports head and content under the same type. The
                        // view then cannot tell them apart.
                        mView.onResult(driving.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("accept: error="+ApiCodeException.checkException(throwable));
                        mView.onApiFail(driving.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getContent(final Driving driving) {
        LogUtils.e(driving.toString()+"====count");
        // Sends the same window as getHead plus the paging values, passed straight through with no
        // range check here.
        Disposable disposable = apiService.getDrivingContentDev(driving.getDev(),driving.getStm(),driving.getEtm(),driving.getPageSize(),driving.getPage())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        LogUtils.e("accept: onsuccess="+string);
                        mView.onResult(driving.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("accept: error="+ApiCodeException.checkException(throwable));
                        // A failure carries the same type as a success, so the view's handling of
                        // a type must cover both onResult and onApiFail.
                        mView.onApiFail(driving.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }
}
