package com.altator.navigator.presenter;

import com.altator.navigator.contract.PostRoadContract;
import com.altator.navigator.model.entity.netentity.Driving;
import com.altator.navigator.model.entity.netentity.IsPostRoad;
import com.altator.navigator.model.entity.netentity.UserEvent;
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
    public void getAKeyToCount(String uid, String dev, int type) {
        request(type, uid != null && !uid.isEmpty() ? apiService.getUidAKeyToCounts(uid) : apiService.getDevAKeyToCounts(dev));
    }

    @Override
    public void postRoad(IsPostRoad isPostRoad) {
        request(isPostRoad.getType(), apiService.isPostRoad(isPostRoad));
    }

    @Override
    public void getAppWeekSummary(Driving driving) {
        request(driving.getType(), apiService.getAppWeekSummary(driving.getDev(), driving.getStm(), driving.getEtm()));
    }

    @Override
    public void userEvent(UserEvent userEvent) {
        request(userEvent.getType(), apiService.userEvent(userEvent));
    }

    /** Sends call; its body, or its failure, reaches the view under type. */
    private void request(final int type, Observable<ResponseBody> call) {
        Disposable disposable = call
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
}
