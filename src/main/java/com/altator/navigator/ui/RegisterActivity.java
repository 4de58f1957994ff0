/*
 * Registers a new account from a phone number, an SMS code and a password. Requests go through
 * RegisterPresenter, and onResult handles replies by the tag numbers 0 (code request) and 1
 * (registration). On success it opens LoginActivity with the phone and password prefilled and
 * closes itself. The isStartFirstActivity extra is passed on to LoginActivity on both routes
 * there. When the user goes to login directly and login reports result 200, this screen closes
 * too. An eye icon toggles whether the password is shown.
 */
package com.altator.navigator.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.RegisterContract;
import com.altator.navigator.model.entity.Basic;
import com.altator.navigator.model.entity.netentity.GetSMSRegister;
import com.altator.navigator.model.entity.netentity.IsRegister;
import com.altator.navigator.network.Analysis;
import com.altator.navigator.presenter.RegisterPresenter;
import com.altator.navigator.utils.TimeCount;
import com.altator.navigator.R;

import java.util.List;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterContract.View {

    private static final String TAG = "RegisterActivity";
    private EditText edit_phone_register;
    private EditText edit_prove_register;
    private EditText edit_password_register;
    private Button btn_register;

    private TextView send_prove_register;
    private TextView terms_register;
    private TextView login_promptly;
    /**
     * Started in getSMS as soon as a valid phone is sent, before any reply arrives; cancelled in
     * onDestroy.
     */
    private TimeCount time;
    private ImageView isShow;
    /**
     * True while the password is shown in plain text; the first tap sets it and reveals the
     * password.
     */
    private boolean isChecked;
    private RegisterPresenter mPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new RegisterPresenter(this);
        edit_phone_register = (EditText) findViewById(R.id.edit_phone_register);
        edit_prove_register = (EditText) findViewById(R.id.edit_prove_register);
        edit_password_register = (EditText) findViewById(R.id.edit_password_register);
        send_prove_register = (TextView) findViewById(R.id.send_prove_register);
        login_promptly = (TextView) findViewById(R.id.login_promptly);
        terms_register = (TextView) findViewById(R.id.terms_register);
        btn_register = (Button) findViewById(R.id.btn_register);
        isShow = (ImageView) findViewById(R.id.isShow);
        send_prove_register.setOnClickListener(this);
        login_promptly.setOnClickListener(this);
        terms_register.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        isShow.setOnClickListener(this);
        time = new TimeCount(60000, 1000, send_prove_register, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String setTitle() {
        return "注册";
    }

    @Override
    protected boolean hasTitleRight() {
        return false;
    }

    @Override
    protected boolean hasHead() {
        return false;
    }

    @Override
    protected boolean hasBack() {
        return true;
    }

    @Override
    protected boolean hasTitle() {
        return true;
    }

    /**
     * 判断程序之前是否运行
     */
    private boolean isExsitMianActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am
                    .getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true; // 说明它已经启动了
                    break; // 没有必要继续循环了
                }
            }
        }
        return flag;
    }

    @Override
    protected void getBack(View v) {

        ImageView iv = (ImageView) v;
        iv.setImageResource(R.drawable.edit);
        // Back just closes this screen when FirstActivity is already running. Otherwise it starts
        // FirstActivity first.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExsitMianActivity(FirstActivity.class)) {
                    finish();
                    return;
                }
                Intent intent = new Intent(RegisterActivity.this,
                        FirstActivity.class);

                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void getTitleRight(View v) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 is what LoginActivity sets after a successful login. Combined with request
        // 201 from login_promptly, registration closes as well instead of staying under the main
        // screen.
        if (resultCode == 200) {
            if (requestCode == 201) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.login_promptly:
                // 立即登录
                boolean isMain = getIntent().getBooleanExtra(
                        "isStartFirstActivity", true);
                startActivityForResult(new Intent(RegisterActivity.this,
                                LoginActivity.class).putExtra("isStartFirstActivity",
                        isMain),
                        201);
                break;
            case R.id.send_prove_register:
                // 获取验证码
                getSMS();
                break;
            case R.id.btn_register:
                // 注册
                register();
                break;
            case R.id.isShow:
                // When isChecked is true, HideReturnsTransformationMethod shows the password as
                // plain text; when false, PasswordTransformationMethod masks it. Each state sets
                // its matching icon.
                if (isChecked) {
                    isChecked = false;
                    isShow.setImageDrawable(getResources().getDrawable(
                            R.drawable.unsee));
                    edit_password_register
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                } else {
                    isChecked = true;
                    isShow.setImageDrawable(getResources().getDrawable(
                            R.drawable.see));
                    edit_password_register
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());

                }
                break;
        }
    }

    // 获取验证码
    public void getSMS() {
        String phone = edit_phone_register.getText().toString().trim();
        if (com.altator.navigator.utils.Utils.phoneLegal(phone)) {
            // The countdown starts as soon as the request goes out, not after the reply as on the
            // login screen.
            time.start();
            // Tag 0 marks a registration code request; onResult handles it under case 0.
            mPresenter.getSMS(new GetSMSRegister(0, phone));
        } else {
            Toast.makeText(this, "请输入正确手机号！", Toast.LENGTH_SHORT).show();
        }
    }

    // 注册
    public void register() {
        String phone = edit_phone_register.getText().toString().trim();
        String proveCode = edit_prove_register.getText().toString().trim();
        String password = edit_password_register.getText().toString().trim();
        // Checks run phone, then password format, then code, and only the first failure is shown.
        // For example, a bad phone with an empty code reports only the phone.
        if (!com.altator.navigator.utils.Utils.phoneLegal(phone)) {
            Toast.makeText(this, "请输入正确手机号！", Toast.LENGTH_SHORT).show();
        } else if (!com.altator.navigator.utils.Utils.passWordLegal(password)) {
            Toast.makeText(this, "密码格式不正确", Toast.LENGTH_SHORT).show();
        } else if (proveCode.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.edit_prove),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Tag 1 matches the registration case in onResult.
            mPresenter.register(new IsRegister(1, phone, password, proveCode));
        }
    }

    @Override
    public void onResult(int type, String result) {


        switch (type) {
            case 0:
                // 发送验证码
                Basic getSMS = Analysis.analysGetSMS(result);
                // A null parse shows nothing. The timer is already running, so a failed send only
                // shows the server's message.
                if (getSMS != null) {
                    if (getSMS.getErrcode() == 0) {
                        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, getSMS.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                // 注册
                Basic isRegister = Analysis.analysIsRefister(result);
                if (isRegister != null) {
                    // On errcode 0, the trimmed phone and password are reread from the fields and
                    // passed to LoginActivity, whose initData prefills them. This screen then
                    // finishes, so pressing back does not return to it.
                    if (isRegister.getErrcode() == 0) {
                        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
                        boolean isMain = getIntent().getBooleanExtra(
                                "isStartFirstActivity", true);
                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                        intent.putExtra("phone", edit_phone_register.getText()
                                .toString().trim());
                        intent.putExtra("password", edit_password_register
                                .getText().toString().trim());
                        intent.putExtra("isStartFirstActivity", isMain);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(this, isRegister.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    @Override
    public void onApiFail(int type, String error) {
        // Failures are only logged; no message reaches the user.
        Log.e(TAG, "onApiFail: type=" + type + "--msg=" + error);
    }
}
