/*
 * Changes the account's phone number in two steps. First, an SMS code is requested for the new
 * number (task 10); then the number and code are submitted (task 15). Both steps reject a number
 * equal to the stored one or one that fails Utils.phoneLegal. A successful change stores the
 * returned user id and phone in Share and closes the screen. The TimeCount timer is started only
 * after a code is sent, and cancelled when the activity is destroyed.
 */
package com.example.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.contract.SendSMSContract;
import com.example.contract.UpdateUserContract;
import com.example.model.entity.ChangePhoneModel;
import com.example.model.entity.netentity.ChangePhone;
import com.example.model.entity.netentity.SMS;
import com.example.presenter.SendSMSPresenter;
import com.example.presenter.UpdateUserPresenter;
import com.example.utils.LogUtils;
import com.example.utils.Share;
import com.example.utils.TimeCount;
import com.example.utils.ToastUtil;
import com.example.utils.Utils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, SendSMSContract.View, UpdateUserContract.View {
    private ImageView mImageViewBack;

    private TextView mTvTitle;

    private TextView mTvGetSMS;

    /**
     * Started only after task 10 succeeds; cancelled in onDestroy.
     */
    private TimeCount time;

    private EditText mEditTextPhone;

    private EditText mEditTextCode;

    private TextView mTvReplace;

    private SendSMSPresenter sendSMSPresenter;

    private UpdateUserPresenter updateUserPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.change_phone_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = (ImageView)findViewById(R.id.mImageViewBack);
        mTvReplace = (TextView)findViewById(R.id.mTvReplace);
        mTvGetSMS = (TextView)findViewById(R.id.mTvGetSMS);
        mTvTitle = (TextView)findViewById(R.id.mTvTitle);
        mEditTextPhone = (EditText)findViewById(R.id.mEditTextPhone);
        mEditTextCode = (EditText)findViewById(R.id.mEditTextCode);

        mImageViewBack.setOnClickListener(this);
        mTvGetSMS.setOnClickListener(this);
        mTvReplace.setOnClickListener(this);

        mTvTitle.setText(getResources().getString(R.string.replace_phone));
        // Built with 60000L, 1000L, the get-code button and this activity, but not started here.
        time = new TimeCount(60000L,1000L,mTvGetSMS,this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer when the activity is destroyed, since it holds the button and the
        // activity.
        time.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mTvGetSMS:
                String phone = mEditTextPhone.getText().toString().trim();
                // Checked before the format check. The same checks run again on submit, because
                // the number can be edited after a code is sent.
                if(phone.equals(Share.getInstance(this).getPhone())){
                    ToastUtil.showToast(this,"新手机号不能与原手机号相同");
                    return;
                }
                if(!Utils.phoneLegal(phone)){
                    ToastUtil.showToast(this,"手机号格式不正确");
                    return;
                }
                // Each presenter is created lazily on first use and reused after that.
                if(sendSMSPresenter == null){
                    sendSMSPresenter = new SendSMSPresenter(this);
                }
                // The loading dialog shown here is hidden on both the result path and the failure
                // path of task 10.
                showLoaddingDialog(true,"正在发送验证码");
                // The leading 10 matches the task id that onResult handles for this request; the
                // code argument is empty when only asking for a code.
                ChangePhone sendSMS = new ChangePhone(10,phone,"");
                sendSMSPresenter.sendSMS(sendSMS);
                break;
            case R.id.mTvReplace:
                String code = mEditTextCode.getText().toString().trim();
                phone = mEditTextPhone.getText().toString().trim();
                if(phone.equals(Share.getInstance(this).getPhone())){
                    ToastUtil.showToast(this,"新手机号不能与原手机号相同");
                    return;
                }
                if(!Utils.phoneLegal(phone)){
                    ToastUtil.showToast(this,"手机号格式不正确");
                    return;
                }
                // The code is only checked for being non-empty; its value is checked by the
                // server.
                if(code.length() == 0){
                    ToastUtil.showToast(this,"验证码不能为空");
                    return;
                }
                if(updateUserPresenter == null){
                    updateUserPresenter = new UpdateUserPresenter(this);
                }
                // The leading 15 matches the onResult case that handles the change.
                ChangePhone changePhone = new ChangePhone(15, phone, code);
                updateUserPresenter.changePhone(changePhone);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(int taskId, String result) {
        switch (taskId){
            case 10:
                SMS sms = new Gson().fromJson(result,SMS.class);
                int errcode = sms.getErrcode();
                LogUtils.e(result);
                // The timer starts only when errcode is 0, so a failed send leaves the button as
                // it was.
                if(errcode == 0){
                    time.start();
                    ToastUtil.showToast(this,"验证码已发送");
                }else{
                    ToastUtil.showToast(this,sms.getMessage());
                }
                BaseActivity.showLoaddingDialog(false,"");
                break;
            case 15:
                ChangePhoneModel changePhoneModel = new Gson().fromJson(result, ChangePhoneModel.class);
                // The new user id and phone are saved to Share before finishing, so later getPhone
                // calls return the new number.
                if(changePhoneModel.getErrcode() == 0){
                    Share.getInstance(this).putUserId(changePhoneModel.getUserinfo().get_id());
                    Share.getInstance(this).putPhone(changePhoneModel.getUserinfo().getPhone());
                    finish();
                }else{
                    ToastUtil.showToast(this,changePhoneModel.getMessage());
                }
                break;
            case 101:
                JSONObject jsonObject = null;
                try {
                    // Reads errcode and message straight from the raw JSON; a parse failure is
                    // only printed.
                    jsonObject = new JSONObject(result);
                    if(jsonObject.optInt("errcode") == 0){
                        ToastUtil.showToast(this,"发送成功");
                    }else{
                        ToastUtil.showToast(this,jsonObject.optString("message", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiFail(int taskId, String errorMsg) {
        switch (taskId){
            // Failures for tasks 10, 15 and 101 show the error message; only task 10 also has a
            // dialog to hide.
            case 10:
                ToastUtil.showToast(this,  errorMsg);
                BaseActivity.showLoaddingDialog(false,"");
                break;
            case 15:
                ToastUtil.showToast(this,  errorMsg);
                break;
            case 101:
                ToastUtil.showToast(this,  errorMsg);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause for session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
