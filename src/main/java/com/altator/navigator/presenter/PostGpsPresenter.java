package com.altator.navigator.presenter;

import com.altator.navigator.contract.PostGpsContract;
import com.altator.navigator.model.entity.netentity.Authenticity;
import com.altator.navigator.model.entity.netentity.IsPostGps;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;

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
        mDisposable.clear();
    }

    @Override
    public void postGps(final IsPostGps isPostGps) {
        Disposable disposable = apiService.isPostGps(isPostGps)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(isPostGps.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(isPostGps.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void postAuthenticity(final Authenticity authenticity) {
        Disposable disposable = apiService.isAuthenticity(authenticity)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(authenticity.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(authenticity.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }
}
