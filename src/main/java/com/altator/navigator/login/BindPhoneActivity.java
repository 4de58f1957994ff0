/*
 * Binds a phone number to a third-party login. The screen reads the third-party profile from its
 * intent extras, requests an SMS code for the entered phone, then posts that code with the profile
 * to sign in. onResult and onApiFail switch on the same request names passed to
 * netWorkRequest.post, so a name must match in every place. On a successful sign-in, the reply's
 * addresses, emergency flag, token, phone, avatar, nickname and login status are saved through
 * Share before the static loginListener is told and the screen closes. The bind button is enabled
 * only while the code field holds exactly six characters.
 */
package com.altator.navigator.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.dialog.PublicDialog;
import com.altator.navigator.gson.AddressInfo;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.postmodel.ThirdSignSendCode;
import com.altator.navigator.java_json_rpc.postmodel.ThirdSignin;
import com.altator.navigator.utils.KeybordS;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.TimeCount5;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private TextView mTvBind;
    private TextView mTvGetCode;
    private EditText mEditTextPhone;
    private EditText mEditTextCode;
    private String uid;
    private String gender;
    private String name;
    private String iconurl;
    private String loginType;
    /**
     * Static so the opening screen can register before this one exists. onResult calls it when
     * set. onDestroy clears it when the screen finishes.
     */
    private static LoginListener loginListener ;//登录监听
    /**
     * Countdown started after each successful code send; it is kept in a field so onDestroy can
     * cancel it.
     */
    private TimeCount5 timeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvGetCode = (TextView) findViewById(R.id.mTvGetCode);
        mTvBind = (TextView) findViewById(R.id.mTvBind);
        mEditTextPhone = (EditText) findViewById(R.id.mEditTextPhone);
        mEditTextCode = (EditText) findViewById(R.id.mEditTextCode);
        mTvGetCode.setOnClickListener(this);
        mTvBind.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        // Must come after setOnClickListener, which makes a view clickable again; the button stays
        // off until the watcher below sees six characters.
        mTvBind.setClickable(false);
        mEditTextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length is checked, not the content: "12345" disables the button,
                // "123456" enables it, and a seventh character disables it again. The colours
                // change together with clickability.
                if (editable.toString().length() == 6){
                    mTvBind.setClickable(true);
                    mTvBind.setTextColor(getResources().getColor(R.color.white));
                    mTvBind.setBackgroundColor(getResources().getColor(R.color.main_color));
                }else {
                    mTvBind.setClickable(false);
                    mTvBind.setTextColor(getResources().getColor(R.color.six_9));
                    mTvBind.setBackgroundColor(getResources().getColor(R.color.e1e2e5));
                }
            }
        });
    }
    /**
     * Replaces any earlier listener; because the field is static, only one can be registered at a
     * time.
     */
    public static void loginMessage(LoginListener loginListeners){//登录通知
        loginListener = loginListeners;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field when the screen finishes stops it holding on to the activity
        // that registered; a screen recreated, for example on rotation, keeps it.
        if (isFinishing())
            loginListener = null ;
        // Null until the first code send succeeds, so the guard avoids cancelling a timer that was
        // never made.
        if (timeCount != null){
            timeCount.cancel();
        }
    }
    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.bind_phone));
        Intent intent = getIntent();
        // These extras come from the screen that started this one and are sent unchanged in both
        // requests below.
        uid = intent.getStringExtra("uid");
        gender = intent.getStringExtra("gender");
        name = intent.getStringExtra("name");
        iconurl = intent.getStringExtra("iconurl");
        loginType = intent.getStringExtra("loginType");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mTvGetCode:
                // Checked first so no loading dialog is shown for a request that cannot go out.
                boolean networkConnected = Utils.isNetworkConnected(BindPhoneActivity.this);
                if (!networkConnected){
                    ToastUtil.showToast(BindPhoneActivity.this,getResources().getString(R.string.network_error));
                    return;
                }
                String mPhone = mEditTextPhone.getText().toString();
                // The validation rules are those of Utils.phoneLegal; on failure nothing is posted
                // and the user only sees a toast.
                boolean phoneLegal = Utils.phoneLegal(mPhone);
                if (!phoneLegal){
                    ToastUtil.showToast(BindPhoneActivity.this,"手机号格式不正确");
                    return;
                }
                // This dialog is closed by onResult or onApiFail when the reply for this request
                // arrives.
                showLoaddingDialog(true,getResources().getString(R.string.get_sms_loadding));
                // Only the request is posted here; the countdown starts only after the reply
                // reaches onResult.
                netWorkRequest.post("thirdSignSendCode",new ThirdSignSendCode(uid,loginType,mPhone));
                break;
            case R.id.mTvBind:
                String mCode = mEditTextCode.getText().toString();
                // Repeats the watcher's six-character check, so no request is posted with a code
                // of any other length.
                if (mCode.length() != 6){
                    ToastUtil.showToast(BindPhoneActivity.this,"请输入正确的验证码");
                    return;
                }
                showLoaddingDialog(true,"正在绑定...");
                LogUtils.e(gender+"=gender");
                // Maps "男" to 0 and "女" to 1; any other gender string keeps the default 0, so an
                // empty string gives 0.
                int sex = 0 ;
                if (gender.equals("男")){
                    sex = 0;
                }
                if (gender.equals("女")){
                    sex = 1;
                }
                // Sends the profile, the phone, the code and the device IMEI together; the reply
                // comes back under the same name in onResult.
                netWorkRequest.post("v20thirdSignin",new ThirdSignin(uid,loginType,name,iconurl,sex,mEditTextPhone.getText().toString(),mCode,Utils.getIMEI(BindPhoneActivity.this)));
                break;
            case R.id.mImageViewBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        LogUtils.e(interfaceName+"=interfaceName");
        LogUtils.e(result+"=result");
        switch (interfaceName){
            case "thirdSignSendCode":
                showLoaddingDialog(false,"");
                ToastUtil.showToast(BindPhoneActivity.this,"验证码发送成功");
                // 60000 over a step of 1000 gives 60 steps; the get-code button is handed to
                // TimeCount5 together with this activity.
                timeCount = new TimeCount5(60000, 1000,mTvGetCode,BindPhoneActivity.this);
                timeCount.start();
                break;
            case "v20thirdSignin":
                // The cast relies on the result for this name being the parsed gson ThirdSignin, a
                // different class from the postmodel ThirdSignin of the same simple name.
                com.altator.navigator.gson.ThirdSignin thirdSignin = (com.altator.navigator.gson.ThirdSignin) result;

                //保存数据到本地
                List<com.altator.navigator.gson.ThirdSignin.AddressBean> address = thirdSignin.getAddress();
                List<AddressInfo> dataBeanList = new ArrayList<>();
                // Each address becomes an AddressInfo with its name, text and lat/lng converted
                // from strings; an empty list stores an empty list.
                for (int i = 0; i < address.size(); i++) {//转化数据 打包
                    dataBeanList.add(new AddressInfo(address.get(i).getName(),address.get(i).getAddress(),
                            Utils.stringChangeDouble(address.get(i).getDetail().getLat()),Utils.stringChangeDouble(address.get(i).getDetail().getLng())));
                }
                Share.getInstance(BindPhoneActivity.this).putAddress(dataBeanList);

                String avatar = thirdSignin.getAvatar();
                String mobile = thirdSignin.getMobile();
                String nickname = thirdSignin.getNickname();
                List<com.altator.navigator.gson.ThirdSignin.SosBean> sos = thirdSignin.getSos();
                // Any emergency contact at all sets the flag to true; the contacts themselves are
                // not stored here.
                if (sos.size() > 0){
                    Share.getInstance(BindPhoneActivity.this).putEmergency(true);
                }else {
                    Share.getInstance(BindPhoneActivity.this).putEmergency(false);
                }
                String token = thirdSignin.getToken();
                // Token, phone, avatar and nickname are taken from the reply, not from the intent
                // extras or the input fields.
                Share.getInstance(BindPhoneActivity.this).putToken(token);//给 key值 传入值
                Share.getInstance(BindPhoneActivity.this).putPhone(mobile);
                Share.getInstance(BindPhoneActivity.this).putAvatar(avatar);
                Share.getInstance(BindPhoneActivity.this).putName(nickname);
                // Login status is set to true last, after the other values are stored.
                Share.getInstance(BindPhoneActivity.this).putLoginSta(true);

                showLoaddingDialog(false,"");
                // This is called after every value is saved, so the listener sees a completed
                // login. It is null when an earlier instance's onDestroy cleared it.
                if (loginListener != null)
                    loginListener.loginMessage(true);
                finish();
                break;
            // Only this name is passed on to the base class; other unmatched names are ignored.
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        LogUtils.e(interfaceName+"=interfaceName");
        LogUtils.e(jsonRpcException.getMessage()+"=jsonRpcException.getMessage()");
        LogUtils.e(jsonRpcException.getCode()+"=jsonRpcException.getCode()");
        showLoaddingDialog(false,"");
        int code = jsonRpcException.getCode();
        // For these codes the base class handler runs as well, and the switch below still runs
        // afterwards for the same failure.
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102){
            super.onApiFail(interfaceName,jsonRpcException);
        }
        switch (interfaceName){
            case "v20thirdSignin":
                // Other codes for this request show nothing beyond what the base handler may do.
                if (code == 30001){
                    ToastUtil.showToast(BindPhoneActivity.this,"验证码错误");
                }
                break;
            case "sendRegisterCode":
                if (code == 30112){
                    ToastUtil.showToast(BindPhoneActivity.this,"24小时内只能发送10条短信验证码");
                }else {
                    ToastUtil.showToast(BindPhoneActivity.this,jsonRpcException.getMessage());
                }
                break;
            case "thirdSignSendCode":
                if (code == 30104){
                    // Shows a dialog with one button that only dismisses it; the screen stays
                    // open.
                    PublicDialog.Builder builder = new PublicDialog.Builder(BindPhoneActivity.this,getResources().getString(R.string.login_prompt),"重要提示");
                    builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                }
                // A separate if, not an else: both checks apply on their own to the same code.
                if (code == 30112){
                    ToastUtil.showToast(BindPhoneActivity.this,"24小时内只能发送10条短信验证码");
                }
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (KeybordS.isSoftInputShow(BindPhoneActivity.this)&&KeybordS.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // getSystemService may return null, and in that case the keyboard is left as it
                // is.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
