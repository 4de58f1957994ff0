/*
 * Shows the privacy agreement layout with a fixed title and a back button that closes the screen,
 * and reports the screen's resume and pause to the Umeng analytics agent. Of the network
 * callbacks, onResult hands only "v20userSendSos" to the base class and onApiFail forwards only
 * the listed session error codes.
 */
package com.altator.navigator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.umeng.analytics.MobclickAgent;

/**
 * 隐私协议
 */

public class PrivacyActivity extends BaseActivity {
    private ImageView mImageViewBack;
    private TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvTitle.setText(getResources().getString(R.string.privacy));
        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics session covers exactly the time the screen is in
        // the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName) {
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        switch (code) {
            // Any other error code is ignored on this screen.
            case -102:
            case -101:
            case -1:
            case 30105:
            case 30106:
                //账号在别处登录或者token过期
                super.onApiFail(interfaceName, jsonRpcException);
                break;
        }
    }
}
