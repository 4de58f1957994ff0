/*
 * Handles the two password-recovery requests: asking for an SMS code and submitting the reset.
 * Both follow the same path: an ApiService call, threading from RxHelper.rxSchedulerHelper, and
 * then either the raw response text through onResult or a checked error through onApiFail. Either
 * way the result is tagged with the getType value of the request. Every subscription goes into one
 * CompositeDisposable, so destroy cancels whichever requests are still pending.
 */
package com.altator.navigator.presenter;

import com.altator.navigator.contract.ForgetContract;
import com.altator.navigator.model.entity.netentity.Forget;
import com.altator.navigator.model.entity.netentity.GetSMSRegister;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;
import com.altator.navigator.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class ForgetPresenter implements ForgetContract.Presenter {

    private ForgetContract.View mView;
    private final CompositeDisposable mDisposable;
    private final ApiService apiService;


    public ForgetPresenter( ForgetContract.View view) {
        this.mView = view;
        apiService = HttpServiceManager.create(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        // Disposes all pending subscriptions so neither callback reaches the view after teardown.
        // The container stays usable afterwards.
        mDisposable.clear();
    }

    @Override
    public void getSMS(GetSMSRegister para) {
        // Uses the forget-flow SMS endpoint, though the request type is the one RegisterPresenter
        // also sends.
        Disposable disposable = apiService.getSMSForget(para)
                .compose(RxHelper.<ResponseBody>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The body can be read only once, so its text is kept in str for the log
                        // and the view.
                        String str=responseBody.string();
                        LogUtils.e("accept: onsuccess="+str);
                        // The request's type goes back with the text, so a view with several
                        // pending calls can tell which one answered.
                        mView.onResult(para.getType(), str);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("accept: error=" + ApiCodeException.checkException(throwable));
                        // The exception is checked once for the log and again for the view.
                        mView.onApiFail(para.getType(),ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void forget(Forget para) {
        // Submits the reset itself. Success and failure are reported just as in getSMS, tagged
        // with the Forget request's type.
        Disposable disposable = apiService.isForget(para)
                .compose(RxHelper.<ResponseBody>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String str=responseBody.string();
                        LogUtils.e("accept: onsuccess="+str);
                        mView.onResult(para.getType(), str);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("accept: error=" + ApiCodeException.checkException(throwable));
                        mView.onApiFail(para.getType(),ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }
}
