/*
 * Loads one user's data by uid through the ApiService from HttpServiceManager.create. The view
 * gets the raw reply text or the checkException failure, tagged with the caller's int type. The
 * subscription goes into a CompositeDisposable that destroy clears, after which pending replies no
 * longer reach the view.
 */
package com.altator.navigator.presenter;

import com.altator.navigator.contract.PersonalDataContract;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;
import com.altator.navigator.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class PersonalDataPresenter implements PersonalDataContract.Presenter {
    private PersonalDataContract.View mView;
    private final ApiService apiService;
    private final CompositeDisposable mDisposable;

    public PersonalDataPresenter(PersonalDataContract.View mView) {
        this.mView = mView;
        apiService = HttpServiceManager.create(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        mDisposable.clear();
    }

    @Override
    public void getUser(final int type, String uid) {
        // uid is sent unchanged; no check for null or empty is made here.
        Disposable disposable = apiService.getUser(uid)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        LogUtils.e("accept: onsuccess="+string);
                        // The body is handed over unparsed, and the view interprets it.
                        mView.onResult(type, string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("accept: error="+ApiCodeException.checkException(throwable));
                        mView.onApiFail(type, ApiCodeException.checkException(throwable));
                    }
                });
        // Registering the subscription is what lets destroy cancel it. Without this add, the
        // request's consumers would still run after destroy.
        mDisposable .add(disposable);
    }
}
