/*
 * Sends a log-out request with no body through ApiService.loginout, obtained from
 * HttpServiceManager.create. The reply text or the checkException result goes to the view with the
 * caller's int type. The subscription is kept in a CompositeDisposable, and destroy clears it so a
 * late reply no longer reaches the view.
 */
package com.altator.navigator.presenter;

import com.altator.navigator.contract.LoginOutContract;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;
import com.altator.navigator.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class LoginOutPresenter implements LoginOutContract.Presenter {
    private LoginOutContract.View mView;
    private final ApiService apiService;
    private final CompositeDisposable mDisposable;

    public LoginOutPresenter(LoginOutContract.View mView) {
        this.mView = mView;
        apiService = HttpServiceManager.create(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        mDisposable.clear();
    }

    @Override
    public void loginOut(final int type) {
        // Each call starts an independent request. Calling twice sends two log-outs, and the view
        // gets two reports with the same type.
        Disposable disposable = apiService.loginout()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // string reads the entire body once and closes it. An IOException here is
                        // handed by RxJava to the error consumer below.
                        String string = responseBody.string();
                        LogUtils.e("accept: onsuccess=" + string);
                        mView.onResult(type, string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("accept: error=" + ApiCodeException.checkException(throwable));
                        mView.onApiFail(type, ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }
}
