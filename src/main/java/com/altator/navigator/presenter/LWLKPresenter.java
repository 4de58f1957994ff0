/*
 * Requests the LWLK message, which takes no arguments, from the ApiService built by
 * HttpServiceManager.create2. The reply text or the checkException result goes to the view with
 * the caller's int type. Subscriptions collect in a CompositeDisposable that destroy empties.
 */
package com.altator.navigator.presenter;

import com.altator.navigator.contract.LWLKContract;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;
import com.altator.navigator.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class LWLKPresenter implements LWLKContract.Presenter {
    private LWLKContract.View mView;
    private final ApiService apiService;
    private final CompositeDisposable mDisposable;

    public LWLKPresenter(LWLKContract.View mView) {
        this.mView = mView;
        apiService = HttpServiceManager.create2(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        // After clear, any reply still on its way is dropped instead of reaching the view.
        mDisposable.clear();
    }

    @Override
    public void getLWLKMessage(final int type) {
        Disposable disposable = apiService.getLWLKMessage()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The success path logs nothing, so only failures of this request leave a
                        // LogUtils trace. string consumes and closes the body.
                        String string = responseBody.string();
                        mView.onResult(type, string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("accept: error=" + ApiCodeException.checkException(throwable));
                        // type is the int captured at call time, the same value onResult would
                        // have received.
                        mView.onApiFail(type, ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }
}
