/*
 * Shows the terms-of-service page: sets the title, closes on the back arrow, and reports resume
 * and pause to MobclickAgent analytics.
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

public class TermsOfServiceActivity extends BaseActivity {


    private TextView mTvTitle;
    private ImageView mImageViewBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terms_of_service;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvTitle.setText(getResources().getString(R.string.service_tcp));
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
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        // Only "v20userSendSos" results are forwarded to BaseActivity; all other interface results
        // are ignored.
        switch (interfaceName) {
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        // The same five error codes handled in the other screens are the only ones forwarded; all
        // others are dropped silently.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(interfaceName, jsonRpcException);
        }
    }
}
