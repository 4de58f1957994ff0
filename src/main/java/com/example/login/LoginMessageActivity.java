/*
 * Shows the nickname, gender and avatar received as intent extras and asks the user to confirm
 * them before binding a phone. Confirm opens BindPhoneActivity with the same five extras and
 * registers this activity as that screen's listener. Cancel reports false to this screen's own
 * static listener and finishes. When BindPhoneActivity reports true, this screen passes true on to
 * its listener and finishes as well, so a success closes both screens in turn.
 */
package com.example.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.utils.LoadImageUtils;

public class LoginMessageActivity extends BaseActivity implements View.OnClickListener, LoginListener {
    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private ImageView mImHead;
    private TextView mTvNickName;
    private TextView mTvSex;
    private TextView mTvCancle;
    private TextView mTvConfirm;
    /**
     * Set through loginMessage and cleared in onDestroy only when the screen is finishing.
     */
    private static LoginListener loginListener;
    private String uid;
    private String gender;
    private String name;
    private String iconurl;
    private String loginType;

    /**
     * 定义控件
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mImHead = findViewById(R.id.mImHead);
        mTvNickName = findViewById(R.id.mTvNickName);
        mTvSex = findViewById(R.id.mTvSex);
        mTvCancle = findViewById(R.id.mTvCancle);
        mTvConfirm = findViewById(R.id.mTvConfirm);
        // The back icon is hidden, leaving Cancel and Confirm as the screen's own exits.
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
        loginType = intent.getStringExtra("loginType");
        // The extras are shown here and kept in fields so that Confirm can forward them unchanged.
        mTvSex.setText(gender);
        mTvNickName.setText(name);
        LoadImageUtils.setHead(mImHead,iconurl);
    }

    /**
     * 设置获取布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_message;
    }

    /**
     * 接收传值
     */
    public static void loginMessage(LoginListener loginListener) {
        LoginMessageActivity.loginListener = loginListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            // Clears the static reference when this screen finishes; a screen recreated, for
            // example on rotation, keeps it.
            loginListener = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvCancle:
                // Cancel reports false to the caller, when one is set, before closing.
                if (loginListener != null) {
                    loginListener.loginMessage(false);
                }
                finish();
                break;
            case R.id.mTvConfirm:
                startActivity(new Intent(this, BindPhoneActivity.class).putExtra("uid",uid).putExtra("gender",gender)
                        .putExtra("name",name).putExtra("iconurl",iconurl).putExtra("loginType",loginType));
                // This screen stays open underneath and waits for BindPhoneActivity's callback.
                BindPhoneActivity.loginMessage(this);
                break;

        }
    }

    @Override
    public void onResult(int code, String result) {

    }

    @Override
    public void onApiFail(int code, String error) {

    }

    @Override
    public void loginMessage(boolean boo) {
        // Only true is acted on; false leaves this screen open.
        if (boo) {//绑定手机号成功
            if (loginListener != null) {
                loginListener.loginMessage(true);
            }
            finish();
        }
    }
}
