/*
 * Queries traffic restrictions for a city through the ApiService from HttpServiceManager.create.
 * The reply text, or the checkException result, goes to the view with the caller's int type. Each
 * subscription is stored in a CompositeDisposable, and destroy clears it so later replies are
 * discarded.
 */
package com.altator.navigator.presenter;

import com.altator.navigator.contract.OtherContract;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;
import com.altator.navigator.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class OtherPresenter implements OtherContract.Presenter {
    private OtherContract.View mView;
    private final ApiService apiService;
    private final CompositeDisposable mDisposable;

    public OtherPresenter(OtherContract.View mView) {
        this.mView = mView;
        apiService = HttpServiceManager.create(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        // Uses clear rather than dispose, so getTrafficRestriction still works after destroy.
        mDisposable.clear();
    }

    @Override
    public void getTrafficRestriction(final int type, String city) {
        // city is passed to the service as given.
        Disposable disposable = apiService.getTrafficRestriction(city)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        // Logs the full reply before handing it over. string consumes the body, so
                        // it cannot be read again.
                        LogUtils.e("accept: onsuccess="+string);
                        mView.onResult(type, string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("accept: error="+ApiCodeException.checkException(throwable));
                        // The int type is the one captured when the request was made, the same for
                        // success and failure.
                        mView.onApiFail(type, ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }
}
