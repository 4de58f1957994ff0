/*
 * Runs one remote call per post() on a background thread and delivers its outcome to a Result
 * callback on the main thread. post() picks the client method on the shared
 * MyApplication.netWorkRequest by matching the interface name against InterfaceName, then casts
 * the payload object to the request type that case expects. The outcome can be a value, a null, a
 * returned SocketTimeoutException or ConnectException, or a thrown exception. It becomes either a
 * reply passed to onResult or a JsonRpcException passed to onApiFail, and both are tagged with the
 * interface name. Subscriptions are kept in a CompositeDisposable, and destroy() clears and nulls
 * it so that late replies are dropped.
 */
package com.altator.navigator.java_json_rpc;

import com.google.gson.JsonObject;
import com.altator.navigator.application.MyApplication;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.gson.AppUserUpdateMobile;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.model.Result;
import com.altator.navigator.java_json_rpc.model.UserBean;
import com.altator.navigator.java_json_rpc.postmodel.AddAddress;
import com.altator.navigator.java_json_rpc.postmodel.AddSos;
import com.altator.navigator.java_json_rpc.postmodel.AddThird;
import com.altator.navigator.java_json_rpc.postmodel.AppDataUp;
import com.altator.navigator.java_json_rpc.postmodel.AppDataUpInfo;
import com.altator.navigator.java_json_rpc.postmodel.AppUserDeleteDevices;
import com.altator.navigator.java_json_rpc.postmodel.DelAddress;
import com.altator.navigator.java_json_rpc.postmodel.DelSos;
import com.altator.navigator.java_json_rpc.postmodel.DelThird;
import com.altator.navigator.java_json_rpc.postmodel.DriverBindDevice;
import com.altator.navigator.java_json_rpc.postmodel.Login;
import com.altator.navigator.java_json_rpc.postmodel.RegisterDevice;
import com.altator.navigator.java_json_rpc.postmodel.SendUpdateMobileCode;
import com.altator.navigator.java_json_rpc.postmodel.ThirdLogin;
import com.altator.navigator.java_json_rpc.postmodel.ThirdSignSendCode;
import com.altator.navigator.java_json_rpc.postmodel.ThirdSignin;
import com.altator.navigator.java_json_rpc.postmodel.TripInfo;
import com.altator.navigator.java_json_rpc.postmodel.TripList;
import com.altator.navigator.java_json_rpc.postmodel.UpdateAddress;
import com.altator.navigator.java_json_rpc.postmodel.UpdateSos;
import com.altator.navigator.java_json_rpc.postmodel.UpdateUser;
import com.altator.navigator.java_json_rpc.postmodel.UserAccidentReport;
import com.altator.navigator.java_json_rpc.postmodel.UserBindDevice;
import com.altator.navigator.java_json_rpc.postmodel.UserFeedBack;
import com.altator.navigator.java_json_rpc.postmodel.UserSendSos;
import com.altator.navigator.java_json_rpc.postmodel.VehicleValidation;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.NetWorkUtils;
import com.altator.navigator.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 描述:请求网络的类
 */
public class NetWorkRequest {
    /**
     * Receives every outcome: onResult for replies and onApiFail for errors. Both carry the
     * interface name, so one Result can serve several kinds of request.
     */
    private Result result;
    /**
     * Tracks live subscriptions. destroy() sets it to null, and every emission point below checks
     * it, so null here means the owner is torn down and no callback should run.
     */
    private CompositeDisposable mDisposable;

    /**
     * Each instance reports to a single Result. The composite is created only here and is never
     * recreated after destroy().
     */
    public NetWorkRequest(Result result) {
        this.result = result;
        mDisposable = new CompositeDisposable();
    }

