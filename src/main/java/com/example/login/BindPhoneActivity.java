/*
 * Binds a phone number to an account whose uid, name, gender, icon URL and login type arrive as
 * intent extras, using a six-digit SMS code. Requests go through a LoginPresenter that is created
 * on first use, and replies come back through onResult or onApiFail, which branch on the values
 * passed with each request: 47 for the SMS code, 48 for the bind, 45 for the device list. The
 * steps run in order: Get code stores mPhone and starts a countdown, Bind sends that number with
 * the code, and a successful bind stores the token and then asks for devices. Device success saves
 * the profile, addresses and vehicles to Share, tells the static listener true and finishes.
 */
package com.example.login;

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

import com.example.R;
import com.example.base.BaseActivity;
import com.example.contract.LoginContract;
import com.example.dialog.PublicDialog;
import com.example.login.model.BindPhone;
import com.example.login.model.GetSMSBindPhone;
import com.example.login.model.SMSModel;
import com.example.model.entity.LoginModel;
import com.example.model.entity.MyDeviceModel;
import com.example.model.entity.VehicleModel;
import com.example.model.entity.netentity.AddressInfo;
import com.example.presenter.LoginPresenter;
import com.example.utils.KeybordS;
import com.example.utils.LogUtils;
import com.example.utils.MapUtil;
import com.example.utils.Share;
import com.example.utils.TimeCount5;
import com.example.utils.ToastUtil;
import com.example.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, LoginContract.View {
    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private EditText mEditTextPhone;
    private TextView mTvGetCode;
    private EditText mEditTextCode;
    private TextView mTvBind;
    /**
     * Created on the first Get code or Bind click and reused after that; the device request in
     * onResult 48 relies on it already existing.
     */
    private LoginPresenter loginPresenter;
    /**
     * Static, so it is shared by every instance. It is set through loginMessage(LoginListener) and
     * cleared in onDestroy when the screen finishes.
     */
    private static LoginListener loginListener;
    private String uid;
    private String gender;
    private String name;
    private String iconurl;
    private String loginType;

    /**
     * Set only when Get code passes validation; Bind sends this stored value, so edits to the
     * phone field after a code was requested are not sent.
     */
    private String mPhone;

    /**
     * Kept from the bind reply (48) because the later device reply (45) reads the user info from
     * it.
     */
    private LoginModel loginModel;
    /**
     * Null until an SMS code request succeeds; each success replaces it with a new countdown.
     */
    private TimeCount5 timeCount;

    /**
     * 定义控件
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvGetCode = findViewById(R.id.mTvGetCode);
        mTvBind = findViewById(R.id.mTvBind);
        mEditTextPhone = findViewById(R.id.mEditTextPhone);
        mEditTextCode = findViewById(R.id.mEditTextCode);
        mTvGetCode.setOnClickListener(this);
        mTvBind.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        // Bind starts disabled; the watcher below is the only place that enables it.
        mTvBind.setClickable(false);
        mEditTextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                    // Only a length of exactly 6 enables Bind, so 5 or 7 characters both switch it
                    // back to the grey, unclickable state.
                    if (editable.toString().length()==6){
                        mTvBind.setClickable(true);
                        mTvBind.setTextColor(getResources().getColor(R.color.white));
                        mTvBind.setBackgroundColor(getResources().getColor(R.color.green));
                    }else{
                        mTvBind.setClickable(false);
                        mTvBind.setTextColor(getResources().getColor(R.color.six_9));
                        mTvBind.setBackgroundColor(getResources().getColor(R.color.e1e2e5));
                    }
            }
        });
    }

    /**
     * 接收传值
     */
    public static void loginMessage(LoginListener loginListener) {
        // LoginMessageActivity calls this right after starting this screen, so the listener is in
        // place before any reply arrives.
        BindPhoneActivity.loginListener = loginListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            // Clears the static reference so it does not keep the caller alive after this screen
            // is gone; a screen recreated, for example on rotation, keeps it.
            loginListener = null;
        }
        // Null when no code was ever requested; otherwise the countdown on mTvGetCode is cancelled
        // with the screen.
        if (timeCount != null){
            timeCount.cancel();
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.bind_phone));
        Intent intent = getIntent();
        // getStringExtra returns null for any missing extra, and these values are passed unchanged
        // into both requests.
        uid = intent.getStringExtra("uid");
        gender = intent.getStringExtra("gender");
        name = intent.getStringExtra("name");
        iconurl = intent.getStringExtra("iconurl");
        loginType = intent.getStringExtra("loginType");
    }

    /**
     * 设置获取布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mTvGetCode:
                if (loginPresenter == null) {
                    loginPresenter = new LoginPresenter(this);
                }
                mPhone = mEditTextPhone.getText().toString();
                // An invalid number shows a toast and returns before the loading dialog or any
                // request, leaving mPhone holding the rejected text.
                if (!Utils.phoneLegal(mPhone)) {
                    ToastUtil.showToast(this, "手机号格式不正确");
                    return;
                }
                // This dialog is closed by either onResult 47 or onApiFail 47.
                showLoaddingDialog(true, getResources().getString(R.string.get_sms_loadding));
                //获取验证码
                loginPresenter.getSMSBindPhone(new GetSMSBindPhone(mPhone, loginType, false, new GetSMSBindPhone.User(uid), 47));
                break;
            case R.id.mTvBind:
                String code = mEditTextCode.getText().toString();
                // Checked again here as well as in the watcher, so a code of the wrong length
                // never reaches the bind request.
                if (code.length() != 6) {
                    ToastUtil.showToast(this, "请输入正确的验证码");
                    return;
                }
                if (loginPresenter == null) {
                    loginPresenter = new LoginPresenter(this);
                }
                showLoaddingDialog(true, "正在绑定...");
                // Sends the mPhone saved by Get code, not the field's current text; if Get code
                // never passed validation, mPhone is still null.
                loginPresenter.bindPhone(new BindPhone(loginType, code, mPhone, new BindPhone.User(uid, name, gender, iconurl), 48));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(int code, String result) {
        switch (code) {
            case 47:
                LogUtils.e(result);
                // The reply is parsed before the dialog closes; errcode 0 means the code was sent.
                SMSModel smsModel = new Gson().fromJson(result, SMSModel.class);
                showLoaddingDialog(false, "");
                if (smsModel.getErrcode() == 0) {//验证码获取成功
                    //倒计时
                    timeCount = new TimeCount5(60000L, 1000L, mTvGetCode, this);
                    timeCount.start();
                } else {
                    // Any non-zero errcode shows the login_prompt text in a dialog whose only
                    // button dismisses it.
                    PublicDialog.Builder builder = new PublicDialog.Builder(this, getResources().getString(R.string.login_prompt), "重要提示");
                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
                break;
            case 48:
                LogUtils.e(result);
                showLoaddingDialog(false, "");
                loginModel = new Gson().fromJson(result, LoginModel.class);
                if (loginModel.getErrcode() == 0) {//绑定成功后，获取设备信息
                    // The token is stored before the device request; if that request fails, it is
                    // cleared again.
                    Share.getInstance(this).putToken(loginModel.getToken());
                    // Passes 45 so the device reply is handled by the branch below.
                    loginPresenter.getMyDevice(45);
                } else {
                    ToastUtil.showToast(this, loginModel.getMessage());
                }
                break;
            case 45:
                // Parsed with MapUtil's Gson rather than a plain Gson, unlike the two replies
                // above.
                MyDeviceModel myDeviceModel = MapUtil.getGson(this).fromJson(result, MyDeviceModel.class);
                if (myDeviceModel.getErrcode() == 0) {//用户保存车辆信息
                    // Reads user info from the bind reply saved in loginModel, so this branch
                    // assumes a successful 48 came first.
                    LoginModel.UserinfoBean userinfoBean = loginModel.getUserinfo();
                    Share.getInstance(this).putLoginSta(true);
                    Share.getInstance(this).putAvatar(userinfoBean.getAvatar());
                    Share.getInstance(this).putName(userinfoBean.getName());
                    if (userinfoBean.getDesc() != null) {
                        Share.getInstance(this).saveThreeLoginDesc(userinfoBean.getDesc());
                    }
                    // The emergency flag is true when there is at least one SOS contact.
                    if (userinfoBean.getSos().getContacts().size() > 0) {
                        Share.getInstance(this).putEmergency(true);
                    } else {
                        Share.getInstance(this).putEmergency(false);
                    }
                    List<LoginModel.UserinfoBean.TargetsBean> targets = userinfoBean.getTargets();
                    List<AddressInfo> addressInfos = new ArrayList<>();
                    // With no saved targets, two placeholders, home and company with empty
                    // addresses, are stored instead.
                    if (targets.size() == 0) {//targets为空数组时，保存"家"和"公司"位置
                        AddressInfo addressInfo_home = new AddressInfo("家", "");
                        AddressInfo addressInfo_company = new AddressInfo("公司", "");
                        addressInfos.add(addressInfo_home);
                        addressInfos.add(addressInfo_company);
                        Share.getInstance(this).putAddress(addressInfos);
                    } else {
                        // A target with a null detail becomes the home placeholder at index 0 or
                        // the company placeholder at index 1, and is dropped at index 2 or higher.
                        // For example, targets [no detail, A with detail, no detail] give [home,
                        // A].
                        for (int i = 0; i < targets.size(); i++) {
                            if (targets.get(i).getDetail() == null) {//detail为null时
                                if (i == 0) {
                                    AddressInfo addressInfo_home = new AddressInfo("家", "");
                                    addressInfos.add(addressInfo_home);
                                } else if (i == 1) {
                                    AddressInfo addressInfo_company = new AddressInfo("公司", "");
                                    addressInfos.add(addressInfo_company);
                                }
                            } else {
                                // Targets with a detail keep their own name, address, latitude and
                                // longitude.
                                AddressInfo addressInfo = new AddressInfo(targets.get(i).getName(), targets.get(i).getAddress(), targets.get(i).getDetail().getLat(), targets.get(i).getDetail().getLng());
                                addressInfos.add(addressInfo);
                            }
                        }
                        Share.getInstance(this).putAddress(addressInfos);
                    }
                    Share.getInstance(this).putUserId(userinfoBean.get_id());
                    //==========================同步车辆信息===================================

                    List<MyDeviceModel.ResultBean.DataBean> mVehicleList;
                    // Every device entry becomes one VehicleModel, in list order.
                    mVehicleList = myDeviceModel.getResult().getData();
                    ArrayList<VehicleModel> mVList = new ArrayList<>();
                    for (int i = 0; i < mVehicleList.size(); i++) {
                        VehicleModel vehicleModel;
                        MyDeviceModel.ResultBean.DataBean.VehicleBean.DescBean desc = mVehicleList.get(i).getVehicle().getDesc();
                        if (desc != null) {
                            // When desc exists, the power, weight and dimension fields are copied
                            // as well; otherwise only the type and the two ids are kept.
                            vehicleModel = new VehicleModel(mVehicleList.get(i).getVehicle().getType(), mVehicleList.get(i).getVehicle().get_id(),
                                    mVehicleList.get(i).get_id(), desc.getPower(), desc.getWeightTotal(), desc.getWeightSchedule(),
                                    desc.getLength(), desc.getHeight(), desc.getAxleCount(), desc.getWide());
                        } else {
                            vehicleModel = new VehicleModel(mVehicleList.get(i).getVehicle().getType(), mVehicleList.get(i).getVehicle().get_id(),
                                    mVehicleList.get(i).get_id());
                        }
                        mVList.add(vehicleModel);
                    }
                    Share.getInstance(this).putVehicle(mVList);

                    showLoaddingDialog(false, "");
                    // The listener gets true only after all profile, address and vehicle data has
                    // been saved.
                    if (loginListener != null) {
                        loginListener.loginMessage(true);
                    }
                    finish();
                } else {
                    // Clears the token saved in the 48 branch, so a failed device sync does not
                    // leave a token behind.
                    Share.getInstance(this).putToken("");
                    ToastUtil.showToast(this, myDeviceModel.getMessage());
                }
                break;
        }
    }

    @Override
    public void onApiFail(int code, String error) {
        // Failures of 47 are logged; failures of 47 and 48 close the loading dialog, and a 45
        // failure clears the stored token.
        switch (code) {
            case 47:
                LogUtils.e(error);
                showLoaddingDialog(false, "");
                ToastUtil.showToast(this, error);
                break;
            case 48:
                showLoaddingDialog(false, "");
                ToastUtil.showToast(this, error);
                break;
            case 45:
                Share.getInstance(this).putToken("");
                ToastUtil.showToast(this, error);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down, the keyboard is hidden if it is showing and KeybordS judges the touch
        // to be outside the focused input; the event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeybordS.isSoftInputShow(this) && KeybordS.isShouldHideInput(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有点击事件了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
