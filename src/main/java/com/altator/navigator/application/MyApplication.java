package com.altator.navigator.application;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.altator.navigator.R;
import com.altator.navigator.java_json_rpc.client.JsonRpcHttpClient;
import com.altator.navigator.java_json_rpc.handler.NetWork;
import com.altator.navigator.java_json_rpc.handler.TestHandlerImp;
import com.altator.navigator.service.SocketMessageCallBack;
import com.altator.navigator.service808.SocketService;

/**
 * The application: holds the state that screens and services share.
 */
public class MyApplication extends Application {
    public static Context context;
    /** City of the last located position; searches are limited to it. */
    public static String cityName = "";
    /** 1 while the current road is fenced (its road class), else 0. */
    public static int isFence = 0;
    /** True when the SOS countdown ran out and the help message goes out by itself. */
    public static boolean isAutoSend = false;
    /** When true, FirstActivity sends each fix over REST through MyService. */
    public static boolean isDebug = false;
    /** The JSON-RPC client of the remote NetWork interface. */
    public static NetWork netWorkRequest;
    /** The link to service808/SocketService, which keeps the JT/T 808 platform connected. */
    public static MySocketConnection mySocketConnection;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The server's address is a setting: the system property, else the rpc_url resource.
        netWorkRequest = JsonRpcHttpClient.create(System.getProperty("navigator.rpc.url", getString(R.string.rpc_url)),
                new TestHandlerImp());
    }

    /** Binds SocketService, which connects to the 808 platform and keeps the link up. */
    public static void startSocketService() {
        if (mySocketConnection == null) {
            mySocketConnection = new MySocketConnection();
            context.bindService(new Intent(context, SocketService.class), mySocketConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /** Unbinds SocketService; with no other client it is destroyed and drops the link. */
    public static void stop() {
        if (mySocketConnection != null) {
            context.unbindService(mySocketConnection);
            mySocketConnection = null;
        }
    }

    public static class MySocketConnection implements ServiceConnection {
        public SocketService socketService;
        private SocketMessageCallBack callBack;
        private int activity = 1;

        /** Kept until the service is bound, then handed on. */
        public void setSocketMessageCallBack(SocketMessageCallBack callBack, int activity) {
            this.callBack = callBack;
            this.activity = activity;
            if (socketService != null) {
                socketService.setSocketMessageCallBack(callBack, activity);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (!(service instanceof SocketService.MyBinder)) {
                return;
            }
            socketService = ((SocketService.MyBinder) service).getService();
            if (callBack != null) {
                socketService.setSocketMessageCallBack(callBack, activity);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            socketService = null;
        }
    }
}
