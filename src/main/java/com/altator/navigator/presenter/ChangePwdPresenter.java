/*
 * Sends a password change request and hands the raw response text back to the view, tagged with
 * the request's type. The ApiService is built once per presenter. Each call's subscription, with
 * threading supplied by RxHelper.rxSchedulerHelper, is added to a CompositeDisposable. destroy
 * clears that container, which stops any pending result or error from reaching the view
 * afterwards.
 */
package com.altator.navigator.presenter;

import com.altator.navigator.contract.ChangePwdContract;
import com.altator.navigator.model.entity.netentity.ChangePwd;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;
import com.altator.navigator.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class ChangePwdPresenter implements ChangePwdContract.Presenter {

    private ChangePwdContract.View mView;
    private final CompositeDisposable mDisposable;
    private final ApiService apiService;


    public ChangePwdPresenter(ChangePwdContract.View view) {
        this.mView = view;
        apiService = HttpServiceManager.create(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        // clear rather than dispose keeps the container usable, so changePwd can still be called
        // after destroy.
        mDisposable.clear();
    }


    @Override
    public void changePwd(ChangePwd changePwd) {
        Disposable disposable = apiService.changePwd(changePwd)
                .compose(RxHelper.<ResponseBody>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // string reads the whole body into memory and can be read only once, so
                        // the text is kept in str for both the log and the view.
                        String str=responseBody.string();
                        LogUtils.e("accept: onsuccess="+str);
                        mView.onResult(changePwd.getType(), str);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // checkException turns the Throwable into what onApiFail takes. It runs
                        // twice here, once for the log and once for the view.
                        LogUtils.e("accept: error=" + ApiCodeException.checkException(throwable));
                        mView.onApiFail(changePwd.getType(),ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }
}
