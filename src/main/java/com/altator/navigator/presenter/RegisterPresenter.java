/*
 * Runs the two sign-up requests: fetching an SMS code and registering. Each call is sent through
 * ApiService with threading from RxHelper.rxSchedulerHelper. The raw response text goes to
 * onResult and a checked error goes to onApiFail, both tagged with the request's getType. Logging
 * goes through android.util.Log under TAG rather than LogUtils. Subscriptions share one
 * CompositeDisposable that destroy clears.
 */
package com.altator.navigator.presenter;

import android.util.Log;

import com.altator.navigator.contract.RegisterContract;
import com.altator.navigator.model.entity.netentity.GetSMSRegister;
import com.altator.navigator.model.entity.netentity.IsRegister;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class RegisterPresenter implements RegisterContract.Presenter {

    private final RegisterContract.View mView;
    private final CompositeDisposable mDisposable;
    private final ApiService apiService;
    /**
     * The tag given to Log.e for every success and error line here.
     */
    private static final String TAG="RegisterPresenter";

    public RegisterPresenter(RegisterContract.View view) {
        this.mView = view;
        apiService = HttpServiceManager.create(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getSMS(GetSMSRegister para) {
        // Uses the registration SMS endpoint. ForgetPresenter sends the same request type to a
        // different endpoint.
        Disposable disposable = apiService.getSMSRegister(para)
                .compose(RxHelper.<ResponseBody>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The body is read once into str, because a second string call on a
                        // consumed body cannot return the text again.
                        String str=responseBody.string();
                        Log.e(TAG, "accept: ="+str );
                        mView.onResult(para.getType(), str);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "accept: error="+ ApiCodeException.checkException(throwable) );
                        // The error is checked once for the log and again for the view, and tagged
                        // with the same type as a success would be.
                        mView.onApiFail(para.getType(),ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void register(IsRegister para) {
        // Submits registration itself, with the same success and failure handling as getSMS,
        // tagged with the IsRegister request's type.
        Disposable disposable = apiService.isRegister(para)
                .compose(RxHelper.<ResponseBody>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String str=responseBody.string();
                        Log.e(TAG, "accept: ="+str );
                        mView.onResult(para.getType(), str);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "accept: error="+ ApiCodeException.checkException(throwable) );
                        mView.onApiFail(para.getType(),ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void destroy() {
        // Clearing cancels every request still pending in either method. The container can still
        // take new subscriptions afterwards.
        mDisposable.clear();
    }
}
