package com.altator.navigator.presenter;

import com.altator.navigator.contract.PostRoadContract;
import com.altator.navigator.model.entity.netentity.Driving;
import com.altator.navigator.model.entity.netentity.IsPostRoad;
import com.altator.navigator.model.entity.netentity.UserEvent;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * Presenter for road-event reports, their count, the week's trip summary and the user's trip events.
 * Each answer reports under the type of its request (the caller's int for the count).
 */
public class PostRoadPresenter implements PostRoadContract.Presenter {
    private final PostRoadContract.View mView;
    private final ApiService apiService;
    private final CompositeDisposable mDisposable;

    public PostRoadPresenter(PostRoadContract.View mView) {
        this.mView = mView;
        apiService = HttpServiceManager.create(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        mDisposable.clear();
    }

    /**
     * The count of a signed-in user's reports by uid, else the device's by dev.
     */
    @Override
    public void getAKeyToCount(final String uid, String dev, final int type) {
        Disposable disposable = (uid != null && !uid.isEmpty() ? apiService.getUidAKeyToCounts(uid) : apiService.getDevAKeyToCounts(dev))
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(type, string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(type, ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void postRoad(final IsPostRoad isPostRoad) {
        Disposable disposable = apiService.isPostRoad(isPostRoad)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(isPostRoad.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(isPostRoad.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getAppWeekSummary(final Driving driving) {
        Disposable disposable = apiService.getAppWeekSummary(driving.getDev(), driving.getStm(), driving.getEtm())
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(driving.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(driving.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void userEvent(final UserEvent userEvent) {
        Disposable disposable = apiService.userEvent(userEvent)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(userEvent.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(userEvent.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }
}
