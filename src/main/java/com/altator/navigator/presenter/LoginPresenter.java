/*
 * Wraps the login-related requests: SMS codes, log-in by code or password, aliLogin with a
 * ZfbModel, phone binding, rebinding and unbinding, the device list and an Ali sign string. Each
 * request method sends one ApiService call from HttpServiceManager.create through
 * RxHelper.rxSchedulerHelper. It reports the raw reply text to onResult, or the checkException
 * result to onApiFail, with a type read from the request model or given as an int. The
 * LoginActivity helpers either convert netentity models into the contract's types or send their
 * own request. destroy clears the shared CompositeDisposable that holds the subscriptions.
 */
package com.altator.navigator.presenter;

import com.altator.navigator.contract.LoginContract;
import com.altator.navigator.login.model.BindPhone;
import com.altator.navigator.login.model.GetSMSBindPhone;
import com.altator.navigator.login.model.Login;
import com.altator.navigator.login.model.UnBinds;
import com.altator.navigator.login.model.ZfbModel;
import com.altator.navigator.model.entity.netentity.GetSMSRegister;
import com.altator.navigator.model.entity.netentity.LoginInfo;
import com.altator.navigator.model.entity.netentity.SMSInfo;
import com.altator.navigator.network.ApiCodeException;
import com.altator.navigator.network.ApiService;
import com.altator.navigator.network.HttpServiceManager;
import com.altator.navigator.network.RxHelper;
import com.altator.navigator.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class LoginPresenter implements LoginContract.Presenter {
    private final LoginContract.View mView;
    private final ApiService apiService;
    /**
     * A single container collects the subscriptions of every request method, so one destroy
     * cancels whatever is pending across all of them.
     */
    private final CompositeDisposable mDisposable;

    public LoginPresenter(LoginContract.View mView) {
        this.mView = mView;
        apiService = HttpServiceManager.create(ApiService.class);
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getSMS(final SMSInfo smsInfo) {
        // Sends the SMSInfo as given; getType is read only when the reply or failure arrives.
        Disposable disposable = apiService.getSMSLogin(smsInfo)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        // Nothing is logged on this path, so SMS replies leave no LogUtils trace.
                        mView.onResult(smsInfo.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(smsInfo.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * LoginActivity's form of getSMS: the same log-in code request.
     */
    public void getSMS(GetSMSRegister getSMSRegister) {
        // Only phone and type are carried over into the SMSInfo. Both getSMS overloads therefore
        // share one request and one reporting path.
        getSMS(new SMSInfo(getSMSRegister.getPhone(), getSMSRegister.getType()));
    }

    /**
     * LoginActivity's log-in by SMS code: the same request as login(LoginInfo).
     */
    public void loginBySMS(com.altator.navigator.model.entity.netentity.Login login) {
        // The full class name is needed because the imported Login is the login.model class taken
        // by login(Login). Whatever getPassword holds becomes LoginInfo's second argument.
        login(new LoginInfo(login.getPhone(), login.getPassword(), login.getType()));
    }

    /**
     * LoginActivity's log-in by password.
     */
    public void loginByPwd(final com.altator.navigator.model.entity.netentity.Login login) {
        // Unlike loginBySMS, the netentity Login is sent to loginByPwd without conversion, and
        // both consumers take their type from that same object.
        Disposable disposable = apiService.loginByPwd(login)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(login.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(login.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getMyDevice(final int type) {
        // Takes no request body. The int type is captured at call time rather than read from a
        // model.
        Disposable disposable = apiService.getMyDevice()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        LogUtils.e("accept: onsuccess=" + string);
                        mView.onResult(type, string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("accept: error=" + ApiCodeException.checkException(throwable));
                        mView.onApiFail(type, ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void login(final LoginInfo loginInfo) {
        // This is also where loginBySMS ends up, so replies to both paths arrive with the
        // LoginInfo's type.
        Disposable disposable = apiService.login(loginInfo)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(loginInfo.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(loginInfo.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void login(final Login login) {
        // This overload takes the login.model Login, whose tag comes from getTypes, not getType.
        // BindPhone, GetSMSBindPhone and UnBinds also use getTypes, while ZfbModel uses getType.
        Disposable disposable = apiService.login(login)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(login.getTypes(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(login.getTypes(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void bindPhone(final BindPhone bindPhone) {
        // bindPhone and replaceBind take the same BindPhone model, call different endpoints and
        // both report with its getTypes. The view can tell them apart only if the types differ
        // between the two calls.
        Disposable disposable = apiService.bindPhone(bindPhone)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(bindPhone.getTypes(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(bindPhone.getTypes(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getSMSBindPhone(final GetSMSBindPhone getSMSBindPhone) {
        // Requests the SMS code for binding. The same getTypes value tags both the success and the
        // failure report.
        Disposable disposable = apiService.getSMSBindPhone(getSMSBindPhone)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(getSMSBindPhone.getTypes(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(getSMSBindPhone.getTypes(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void replaceBind(final BindPhone bindPhone) {
        // Sends the BindPhone unchanged to the replaceBind endpoint.
        Disposable disposable = apiService.replaceBind(bindPhone)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(bindPhone.getTypes(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(bindPhone.getTypes(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void unBind(final UnBinds unBind) {
        // As in bindPhone, the reported type comes from getTypes, read when the response arrives.
        Disposable disposable = apiService.unBind(unBind)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        mView.onResult(unBind.getTypes(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(unBind.getTypes(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getAliSign(final int type) {
        // Fetches a sign string with no request body. The reply text is handed over unparsed,
        // leaving its use to the view.
        Disposable disposable = apiService.getAliSign()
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
    public void aliLogin(final ZfbModel zfbModel) {
        Disposable disposable = apiService.aliLogin(zfbModel)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        // ZfbModel supplies its tag through getType rather than getTypes.
                        mView.onResult(zfbModel.getType(), string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onApiFail(zfbModel.getType(), ApiCodeException.checkException(throwable));
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void destroy() {
        // Cancels every pending login, bind, SMS and sign request together because they share one
        // CompositeDisposable. The presenter stays usable for new calls.
        mDisposable.clear();
    }
}