    /**
     * interfaceName should be an InterfaceName constant, and object must be the payload type that
     * its case casts to: a String for the single-argument calls and a request object for the rest.
     * A wrong type fails the cast inside the try, is caught as a general exception and reaches
     * onApiFail as a -102 network error. The method returns at once, and the reply arrives later
     * on the main thread.
     */
    public void post(final String interfaceName, final Object object) {
        //如果没有网络连接喧嚣的请求
        if (!NetWorkUtils.getNetStatus(BaseActivity.baseActivity)) {
            // With no connection, no request is made and the Result gets no callback at all. The
            // loading dialog is hidden here because neither onResult nor onApiFail will run.
            ToastUtil.showToast(BaseActivity.baseActivity, "网络异常");
            BaseActivity.showLoaddingDialog(false,"");
        } else {
            // The body below runs on an io thread (see subscribeOn), so the blocking client calls
            // are kept off the main thread.
            Disposable disposable = Observable
                    .create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(ObservableEmitter<Object> e) throws Exception {
                            // data stays null for unmatched names and for the cases that discard
                            // the call's return value; a null is later turned into the reply 0.
                            Object data = null;
                            try {
                                // A switch on a String matches with equals. A null interfaceName
                                // throws NullPointerException here, and the general catch reports
                                // it as a -102 network error.
                                switch (interfaceName) {
                                    case InterfaceName.registerDevice:
                                       RegisterDevice registerDevice = (RegisterDevice) object;
                                       // The return value is not kept, so data stays null and the
                                       // caller receives 0 rather than any reply. The same holds
                                       // for every other case that does not assign data.
                                       MyApplication.netWorkRequest.registerDevice(registerDevice.getModel(),registerDevice.getImei(),null);
                                       break;

                                    //发送注册短信验证码
                                    case InterfaceName.sendRegisterCode:
                                        // The payload for this case is the String itself, not a
                                        // request object.
                                        MyApplication.netWorkRequest.sendRegisterCode((String)object,"SEND_CODE_SECRET_PLACEHOLDER",null);
                                        break;

                                    //发送修改手机真实短信验证码
                                    case InterfaceName.sendUpdateMobileCode:
                                        SendUpdateMobileCode sendUpdateMobileCode=(SendUpdateMobileCode)object;
                                        // Unlike sendRegisterCode, this call needs the user's
                                        // token as well as the mobile number.
                                        MyApplication.netWorkRequest.sendUpdateMobileCode(sendUpdateMobileCode.getToken(),sendUpdateMobileCode.getMobile(),"SEND_CODE_SECRET_PLACEHOLDER",null);
                                        break;

                                    //发送第三方注册短信验证码
                                    case InterfaceName.thirdSignSendCode:
                                        ThirdSignSendCode thirdSignSendCode=(ThirdSignSendCode)object;
                                        MyApplication.netWorkRequest.thirdSignSendCode(thirdSignSendCode.getOpenid(),thirdSignSendCode.getType(),thirdSignSendCode.getMobile(),"SEND_CODE_SECRET_PLACEHOLDER",null);
                                        break;

                                    //app用户短信验证码登录
                                    case InterfaceName.appUserRegisterMobile:
                                        Login login = (Login) object;
                                        // The login reply is kept in data and is passed on to
                                        // onResult.
                                        data = MyApplication.netWorkRequest.appUserRegisterMobile(login.getMobile(), login.getCode(), login.getImei(), null);
                                        break;
                                    //第三方登陆
                                    case InterfaceName.thirdLogin:
                                        ThirdLogin thirdLogin = (ThirdLogin) object;
                                        data = MyApplication.netWorkRequest.thirdLogin(thirdLogin.getOpenid(), thirdLogin.getType(), thirdLogin.getImei(), null);
                                        break;
                                    //第三方登陆
                                    case InterfaceName.thirdSignin:
                                        ThirdSignin thirdSignin = (ThirdSignin) object;
                                        // Nine arguments are read, in this order, from the
                                        // ThirdSignin object. The label's value is v20thirdSignin,
                                        // not the field name.
                                        data = MyApplication.netWorkRequest.thirdSignin(thirdSignin.getOpenid(), thirdSignin.getType(), thirdSignin.getName(), thirdSignin.getAvater(),
                                                thirdSignin.getSex(), thirdSignin.getPhone(), thirdSignin.getCode(), thirdSignin.getModel(), null);
                                        break;
                                    //appUser信息
                                    case InterfaceName.getAppUser:
                                        data = MyApplication.netWorkRequest.getAppUser((String) object, null);
                                        break;
                                    //更新用户信息
                                    case InterfaceName.updateUser:
                                        UpdateUser updateUser = (UpdateUser) object;
                                        LogUtils.e(updateUser.toString());
                                        data = MyApplication.netWorkRequest.updateUser(updateUser.getToken(),
                                                new UserBean(updateUser.getNickname(), updateUser.getSex(), updateUser.getAvatar(), updateUser.getBirth()),
                                                null);
                                        break;
                                    //添加用户紧急联系人
                                    case InterfaceName.addSos:
                                        AddSos addSos = (AddSos) object;
                                        data = MyApplication.netWorkRequest.addSos(addSos.getToken(), addSos.getName(), addSos.getPhone(), null);
                                        break;
                                    //删除用户紧急联系人
                                    case InterfaceName.delSos:
                                        DelSos delSos = (DelSos) object;
                                        data = MyApplication.netWorkRequest.delSos(delSos.getToken(), delSos.getPhone(), null);
                                        break;
                                    //获取用户紧急联系人
                                    case InterfaceName.getSos:
                                        data = MyApplication.netWorkRequest.getSos((String) object, null);
                                        break;
                                    //修改用户紧急联系人
                                    case InterfaceName.updateSos:
                                        UpdateSos updateSos = (UpdateSos) object;
                                        // The existing contact is identified by its old phone
                                        // number and is replaced with the new name and phone.
                                        data = MyApplication.netWorkRequest.updateSos(updateSos.getToken(), updateSos.getOld_phone(), updateSos.getNew_name(), updateSos.getNew_phone(), null);
                                        break;
                                    //loginOut
                                    case InterfaceName.loginOut:
                                        // The token is passed as a plain String. The reply is
                                        // dropped, so a finished logout reaches onResult as 0.
                                        MyApplication.netWorkRequest.loginOut((String) object, null);
                                        break;
                                    //获取常用地址信息
                                    case InterfaceName.getAddress:
                                        data = MyApplication.netWorkRequest.getAddress((String) object, null);
                                        break;
                                    //添加常用地址信息
                                    case InterfaceName.addAddress:
                                        AddAddress addAddress = (AddAddress) object;
                                        LogUtils.e(addAddress.toString());
                                        data = MyApplication.netWorkRequest.addAddress(addAddress.getToken(), addAddress.getAddress_object(), null);
                                        break;
                                    //更新常用地址信息
                                    case InterfaceName.updateAddress:
                                        UpdateAddress updateAddress = (UpdateAddress) object;
                                        // The index selects which saved address to replace;
                                        // delAddress below also takes an index.
                                        data = MyApplication.netWorkRequest.updateAddress(updateAddress.getToken(), updateAddress.getIndex(), updateAddress.getAddress_object(), null);
                                        break;
                                    //删除常用地址信息
                                    case InterfaceName.delAddress:
                                        DelAddress delAddress = (DelAddress) object;
                                        data = MyApplication.netWorkRequest.delAddress(delAddress.getToken(), delAddress.getIndex(), null);
                                        break;
                                    //删除出行常用地址信息
                                    case InterfaceName.delUsedAddress:
                                        data = MyApplication.netWorkRequest.delUsedAddress((String) object, null);
                                        break;
                                    //第三方登陆获取第三方平台接口
                                    case InterfaceName.getThirdList:
                                        data = MyApplication.netWorkRequest.getThirdList((String) object, null);
                                        break;
                                    //第三方删除接口
                                    case InterfaceName.delThird:
                                        DelThird delThird = (DelThird) object;
                                        MyApplication.netWorkRequest.delThird(delThird.getToken(), delThird.getType(), null);
                                        break;
                                    //第三方绑定接口
                                    case InterfaceName.addThird:
                                        AddThird addThird = (AddThird) object;
                                        MyApplication.netWorkRequest.addThird(addThird.getToken(), addThird.getOpenid(), addThird.getType(), null);
                                        break;
                                    //修改手机号接口
                                    case InterfaceName.appUserUpdateMobile:
                                        AppUserUpdateMobile appUserUpdateMobile = (AppUserUpdateMobile) object;
                                        MyApplication.netWorkRequest.appUserUpdateMobile(appUserUpdateMobile.getToken(),appUserUpdateMobile.getMobile(), appUserUpdateMobile.getCode(), null);
                                        break;
                                    //获取车牌限行接口
                                    case InterfaceName.getCarNoLimit:
                                        data = MyApplication.netWorkRequest.getCarNoLimit((String) object, null);
                                        // If getCarNoLimit returns null, this toString throws
                                        // NullPointerException and the outer catch reports a -102
                                        // network error instead of the reply 0. The logging in the
                                        // AppUserDeleteDevices and getAppUserDevices cases behaves
                                        // the same way.
                                        LogUtils.e(data.toString() + "----");
                                        break;
                                    //v20发送sos
                                    case InterfaceName.v20userSendSos:
                                        UserSendSos userSendSos = (UserSendSos) object;
                                        data = MyApplication.netWorkRequest.v20userSendSos(userSendSos.getToken(), userSendSos.getLng(), userSendSos.getLat(), userSendSos.getEvent(), userSendSos.getTriggertype(), null);
                                        break;

                                    //事故上报接口
                                    case InterfaceName.userAccidentReport:
                                        UserAccidentReport userAccidentReport = (UserAccidentReport) object;
                                        LogUtils.e(userAccidentReport.toString());
                                        // Only the report object is sent, with no separate token,
                                        // and the reply is not kept.
                                        MyApplication.netWorkRequest.userAccidentReport(userAccidentReport.getReport_object(), null);
                                        break;

                                    //app用户绑定设备接口
                                    case InterfaceName.userBindDevice:
                                        UserBindDevice userBindDevice = (UserBindDevice) object;
                                        data = MyApplication.netWorkRequest.userBindDevice(userBindDevice.getToken(), userBindDevice.getDevice_object(), null);
                                        break;
                                    //app用户删除删除设备接口
                                    case InterfaceName.AppUserDeleteDevices:
                                        AppUserDeleteDevices appUserDeleteDevices = (AppUserDeleteDevices) object;
                                        data = MyApplication.netWorkRequest.AppUserDeleteDevices(appUserDeleteDevices.getToken(), appUserDeleteDevices.getSerial_number(), null);
                                        LogUtils.e(data.toString());
                                        break;
                                    //appUserDevices获取设备信息列表
                                    case InterfaceName.getAppUserDevices:
                                        data = MyApplication.netWorkRequest.getAppUserDevices((String) object, null);
                                        LogUtils.e(data.toString());
                                        break;
                                    //意见反馈
                                    case InterfaceName.appFeedBack:
                                        UserFeedBack userFeedBack = (UserFeedBack) object;
                                        data = MyApplication.netWorkRequest.appFeedBack(userFeedBack.getBack_obj(), null);
                                        break;
                                    //行程列表查询
                                    case InterfaceName.tripList:
                                        TripList tripList = (TripList) object;
                                        LogUtils.e(tripList.toString());
                                        // The filter object comes first, then the token, then the
                                        // page and pageSize used for paging.
                                        data = MyApplication.netWorkRequest.tripList(tripList.getTrip_object(), tripList.getToken(), tripList.getPage(), tripList.getPageSize(), null);
                                        break;
                                    //行程详情请求
                                    case InterfaceName.tripInfo:
                                        TripInfo tripInfo = (TripInfo) object;
                                        data = MyApplication.netWorkRequest.tripInfo(tripInfo.getToken(), tripInfo.getTrip(), null);
                                        break;
                                    //绑定设备前验证
                                    case InterfaceName.bindDeviceValidation:
                                        VehicleValidation vehicleValidation = (VehicleValidation) object;
                                        data = MyApplication.netWorkRequest.bindDeviceValidation(vehicleValidation.getToken(), vehicleValidation.getSerial_number(), null);
                                        break;
                                    //驾驶员添加车辆设备
                                    case InterfaceName.driverBindDevice:
                                        DriverBindDevice driverBindDevice = (DriverBindDevice) object;
                                        data = MyApplication.netWorkRequest.driverBindDevice(driverBindDevice.getToken(), driverBindDevice.getSerial_number(), null);
                                        break;
                                    //报警信息列表
                                    case InterfaceName.appDataUp:
                                        AppDataUp appDataUp = (AppDataUp) object;
                                        // The argument order differs from tripList here: page and
                                        // pageSize come before the token.
                                        data = MyApplication.netWorkRequest.appDataUp(appDataUp.getPage(), appDataUp.getPageSize(), appDataUp.getToken(), null);
                                        break;
                                    //预警通知详情
                                    case InterfaceName.appDataUpInfo:
                                        AppDataUpInfo appDataUpInfo = (AppDataUpInfo) object;
                                        data = MyApplication.netWorkRequest.appDataUpInfo(appDataUpInfo.getToken(), appDataUpInfo.getWarnId(), null);
                                        break;

                                }
                                // Unknown names, and calls whose result is not kept, end up here.
                                // data becomes Integer 0, so onResult still receives a callback
                                // carrying 0.
                                if (data == null) {
                                    data = 0;
                                    if (mDisposable != null) {
                                        e.onNext(data);//如果为空话，就不报错
                                    }
                                } else {
                                    // The client may return an exception object instead of
                                    // throwing one. The class is compared with ==, so only these
                                    // two exact classes are recognised, not their subclasses.
                                    try {
                                        //如果是异常的话，我要去判断它是否是超时异常；不是异常的返回值在强转时抛出，走正常返回
                                        Class<?> cs = ((Exception) data).getClass();
                                        //获取发生的实体类判断，如果是网络超时的问题
                                        if (cs == SocketTimeoutException.class) {
                                            LogUtils.e("SocketTimeoutException超时异常1");
                                            JsonObject jsonObject = new JsonObject();
                                            // Code -101 marks a timeout and -102 a connection
                                            // failure. onApiFail receives either one inside the
                                            // JsonObject that is given to the JsonRpcException.
                                            jsonObject.addProperty("code", -101);
                                            jsonObject.addProperty("message", "网络连接超时");
                                            if (mDisposable != null) {
                                                e.onError(new JsonRpcException("网络连接超时", jsonObject));
                                            }
                                        }
                                        //如果是网络连接异常的话
                                        else if (cs == ConnectException.class) {
                                            LogUtils.e("ConnectException连接异常1");
                                            JsonObject jsonObject = new JsonObject();
                                            jsonObject.addProperty("code", -102);
                                            jsonObject.addProperty("message", "网络异常");
                                            if (mDisposable != null) {
                                                e.onError(new JsonRpcException("网络异常", jsonObject));
                                            }
                                        }
                                    } catch (Exception exception) {
                                        if (mDisposable != null) {
                                            e.onNext(data);//正常的返回值，就没有异常
                                        }
                                    }
                                }
                            } catch (JsonRpcException jse) {
                                if (mDisposable != null) {
                                    e.onError(jse);
                                }
                            } catch (Exception httpException) {
                                // This code runs on the io thread. Any failure from hiding the
                                // dialog or showing the toast is swallowed, so the error is still
                                // reported to onApiFail.
                                try {
                                    BaseActivity.showLoaddingDialog(false,"");
                                    ToastUtil.showToast(BaseActivity.baseActivity, "网络异常");
                                } catch (Exception exception) {
                                }
                                String errorStr = httpException.toString();
                                LogUtils.e(errorStr + "异常-------");
                                // toString gives the class name followed by the message, and
                                // indexOf searches the whole text, so a name also counts when it
                                // only appears inside the message. For example, text containing
                                // java.net.SocketTimeoutException gives index1 >= 0 and a -101
                                // error. If both names appear, the timeout is checked first and
                                // wins.
                                int index1 = errorStr.indexOf(SocketTimeoutException.class.getName());
                                int index2 = errorStr.indexOf(ConnectException.class.getName());
                                if (index1 != -1) {
                                    LogUtils.e("SocketTimeoutException超时异常2");
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("code", -101);
                                    jsonObject.addProperty("message", "网络连接超时");
                                    // Returning here when the owner is torn down also skips the
                                    // log call at the end of this catch.
                                    if (mDisposable == null) {
                                        return;
                                    }
                                    e.onError(new JsonRpcException("网络连接超时", jsonObject));
                                } else if (index2 != -1) {
                                    LogUtils.e("ConnectException连接异常2");
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("code", -102);
                                    jsonObject.addProperty("message", "网络异常");
                                    if (mDisposable == null) {
                                        return;
                                    }
                                    e.onError(new JsonRpcException("网络异常", jsonObject));
                                } else {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("code", -102);
                                    jsonObject.addProperty("message", "网络异常");
                                    if (mDisposable == null) {
                                        return;
                                    }
                                    e.onError(new JsonRpcException("网络异常", jsonObject));
                                }
                                LogUtils.e(errorStr + "接口异常了");
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) {
                            // object is the client's reply, or Integer 0 when the call returned
                            // null or its result was not kept.
                            result.onResult(interfaceName, object);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The cast holds for the errors this method emits, since each onError
                            // call above passes a JsonRpcException.
                            result.onApiFail(interfaceName, (JsonRpcException) throwable);
                        }
                    });
            // The subscription is tracked only while the composite exists, so that destroy() can
            // dispose it. After destroy() it is not tracked, and the mDisposable checks inside the
            // body suppress its callbacks instead.
            try{
                if (mDisposable != null) {
                    mDisposable.add(disposable);
                }
            }catch (Exception e){
            }
        }
    }

    /**
     * clear() disposes every tracked subscription, so pending replies are dropped. Nulling the
     * field then makes any running subscribe body skip emission. After this, post() still runs
     * requests but never delivers a result or an error.
     */
    public void destroy() {
        mDisposable.clear();
        mDisposable = null;
    }
}
