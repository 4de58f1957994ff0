/*
 * Signs a user in by phone number with either a password or an SMS code. Requests go to
 * LoginPresenter, and replies come back through onResult. The isChecked flag picks the mode: it
 * decides which panel is visible and which request login sends. Replies are matched by the numbers
 * 2, 3 and 4, which also tag the outgoing request entities. A successful login saves the user's
 * data in Share, sets result 200 and closes the screen. Phone and password can arrive prefilled
 * through intent extras, either when the screen starts or on return from the forget-password
 * screen.
 */
package com.altator.navigator.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.LoginContract;
import com.altator.navigator.model.entity.Basic;
import com.altator.navigator.model.entity.UserInfo;
import com.altator.navigator.model.entity.netentity.GetSMSRegister;
import com.altator.navigator.model.entity.netentity.Login;
import com.altator.navigator.network.Analysis;
import com.altator.navigator.presenter.LoginPresenter;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.TimeCount;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.R;

import java.util.List;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    private static final String TAG = "LoginActivity";

    private EditText edie_prove;
    private EditText edit_password;
    private EditText edit_phone;
    private ImageView back;
    private TextView send_prove;
    private TextView other_login;
    /**
     * Countdown bound to the send-code label. It is started in onResult only once the server
     * accepts an SMS request, and cancelled in onDestroy so it does not keep running after the
     * screen is gone.
     */
    private TimeCount time;
    private LinearLayout prove;
    private LinearLayout pwd;
    /**
     * Prefill values, read from the launching intent in initView or from the forget-password
     * result. Only non-null ones are copied into the fields.
     */
    private String phone;
    private String password;
    private TextView forget_password;
    private Button btn_login;
    /**
     * True means SMS-code mode (code panel visible) and false means password mode. It starts
     * false, so login sends a password request until the user switches.
     */
    private boolean isChecked;

    private TextView terms;
    private LoginPresenter loginPresenter;

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Guards the case where initView never created the timer before the screen is destroyed.
        if (time != null) {
            time.cancel();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // These extras may be absent, leaving the fields null; initData writes only the non-null
        // ones into the inputs.
        phone = intent.getStringExtra("phone");
        password = intent.getStringExtra("password");
        loginPresenter = new LoginPresenter(this);
        prove = (LinearLayout) findViewById(R.id.prove);
        pwd = (LinearLayout) findViewById(R.id.pwd);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edie_prove = (EditText) findViewById(R.id.edit_prove);
        edit_password = (EditText) findViewById(R.id.edit_password);
        send_prove = (TextView) findViewById(R.id.send_prove);
        forget_password = (TextView) findViewById(R.id.forget_password);
        terms = (TextView) findViewById(R.id.terms);
        btn_login = (Button) findViewById(R.id.btn_login);
        other_login = (TextView) findViewById(R.id.other_login);
        other_login.setOnClickListener(listener);
        // back is assigned only in getBack, so this line needs getBack to have run before
        // initView; otherwise back is still null here.
        back.setOnClickListener(listener);
        edit_phone.setOnClickListener(listener);
        edit_password.setOnClickListener(listener);
        send_prove.setOnClickListener(listener);
        forget_password.setOnClickListener(listener);
        terms.setOnClickListener(listener);
        btn_login.setOnClickListener(listener);
        // One timer per screen, reused for every send; it drives the send_prove label.
        time = new TimeCount(60000, 1000, send_prove, this);
    }

    /**
     * One listener serves the login screen's views and the title's right-hand text. It dispatches
     * on view id, and ids without a case do nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_login:
                    login();
                    break;
                case R.id.img_back:
                    // If FirstActivity is already the base of a running task, just closing this
                    // screen returns there. Otherwise FirstActivity is started first and this
                    // screen then closes.
                    if (isExsitMianActivity(FirstActivity.class)) {
                        finish();
                        return;
                    }
                    Intent intent = new Intent(LoginActivity.this,
                            FirstActivity.class);

                    startActivity(intent);
                    finish();
                    break;
                case R.id.other_login:
                    // 切换登录方式
                    if (isChecked) {
                        isChecked = false;
                        prove.setVisibility(View.GONE);
                        pwd.setVisibility(View.VISIBLE);
                        other_login.setText("手机验证码登录");
                    } else {
                        isChecked = true;
                        prove.setVisibility(View.VISIBLE);
                        pwd.setVisibility(View.GONE);
                        other_login.setText("账号密码登录");
                    }
                    break;
                case R.id.send_prove:
                    getSMS();
                    break;
                case R.id.forget_password:
                    // Request code 1 is what onActivityResult checks before prefilling fields from
                    // the forget-password screen.
                    startActivityForResult(new Intent(LoginActivity.this,
                                    ForgetActivity.class),
                            1);
                    break;
                case R.id.title_right:
                    // 注册
                    Intent registerIntent = new Intent(LoginActivity.this,
                            RegisterActivity.class);
                    startActivity(registerIntent);
                    break;
            }
        }
    };

    @Override
    protected void getBack(View v) {
        // Keeps the back view so initView can attach the shared listener to it.
        back = (ImageView) v;
        back.setImageResource(R.drawable.edit);
    }

    @Override
    protected void getTitleRight(View v) {
        TextView textView = (TextView) v;
        textView.setText("注册");
        // Routes the title's right text into the shared listener, whose R.id.title_right case
        // opens registration.
        textView.setOnClickListener(listener);
    }

    @Override
    protected String setTitle() {
        return "登录";
    }

    @Override
    protected boolean hasTitleRight() {
        return true;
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

    @Override
    protected void initData() {
        if (phone != null) {
            edit_phone.setText(phone);
        }
        if (password != null) {
            edit_password.setText(password);
        }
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
                    flag = true;
                    break; // 说明它已经启动了
                }
            }
        }
        return flag;
    }

    // 获取验证码
    public void getSMS() {
        String phone = edit_phone.getText().toString().trim();
        // Only a phone that passes phoneLegal is sent. The countdown is not started here but in
        // onResult, after the server confirms the send.
        if (com.altator.navigator.utils.Utils.phoneLegal(phone)) {
            // Tag 2 marks an SMS request for login; onResult handles the reply under case 2.
            loginPresenter.getSMS(new GetSMSRegister(2, phone));
        } else {
            Toast.makeText(this, "请输入正确手机号！", Toast.LENGTH_SHORT).show();
        }
    }

    // 登录
    public void login() {
        String phone = edit_phone.getText().toString().trim();
        String password = edit_password.getText().toString().trim();
        String prove = edie_prove.getText().toString().trim();

        // The phone is checked first in both modes. In SMS mode an empty code stops the request,
        // while password mode sends the password as typed, even if it is empty.
        if (!com.altator.navigator.utils.Utils.phoneLegal(phone)) {
            Toast.makeText(this, "请输入正确手机号！", Toast.LENGTH_SHORT).show();
        } else if (isChecked) {
            if (prove.isEmpty()) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else {
                // 4 is SMS login and 3 is password login; onResult has a case for each.
                loginPresenter.loginBySMS(new Login(4, phone, prove));
            }
        } else {
            loginPresenter.loginByPwd(new Login(3, phone, password));
        }
    }

    @Override
    public void onResult(int type, String result) {
        switch (type) {
            case 2:
                // 发送验证码
                Basic getSMS = Analysis.analysGetSMS(result);
                // A null parse result shows nothing. errcode 0 means sent and starts the
                // countdown; any other code shows the server's message.
                if (getSMS != null) {
                    if (getSMS.getErrcode() == 0) {
                        time.start();
                        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, getSMS.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 3:
                // 密码登录
                // 登录验证
                UserInfo loginJson_pwd = Analysis.analysIsLogin(result);
                // On errcode 0, stores login state, user id, token, phone and emergency value in
                // Share before leaving the screen.
                if (loginJson_pwd.getErrcode() == 0) {
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                    Share.getInstance(this).putLoginSta(true);
                    Share.getInstance(this).putUserId(loginJson_pwd.getUserId());
                    Share.getInstance(this).putToken(loginJson_pwd.getToken());
                    Share.getInstance(this).putPhone(loginJson_pwd.getPhone());
                    Share.getInstance(this).putEmergency(loginJson_pwd.getEmergency());
                    // isStartFirstActivity defaults to true, so a plain launch opens
                    // FirstActivity. A caller passing false only gets result 200, which
                    // RegisterActivity waits for on request 201. Either way this screen closes.
                    if (getIntent().getBooleanExtra("isStartFirstActivity", true)) {
                        startActivity(new Intent(LoginActivity.this, FirstActivity.class));
                        setResult(200);
                        finish();
                    } else {
                        setResult(200);
                        finish();
                    }
                } else {
                    ToastUtil.showToast(this, loginJson_pwd.getMessage());
                }
                break;
            case 4:
                // 验证码登录
                // 登录验证
                UserInfo loginJson = Analysis.analysIsLogin(result);
                if (loginJson.getErrcode() == 0) {
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                    Share.getInstance(this).putLoginSta(true);
                    Share.getInstance(this).putUserId(loginJson.getUserId());
                    Share.getInstance(this).putToken(loginJson.getToken());
                    Share.getInstance(this).putPhone(loginJson.getPhone());
                    Share.getInstance(this).putEmergency(loginJson.getEmergency());
                    if (getIntent().getBooleanExtra("isStartFirstActivity", true)) {
                        startActivity(new Intent(LoginActivity.this, FirstActivity.class));
                        setResult(200);
                        finish();
                    } else {
                        setResult(200);
                        finish();
                    }
                } else {
                    ToastUtil.showToast(this, loginJson.getMessage());
                }
                break;
        }
    }

    @Override
    public void onApiFail(int type, String error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the forget-password request (code 1) with result 2 carries new credentials. Missing
        // data or missing extras leave the fields unchanged.
        if (requestCode == 1) {
            if (resultCode == 2) {
                if (data != null) {
                    phone = data.getStringExtra("phone");
                    password = data.getStringExtra("password");
                    if (phone != null) {
                        edit_phone.setText(phone);
                    }
                    if (password != null) {
                        edit_password.setText(password);
                    }
                }
            }
        }
    }


}
