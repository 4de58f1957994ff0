/*
 * Looks up one journey by its id through the ApiService from HttpServiceManager.create2. The raw
 * reply text or the checkException failure goes back to the view, tagged with the caller's int
 * type. The request runs through RxHelper.rxSchedulerHelper, and its subscription joins a
 * CompositeDisposable that destroy clears.
 */
package com.altator.navigator.presenter;

import com.altator.navigator.contract.JourneyContract;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;
import com.altator.navigator.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * Presenter for journey lookup by journey id. The int type is fixed when the call is made and is
 * handed back with either the result or the failure.
 */
public class JourneyPresenter implements JourneyContract.Presenter {
    private static final String TAG = LoginPresenter.class.getSimpleName();
    private final JourneyContract.View mView;
    private final ApiService apiService;
    private final CompositeDisposable mDisposable;

    public JourneyPresenter(JourneyContract.View mView) {
        this.mView = mView;
        apiService = HttpServiceManager.create2(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getJourneyInfo(String journeyId, final int type) {
        // journeyId goes to the service unchanged. Several lookups may be in flight at once, each
        // keeping its own type.
        Disposable disposable = apiService.getJourneyInfo(journeyId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        LogUtils.e("accept: onsuccess="+string);
                        mView.onResult(type, string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The log shows the throwable's own text, while the view receives the
                        // checkException result.
                        LogUtils.e("accept: error="+throwable);
                        mView.onApiFail(type,ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }


    @Override
    public void destroy() {
        // Disposes every pending lookup so neither consumer runs afterward. The view reference is
        // kept, and new lookups may still be started.
        mDisposable.clear();
    }
}
