/*
 * Shows the third-party profile from the intent extras and lets the user cancel or go on to phone
 * binding. Cancel reports false to the static loginListener and closes the screen. Confirm starts
 * BindPhoneActivity with the same extras and registers this screen as its listener. When that
 * screen reports success, this one passes true on and closes as well, so both screens finish after
 * one bind. Only "v20userSendSos" results reach the base class, and API failures are ignored.
 */
package com.altator.navigator.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.utils.LoadImageUtils;

public class LoginMessageActivity extends BaseActivity implements View.OnClickListener , LoginListener {

    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private ImageView mImHead;
    private TextView mTvNickName;
    private TextView mTvSex;
    private TextView mTvCancle;
    private TextView mTvConfirm;
    private String uid;
    private String gender;
    private String name;
    private String iconurl;
    private String loginType ;
    /**
     * Set through the static loginMessage before use. Cancel and a successful bind both call it
     * when set. onDestroy clears it when the screen finishes.
     */
    private static LoginListener loginListener ;//登录监听
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mImHead = (ImageView) findViewById(R.id.mImHead);
        mTvNickName = (TextView) findViewById(R.id.mTvNickName);
        mTvSex = (TextView) findViewById(R.id.mTvSex);
        mTvCancle = (TextView) findViewById(R.id.mTvCancle);
        mTvConfirm = (TextView) findViewById(R.id.mTvConfirm);

        // The back icon is hidden, so the only on-screen ways out are the cancel and confirm
        // buttons.
        mImageViewBack.setVisibility(View.GONE);
        mTvCancle.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.login_message));
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        gender = intent.getStringExtra("gender");
        name = intent.getStringExtra("name");
        iconurl = intent.getStringExtra("iconurl");
        // loginType is not displayed; it is only passed on to BindPhoneActivity.
        loginType = intent.getStringExtra("loginType");

        mTvSex.setText(gender);
        mTvNickName.setText(name);
        LoadImageUtils.setHead(mImHead,iconurl,R.mipmap.icon_default_head);
    }

    public static void loginMessage(LoginListener loginListeners){//登录通知
        loginListener = loginListeners;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing())
            loginListener = null ;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mTvCancle:
                // Reports the cancel before finishing; with no listener registered, the screen
                // just closes.
                if (loginListener != null)
                    loginListener.loginMessage(false);
                finish();
                break;
            case R.id.mTvConfirm:
                startActivity(new Intent(LoginMessageActivity.this,BindPhoneActivity.class)
                        .putExtra("uid",uid)
                        .putExtra("gender",gender)
                        .putExtra("name",name)
                        .putExtra("iconurl",iconurl)
                        .putExtra("loginType",loginType));
                // Registered right after startActivity. The new screen calls back only after a
                // reply to its sign-in request, so the listener is in place by then. The static
                // reference to this activity is cleared in BindPhoneActivity.onDestroy when that
                // screen finishes.
                BindPhoneActivity.loginMessage(LoginMessageActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void loginMessage(boolean isFinish) {
        if (isFinish){
            if (loginListener != null)
                loginListener.loginMessage(true);
            finish();
        }
    }
    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {

    }

    @Override
    public void onResult(String interfaceName, Object result) {
        // Results for any other name are dropped.
        switch (interfaceName){
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }
}
