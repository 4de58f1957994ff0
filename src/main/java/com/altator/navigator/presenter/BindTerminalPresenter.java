/*
 * Sends a BindTerminal model to ApiService.bindTerminal and hands the reply text, or the failure
 * as mapped by ApiCodeException.checkException, to the view. The service comes from
 * HttpServiceManager.create and the request passes through RxHelper.rxSchedulerHelper. Each
 * subscription is held in a CompositeDisposable that destroy empties, after which pending replies
 * no longer reach the view.
 */
package com.altator.navigator.presenter;

import com.altator.navigator.contract.BindTerminalContract;
import com.altator.navigator.model.entity.netentity.BindTerminal;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;
import com.altator.navigator.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class BindTerminalPresenter implements BindTerminalContract.Presenter {
    private BindTerminalContract.View mView;
    private final ApiService apiService;
    private final CompositeDisposable mDisposable;

    public BindTerminalPresenter(BindTerminalContract.View mView) {
        this.mView = mView;
        apiService = HttpServiceManager.create(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        // clear disposes every pending request, so neither consumer runs for it. Unlike dispose,
        // it leaves the container usable for later bindTerminal calls.
        mDisposable.clear();
    }

    @Override
    public void bindTerminal(final BindTerminal bindTerminal) {
        Disposable disposable = apiService.bindTerminal(bindTerminal)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // string reads the whole body and closes it, so the body can be read only
                        // once. An exception thrown here is passed by RxJava to the error consumer
                        // below.
                        String string = responseBody.string();
                        LogUtils.e("accept: onsuccess="+string);
                        // getType is read when the reply arrives, not when the request is sent.
                        mView.onResult(bindTerminal.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("accept: error="+ApiCodeException.checkException(throwable));
                        mView.onApiFail(bindTerminal.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }
}
