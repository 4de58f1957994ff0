/*
 * Keeps one PostGpsPresenter for the service's life and turns each PostGpsInfo given to its binder
 * into an IsPostGps report. The server's answer or failure is only logged. The presenter exists
 * from onCreate, before any client can bind, until onDestroy.
 */
package com.altator.navigator.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.altator.navigator.contract.PostGpsContract;
import com.altator.navigator.model.entity.PostGpsInfo;
import com.altator.navigator.model.entity.netentity.IsPostGps;
import com.altator.navigator.presenter.PostGpsPresenter;
import com.altator.navigator.utils.LogUtils;

/**
 * Sends the fixes FirstActivity hands to its binder to the REST server's GPS report
 * (PostGpsPresenter).
 */
public class MyService extends Service implements PostGpsContract.View {
    private PostGpsPresenter postGpsPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        postGpsPresenter = new PostGpsPresenter(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new GpsBinder, but as an inner class every one uses this service's
        // single presenter.
        return new GpsBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops reports still in flight so none calls back into the stopped service.
        postGpsPresenter.destroy();
    }

    @Override
    public void onResult(int type, String resultStr) {
        LogUtils.e(resultStr + "=postGps");
    }

    @Override
    public void onApiFail(int type, String failStr) {
        LogUtils.e(failStr + "=postGps");
    }

    private class GpsBinder extends Binder implements IMyBinder {
        @Override
        public void postGps(PostGpsInfo info) {
            // Copies info field by field; the argument order has to match IsPostGps's constructor,
            // or values land in the wrong fields.
            postGpsPresenter.postGps(new IsPostGps(info.getType(), info.getPlt(), info.getDev(), info.getLat(), info.getLng(),
                    info.getDir(), info.getSpeed(), info.getUid(), info.getCid(), info.getCtm(), info.getStm(),
                    info.getAltitude()));
        }
    }
}
