package com.altator.navigator.presenter;

import com.altator.navigator.contract.SendSMSContract;
import com.altator.navigator.model.entity.Sos;
import com.altator.navigator.model.entity.netentity.ChangePhone;
import com.altator.navigator.model.entity.netentity.SendSMS;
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
 * Presenter for the SOS message, the SOS contacts and the change of phone's SMS code. Each answer
 * reports under the caller's type.
 */
public class SendSMSPresenter implements SendSMSContract.Presenter {
    private final SendSMSContract.View mView;
    private final ApiService apiService;
    private final CompositeDisposable mDisposable;

    public SendSMSPresenter(SendSMSContract.View mView) {
        this.mView = mView;
        apiService = HttpServiceManager.create(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        mDisposable.clear();
    }

    /**
     * The first argument is the caller's tag, the second the user's id.
     */
    @Override
    public void getUserSoS(int type, String userId) {
        request(type, apiService.getUserSoS(userId));
    }

    @Override
    public void sendSMS(SendSMS sendSMS) {
        request(sendSMS.getType(), apiService.sendSMS(sendSMS));
    }

    @Override
    public void sendSMS(ChangePhone changePhone) {
        request(changePhone.getType(), apiService.getSmsCodeChangePhone(changePhone));
    }

    /**
     * The first argument is the caller's tag, the last the user's id.
     */
    @Override
    public void setUserSoS(int type, Sos sos, String userId) {
        request(type, apiService.setUserSoS(userId, sos));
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
