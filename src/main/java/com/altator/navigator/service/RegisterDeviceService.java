/*
 * A started, unbound service that registers the device with the JSON-RPC backend: onCreate posts
 * registerDevice with platform "android" and the IMEI, then waits for the Result callback. A
 * result code of 0 is saved in Share as registered. Any result ends the request and stops the
 * service, while an API failure posts the same request again.
 */
package com.altator.navigator.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.java_json_rpc.NetWorkRequest;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.model.Result;
import com.altator.navigator.java_json_rpc.postmodel.RegisterDevice;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.Utils;

public class RegisterDeviceService extends Service implements Result{

    public NetWorkRequest netWorkRequest;

    public RegisterDeviceService() {
        // The service is the request's own Result listener, so replies come back to onResult and
        // onApiFail.
        netWorkRequest = new NetWorkRequest(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind, so the service only runs when it is started.
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        netWorkRequest.post("registerDevice",new RegisterDevice("android",Utils.getIMEI(BaseActivity.baseActivity)));
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        LogUtils.e(interfaceName+"=interfaceName");
        LogUtils.e(result+"=result");
        // The result is unboxed as an int, so a result of any other type throws ClassCastException
        // here.
        int code  = (int)result;
        if (code == 0)
            Share.getInstance(RegisterDeviceService.this).putRegisterDevice(true);
        netWorkRequest.destroy();
        stopSelf();
    }


    @Override
    public void onApiFail(String interfaceName, JsonRpcException msg) {
        LogUtils.e(interfaceName+"=interfaceName");
        LogUtils.e(msg.getMessage()+"=getMessage");
        LogUtils.e(msg.getCode()+"=getCode");

        // Retries at once with an identical request, so the service stays alive until some result
        // arrives.
        netWorkRequest.post("registerDevice",new RegisterDevice("android",Utils.getIMEI(BaseActivity.baseActivity)));

    }
}
