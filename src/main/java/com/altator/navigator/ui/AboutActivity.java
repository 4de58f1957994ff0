/*
 * Shows the app's version name with a back button, and links to the terms, privacy and Kotlin
 * screens. Tapping the version label starts a download through a bound service. The first tap
 * binds DownApkServer, and the connection callback then downloads the stored url through the
 * binder. Later taps call the binder directly. The url and binder fields are shared between start
 * and the connection callback, and onDestroy unbinds only if start created a connection. Resume
 * and pause are also reported to the MobclickAgent analytics library.
 */
package com.altator.navigator.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.down.DownApkServer;
import com.altator.navigator.down.MyDownBinder;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.kotlin.MyKtAct;
import com.altator.navigator.utils.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The version label is also clickable, and onClick turns a tap on it into a download.
     */
    private TextView mTvVersion;
    private TextView mTvTitle;
    private ImageView mImageViewBack;

    /**
     * Non-null once start has requested the bind and never reset afterwards, so start binds the
     * service at most once per activity instance.
     */
    private Intent intent;
    private MyConnection myConnection;
    /**
     * Stays null until onServiceConnected assigns it, and onServiceDisconnected does not clear it.
     */
    private MyDownBinder iMyBinder;
    /**
     * Holds the latest url passed to start. If a second tap comes before the connection completes,
     * its url replaces the first one, and only that one is downloaded on connect.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mTvVersion = findViewById(R.id.mTvVersion);
        mTvTitle = findViewById(R.id.mTvTitle);
        mImageViewBack = findViewById(R.id.mImageViewBack);

        mImageViewBack.setOnClickListener(this);
        mTvVersion.setOnClickListener(this);

        String verName = Utils.getVerName(this);
        Utils.getVersionCode(this);

        mTvTitle.setText(getResources().getString(R.string.aboutOur));
        // For example, a version name of 1.2.0 is displayed as 版本：1.2.0.
        mTvVersion.setText("版本：" + verName);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mTvVersion:
                // The new version's address is a setting: the system property, else the resource.
                start(System.getProperty("navigator.update.url", getString(R.string.update_url)));
                break;
        }
    }

    /**
     * 服务条款
     */
    public void service(View view) {
        Intent intent = new Intent(this, TermsOfServiceActivity.class);
        // The terms screen opens only when Utils.startActivitySelfCheck accepts the intent;
        // otherwise the tap does nothing.
        if (Utils.startActivitySelfCheck(intent)) {
            startActivity(intent);
        }
    }

    /**
     * 隐私政策
     */
    public void privacy(View view) {

        Intent intent = new Intent(this, PrivacyActivity.class);
        if (Utils.startActivitySelfCheck(intent)) {
            startActivity(intent);
        }
    }

    /**
     * 评分
     */
    public void score(View view) {

    }

    /**
     * 下载
     */
    public void start(String url) {

        // The intent doubles as a bound-once flag: the first call binds the service, which
        // downloads url once bound, and later calls download through the binder.
        this.url = url;
        if (intent == null) {
            intent = new Intent(this, DownApkServer.class);
            //创建ServiceConnection
            myConnection = new MyConnection();
            //绑定服务
            bindService(intent, myConnection, BIND_AUTO_CREATE);
        } else if (iMyBinder != null) {
            // Before onServiceConnected, the url kept above is downloaded once the service connects.
            iMyBinder.download(url);
        }
    }

    //建立链接
    private class MyConnection implements ServiceConnection {

        //服务与activity成功绑定的时候回调的方法
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast relies on the service's binder being a MyDownBinder; any other binder type
            // throws ClassCastException here.
            iMyBinder = (MyDownBinder) iBinder;
            // Reads the url field at connect time, so it downloads whatever the most recent start
            // call stored rather than the url of the call that bound.
            iMyBinder.download(url);
        }

        //服务与activity之间断开链接的时候回调的方法
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    /**
     * 销毁时，解绑服务
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myConnection exists only after start has bound the service. The check skips unbinding
        // for a screen whose version was never tapped, because unbindService throws
        // IllegalArgumentException for a connection that was never bound.
        if (myConnection != null) {
            unbindService(myConnection);
        }

    }

    /**
     * 接口 返回数据
     */
    @Override
    public void onResult(String method, Object o) {
        // Only v20userSendSos is passed on to the base implementation; results for any other
        // method name are ignored here.
        switch (method) {
            case "v20userSendSos":
                super.onResult(method, o);
                break;
        }
    }

    /**
     * 返回失败
     */
    @Override
    public void onApiFail(String method, JsonRpcException e) {
    }

    /**
     * 测试kt语法
     */
    public void kt(View view) {
        startActivity(new Intent(this, MyKtAct.class));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to MobclickAgent after the superclass call, paired with the matching
        // onPause report below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
