/*
 * Sends a GPS fix or an authenticity answer through ApiService, then passes the response text back
 * to the view with the request's type. On failure it passes the message that ApiCodeException
 * builds instead. Both public calls go through request. request runs the call on RxHelper's
 * schedulers and keeps each subscription in one CompositeDisposable, so destroy can drop them all.
 */
package com.altator.navigator.presenter;

import com.altator.navigator.contract.PostGpsContract;
import com.altator.navigator.model.entity.netentity.Authenticity;
import com.altator.navigator.model.entity.netentity.IsPostGps;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * Presenter for GPS reports and the user's choice on a reported road event. Each answer reports
 * under the type of its request.
 */
public class PostGpsPresenter implements PostGpsContract.Presenter {
    private final PostGpsContract.View mView;
    private final ApiService apiService;
    private final CompositeDisposable mDisposable;

    public PostGpsPresenter(PostGpsContract.View mView) {
        this.mView = mView;
        apiService = HttpServiceManager.create(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        // clear disposes pending calls so no callback reaches a gone view, yet the container still
        // accepts requests made afterwards.
        mDisposable.clear();
    }

    @Override
    public void postGps(IsPostGps isPostGps) {
        request(isPostGps.getType(), apiService.isPostGps(isPostGps));
    }

    @Override
    public void postAuthenticity(Authenticity authenticity) {
        request(authenticity.getType(), apiService.isAuthenticity(authenticity));
    }

    /** Sends call; its body, or its failure, reaches the view under type. */
    private void request(final int type, Observable<ResponseBody> call) {
        Disposable disposable = call
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // string() reads the whole body into memory and can be called only once
                        // per body.
                        String string = responseBody.string();
                        mView.onResult(type, string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Read errors from string() above also end up here under the same type.
                        mView.onApiFail(type, ApiCodeException.checkException(throwable));
                    }
                });
        // Added so that destroy can cancel it.
        mDisposable.add(disposable);
    }
}
