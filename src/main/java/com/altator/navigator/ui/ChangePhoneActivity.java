/*
 * Changes the logged-in user's phone number in two server steps: first request a verification code
 * for the new number, then submit the number with the code. Both buttons check that the new number
 * differs from the one saved in Share and passes Utils.phoneLegal before anything is sent. A code
 * request shows a loading dialog. Once the server answers 0, the TimeCount countdown starts on the
 * get-code button. A successful update stores the new number in Share and closes the screen.
 * Failures hide the loading dialog, pass some codes to the base class and turn others into toasts.
 */
package com.altator.navigator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.gson.AppUserUpdateMobile;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.model.Result;
import com.altator.navigator.java_json_rpc.postmodel.SendUpdateMobileCode;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.TimeCount;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;
import com.umeng.analytics.MobclickAgent;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, Result {

    private ImageView mImageViewBack;
    private TextView mTvReplace;
    private TextView mTvGetSMS;
    private TextView mTvTitle;
    private EditText mEditTextPhone;
    private EditText mEditTextCode;
    /**
     * Countdown tied to the get-code button: built in initView, started only after a code has been
     * sent successfully, and cancelled in onDestroy.
     */
    private TimeCount time;

    @Override
    protected int getLayoutId() {
        return R.layout.change_phone_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvReplace = (TextView) findViewById(R.id.mTvReplace);
        mTvGetSMS = (TextView) findViewById(R.id.mTvGetSMS);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mEditTextPhone = (EditText) findViewById(R.id.mEditTextPhone);
        mEditTextCode = (EditText) findViewById(R.id.mEditTextCode);

        mImageViewBack.setOnClickListener(this);
        mTvGetSMS.setOnClickListener(this);
        mTvReplace.setOnClickListener(this);

        mTvTitle.setText(getResources().getString(R.string.replace_phone));
        // Created once here and reused for every send, with the button and this activity passed
        // in.
        time = new TimeCount(60000, 1000, mTvGetSMS, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown as the screen is destroyed; this depends on initView having
        // created it.
        time.cancel();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        Share share;
        switch (v.getId()) {
            case R.id.mImageViewBack: {
                finish();
            }
            break;
            case R.id.mTvGetSMS: {
                // Trimmed at the ends before both checks, so leading or trailing spaces do not
                // make the number look different from the saved one or fail the format check.
                String mPhone = mEditTextPhone.getText().toString().trim();
                share = Share.getInstance(this);
                //手机号码不能与原号码相同
                if (mPhone.equals(share.getPhone())){
                    ToastUtil.showToast(this, "新手机号不能与原手机号相同");
                    return;
                }
                //验证手机号格式的正确性
                if (!Utils.phoneLegal(mPhone)) {
                    ToastUtil.showToast(this, "手机号格式不正确");
                    return;
                }
                //提示正在发送验证码
                BaseActivity.showLoaddingDialog(true, "正在发送验证码");
                //网络请求发送验证码
                SendUpdateMobileCode sendUpdateMobileCode = new SendUpdateMobileCode(share.getToken(), mPhone);
                // The loading dialog opened just before is closed again in onResult when the
                // status is 0, or in onApiFail.
                netWorkRequest.post("sendUpdateMobileCode", sendUpdateMobileCode);
            }
            break;
            case R.id.mTvReplace: {
                // Replace runs the same two phone checks as the get-code button, because the field
                // can be edited after the code was sent. It then refuses an empty code.
                String code = mEditTextCode.getText().toString().trim();
                String phone = mEditTextPhone.getText().toString().trim();
                share = Share.getInstance(this);
                //手机号码不能与原号码相同
                if (phone.equals(share.getPhone())){
                    ToastUtil.showToast(this, "新手机号不能与原手机号相同");
                    return;
                }
                //验证手机号格式的正确性
                if (!Utils.phoneLegal(phone) ) {
                    ToastUtil.showToast(this, "手机号格式不正确");
                    return;
                }
                //验证码不能为空
                if (code.length() == 0) {
                    ToastUtil.showToast(this, "验证码不能为空");
                    return;
                }
                // Sends the token, the new phone and the code. The reply handler reads the phone
                // field again to save the number.
                AppUserUpdateMobile userUpdateMobile = new AppUserUpdateMobile(share.getToken(), phone, code);
                netWorkRequest.post("appUserUpdateMobile", userUpdateMobile);
            }
            break;
        }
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
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(result + "=result");
        switch (interfaceName) {
            case "sendUpdateMobileCode": {
                // The result is unboxed as an int status. Only 0 counts as success, and any other
                // value leaves the screen unchanged.
                int code = (int) result;
                if (code == 0) {
                    // The countdown starts only after the server has accepted the send, not on the
                    // click itself.
                    time.start();
                    BaseActivity.showLoaddingDialog(false, "");
                    ToastUtil.showToast(this, "验证码已发送");
                }
            }
            break;
            case "appUserUpdateMobile": {
                int code = (int) result;
                if (code == 0) {
                    // Saves what the phone field holds when the reply arrives, read again rather
                    // than kept from the submit.
                    Share.getInstance(this).putPhone(mEditTextPhone.getText().toString().trim());
                    ToastUtil.showToast(this, "更换成功");
                    finish();
                }
            }
            break;
            case "v20userSendSos": {
                super.onResult(interfaceName, result);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int i;
        // Hides the loading dialog first on every failure, whichever request it came from.
        BaseActivity.showLoaddingDialog(false, "");
        int code = jsonRpcException.getCode();
        // Only these five codes go to the base handler; the toasts below cover other codes.
        if (code == 30105 || code == 30106 ||code == -1 || code == -101 ||code == -102) {

            super.onApiFail(interfaceName, jsonRpcException);
        }
        switch (interfaceName) {
            case "sendUpdateMobileCode":
                i = 0;
                break;
            case "appUserUpdateMobile":
                i = 1;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0: {
                // For the code request, 30003 shows a toast saying the number is already bound,
                // and 30112 shows one saying at most 10 codes can be sent in 24 hours. The return
                // after 30112 only skips the two log lines at the end.
                if (code == 30003) {
                    ToastUtil.showToast(this, "此手机号已经被绑定");
                }
                if (code == 30112) {
                    ToastUtil.showToast(this, "24小时内只能发送10条短信验证码");
                    return;
                }
            }
            break;
            case 1: {
                // For the update request, 30001 shows a wrong-code toast, and any other code shows
                // the server's own message text.
                String msg = jsonRpcException.getMessage();
                if (code == 30001) {
                    ToastUtil.showToast(this, "验证码错误");
                } else {
                    ToastUtil.showToast(this, msg);
                }
            }
            break;
        }
        // Logged after the handling, and skipped when the 30112 branch returns early.
        LogUtils.e(jsonRpcException.getCode() + "=jsonRpcException.getCode");
        LogUtils.e(jsonRpcException.getMessage() + "=jsonRpcException.getMessage");
    }
}
