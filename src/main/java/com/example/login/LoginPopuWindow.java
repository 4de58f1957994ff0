/*
 * Full-screen popup login panel that signs the user in either by phone number plus a six-digit SMS
 * code, or through QQ, WeChat, Sina Weibo or Alipay authorization. A strip two screens wide holds
 * the phone page and the code page side by side and slides between them. One grid keypad feeds
 * digits into whichever page putStatue selects. Each network step goes through LoginPresenter and
 * comes back to onResult or onApiFail under a request code: send code (2), log in (1, or 46 for
 * third parties, with Alipay first fetching a sign with 51 and logging in with 52), then fetch
 * devices (45). The device step saves profile, addresses and vehicles to Share, notifies the
 * LoginContract.login listener and dismisses. A third-party user sent to LoginMessageActivity
 * reports back through loginMessage instead.
 */
package com.example.login;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.contract.LoginContract;
import com.example.login.model.GetSign;
import com.example.login.model.Login;
import com.example.login.model.ResultModel;
import com.example.login.model.ZfbModel;
import com.example.login.model.ZfbUser;
import com.example.model.adapter.GridViewAdapter;
import com.example.model.entity.BaseModel;
import com.example.model.entity.LoginModel;
import com.example.model.entity.MyDeviceModel;
import com.example.model.entity.VehicleModel;
import com.example.model.entity.netentity.AddressInfo;
import com.example.model.entity.netentity.LoginInfo;
import com.example.model.entity.netentity.SMSInfo;
import com.example.presenter.LoginPresenter;
import com.example.ui.PrivacyActivity;
import com.example.utils.LogUtils;
import com.example.utils.MapUtil;
import com.example.utils.Share;
import com.example.utils.TimeCount3;
import com.example.utils.ToastUtil;
import com.example.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own presenter view, dismiss listener, click listener and LoginMessageActivity
 * callback, so every UI event and network reply lands on this one object and its shared fields.
 */
public class LoginPopuWindow extends PopupWindow implements LoginContract.View, PopupWindow.OnDismissListener,
        View.OnClickListener, LoginListener {
    private View view;
    private GridView mGridView;
    /**
     * Which page the keypad writes to: 1 appends to the phone number, 2 fills the verification
     * code. It becomes 2 only after a code is sent successfully and goes back to 1 through the
     * back arrow.
     */
    private int putStatue = 1;
    private ImageView mImLoginZfb, mImLoginWx, mImLoginQq, mImLoginSina;
    private TextView mTvSendPhone, mTvPhone, mTvPhoneHint, mTvTitle, mTvNext, mTvTitle2, mTvTitleRight, mTvTitleRight2;
    private LinearLayout mLinIncludParent, mLinParent, mLinPrivacy;
    private RelativeLayout mRelParent;
    private ImageView mImageViewDelete, mImageViewBack, mImDelete;
    private CheckBox mCheckBox;
    private RadioGroup mRgParent;
    private Context context;
    private int widthPixels;
    private LoginContract.login loginListener;
    private TimeCount3 mTimeCount;
    private LoginPresenter loginPresenter;
    /**
     * The six RadioButtons of mRgParent, one per code digit; slot n shows digit n+1, and the
     * checked one marks the current position.
     */
    private List<RadioButton> rbList = new ArrayList<>();
    private String loginType = "";
    /**
     * Third-party profile kept between the authorization callback and the 46 reply, so that a
     * 40026 reply can pass it on to LoginMessageActivity.
     */
    private String uid, gender, name, iconurl;
    private String zfbUserId, zfbGender, zfbAvatar;
    private ObjectAnimator animator1, animator2;
    private UMShareAPI mShareAPI;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    /**
     * Set by a successful phone login (case 1) or third-party login (case 46) and read in case 45,
     * so the device request must follow one of them.
     */
    private LoginModel loginModel;

    /**
     * Builds the whole view tree, listeners, animators, timer and presenter here, so the popup is
     * ready to show once constructed.
     */
    public LoginPopuWindow(Context context, LoginContract.login loginListener) {
        super(context);
        this.context = context;
        this.loginListener = loginListener;
        initView();
    }

    GridViewAdapter mAdapter;
    /**
     * Keypad labels: positions 0 to 8 hold 1 to 9, and positions 9, 10 and 11 all hold "0". The
     * item listener treats 9 as inert, 10 as the zero key and 11 as backspace.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Digits of the SMS code typed so far, from 0 to 6 characters; reaching 6 triggers the login.
     */
    private String vCode = "";

    private void initView() {
        // Screen width sets both the strip width and the slide distance, so each page fills the
        // screen exactly.
        widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        view = LayoutInflater.from(context).inflate(R.layout.login_popuwindow, null);
        mImLoginZfb = (ImageView) view.findViewById(R.id.mImLoginZfb);
        mImLoginWx = (ImageView) view.findViewById(R.id.mImLoginWx);
        mImLoginQq = (ImageView) view.findViewById(R.id.mImLoginQq);
        mImLoginSina = (ImageView) view.findViewById(R.id.mImLoginSina);
        mGridView = (GridView) view.findViewById(R.id.mGridView);
        mRelParent = (RelativeLayout) view.findViewById(R.id.mRelParent);
        mLinParent = (LinearLayout) view.findViewById(R.id.mLinParent);
        mTvSendPhone = (TextView) view.findViewById(R.id.mTvSendPhone);
        mTvPhone = (TextView) view.findViewById(R.id.mTvPhone);
        mTvPhoneHint = (TextView) view.findViewById(R.id.mTvPhoneHint);
        mImageViewDelete = (ImageView) view.findViewById(R.id.mImageViewDelete);
        mTvTitle = (TextView) view.findViewById(R.id.mTvTitle);
        mTvNext = (TextView) view.findViewById(R.id.mTvNext);
        mLinPrivacy = (LinearLayout) view.findViewById(R.id.mLinPrivacy);
        mCheckBox = (CheckBox) view.findViewById(R.id.mCheckBox);
        mRgParent = (RadioGroup) view.findViewById(R.id.mRgParent);
        mImageViewBack = (ImageView) view.findViewById(R.id.mImageViewBack);
        mTvTitle2 = (TextView) view.findViewById(R.id.mTvTitle2);
        mTvTitleRight = (TextView) view.findViewById(R.id.mTvTitleRight);
        mTvTitleRight2 = (TextView) view.findViewById(R.id.mTvTitleRight2);
        mLinIncludParent = (LinearLayout) view.findViewById(R.id.mLinIncludParent);
        mImDelete = (ImageView) view.findViewById(R.id.mImDelete);

        // The included strip is two screens wide: the phone page on the left and the code page on
        // the right, brought into view by shifting translationX by one width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLinIncludParent.getLayoutParams();
        layoutParams.width = this.widthPixels * 2;
        mLinIncludParent.setLayoutParams(layoutParams);

        // mRelParent has a listener but no case in onClick, so taps on it fall through the switch
        // and do nothing.
        mRelParent.setOnClickListener(this);
        mImageViewDelete.setOnClickListener(this);
        mLinPrivacy.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        mImDelete.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
        mImLoginZfb.setOnClickListener(this);
        mImLoginWx.setOnClickListener(this);
        mImLoginQq.setOnClickListener(this);
        mImLoginSina.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so Next is switched back off here after its
        // listener is set; the checkbox listener below turns it on once the agreement is checked.
        mTvNext.setClickable(false);

        //选择协议
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvNext.setClickable(true);
                    mTvNext.setBackgroundResource(R.drawable.login_next_bg);
                } else {
                    mTvNext.setClickable(false);
                    mTvNext.setBackgroundResource(R.drawable.login_next_un_bg);
                }
            }
        });

        for (int i = 1; i < 10; i++) {
            mList.add(i + "");
        }
        mList.add("0");
        mList.add("0");
        mList.add("0");
        mAdapter = new GridViewAdapter(context, mList);
        mGridView.setAdapter(mAdapter);

        // Expects mRgParent to have at least six RadioButton children in order; the first is
        // checked so the cursor starts on the first digit.
        for (int i = 0; i < 6; i++) {
            RadioButton rb = (RadioButton) (mRgParent.getChildAt(i));
            rbList.add(rb);
        }

        rbList.get(0).setChecked(true);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Phone page example: with text "138", position 4 appends "5" to give "1385";
                // position 11 removes the last character and shows the hint once the text is
                // empty; position 9 does nothing.
                if (putStatue == 1) {
                    String num = mTvPhone.getText().toString();
                    if (position == 11) {
                        if (num.length() > 0) {
                            num = num.substring(0, num.length() - 1);
                            mTvPhone.setText(num);
                            if (mTvPhone.getText().toString().length() == 0) {
                                mTvPhoneHint.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (position != 9 && position != 11) {
                        mTvPhoneHint.setVisibility(View.GONE);
                        mTvPhone.setText(num + mList.get(position));
                    }
                } else if (putStatue == 2) {
                    // Backspace moves the checked mark one slot left and blanks the old slot. With
                    // vCode "123", slot 2 is unchecked and cleared, slot 1 is checked, and vCode
                    // becomes "12". With one digit, slot 0 stays checked and is blanked. An empty
                    // code is left alone.
                    if (position == 11) {
                        if (vCode.length() > 1) {
                            rbList.get(vCode.length() - 1).setChecked(false);
                            rbList.get(vCode.length() - 2).setChecked(true);
                            rbList.get(vCode.length() - 1).setText("");
                        } else if (vCode.length() == 1) {
                            rbList.get(vCode.length() - 1).setChecked(true);
                            rbList.get(vCode.length() - 1).setText("");
                        }
                        if (vCode.length() > 0) {
                            vCode = vCode.substring(0, vCode.length() - 1);
                        }
                    } else if (position != 9 && position != 11 && vCode.length() != 6) {
                        vCode = vCode + mList.get(position);
                        rbList.get(vCode.length() - 1).setChecked(true);
                        rbList.get(vCode.length() - 1).setText(mList.get(position));
                        // The sixth digit submits phone and code at once with request code 1;
                        // there is no separate confirm button. Without a network only a toast
                        // appears and the six digits stay entered.
                        if (vCode.length() == 6) {
                            if (Utils.isNetworkConnected(context)) {
                                BaseActivity.showLoaddingDialog(true, context.getResources().getString(R.string.login_loadding));
                                LoginInfo loginInfo = new LoginInfo(mTvPhone.getText().toString(), vCode, 1);
                                loginPresenter.login(loginInfo);
                            } else {
                                ToastUtil.showToast(context, context.getResources().getString(R.string.network_error));
                            }
                        }
                    }
                }
            }
        });

        //三方登录
        mShareAPI = UMShareAPI.get(context);
        // Configured once on the shared UMShareAPI instance, so every later getPlatformInfo call
        // in onClick runs with it.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);

        // animator1 slides the strip one screen left to reveal the code page, and animator2 slides
        // it back; each takes 500 ms.
        animator1 = ObjectAnimator.ofFloat(mLinIncludParent, "translationX", 0f, -widthPixels);
        animator2 = ObjectAnimator.ofFloat(mLinIncludParent, "translationX", -widthPixels, 0f);
        animator1.setDuration(500);
        animator2.setDuration(500);

        // Resend countdown tied to the two right-hand title views. It is started after each
        // successful send and cancelled on back, on dismiss and after a successful phone login.
        mTimeCount = new TimeCount3(60000, 1000, mTvTitleRight, mTvTitleRight2, context);
        // The presenter reports back through onResult and onApiFail on this object.
        loginPresenter = new LoginPresenter(this);
        setContentView(view);
        setOnDismissListener(this);
        initWindow();
    }

    private void initWindow() {
        // Covers the whole screen; being focusable lets the popup take key input instead of the
        // activity underneath.
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    @Override
    public void onDismiss() {
        // Stops the countdown whenever the popup closes: close button, login success or device
        // failure.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImDelete://清除手机号
                mTvPhone.setText("");
                mTvPhoneHint.setVisibility(View.VISIBLE);
                break;
            // QQ, Weibo and WeChat each check that the client app is installed before fetching
            // platform info through BaseActivity.baseActivity; the results arrive in
            // umAuthListener.
            case R.id.mImLoginQq:
                if (mShareAPI.isInstall(BaseActivity.baseActivity, SHARE_MEDIA.QQ)) {
                    mShareAPI.getPlatformInfo(BaseActivity.baseActivity, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    ToastUtil.showToast(context, "未检测到QQ客户端");
                }
                break;
            case R.id.mImLoginSina:
                if (mShareAPI.isInstall(BaseActivity.baseActivity, SHARE_MEDIA.SINA)) {
                    mShareAPI.getPlatformInfo(BaseActivity.baseActivity, SHARE_MEDIA.SINA, umAuthListener);
                } else {
                    ToastUtil.showToast(context, "未检测到新浪微博客户端");
                }
                break;
            case R.id.mImLoginWx:
                if (mShareAPI.isInstall(BaseActivity.baseActivity, SHARE_MEDIA.WEIXIN)) {
                    mShareAPI.getPlatformInfo(BaseActivity.baseActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    ToastUtil.showToast(context, "未检测到微信客户端");
                }
                break;
            // Alipay starts by fetching a sign string with request code 51, handled in case 51 of
            // onResult.
            case R.id.mImLoginZfb://支付宝登录
                BaseActivity.showLoaddingDialog(true, "正在调用支付宝登录");
                loginPresenter.getAliSign(51);
                break;
            // Going back to the phone page cancels the countdown, so a new Next press sends a
            // fresh code and restarts it.
            case R.id.mImageViewBack://返回重新输入手机号
                putStatue = 1;
                animator2.start();
                mTimeCount.cancel();
                break;
            case R.id.mImageViewDelete:
                dismiss();
                break;
            case R.id.mLinPrivacy:
                context.startActivity(new Intent(context, PrivacyActivity.class));
                break;
            // The resend link and Next share one path. Case 2 of onResult slides only while still
            // on the phone page, so a resend leaves the code page where it is.
            case R.id.mTvTitleRight:
                sendSMS();
                break;
            case R.id.mTvNext:
                sendSMS();
                break;
        }
    }

    /**
     * Checks the network first, then the number through Utils.phoneLegal, and only then shows the
     * loading dialog and requests a code with 2, which matches case 2 of onResult. Either failed
     * check only shows a toast and leaves the page as it is.
     */
    private void sendSMS() {
        //判断网络
        if (Utils.isNetworkConnected(context)) {
            String phone = mTvPhone.getText().toString();
            //判断手机号
            if (Utils.phoneLegal(phone)) {
                BaseActivity.showLoaddingDialog(true, context.getResources().getString(R.string.get_sms_loadding));
                SMSInfo smsInfo = new SMSInfo(phone, 2);
                loginPresenter.getSMS(smsInfo);
            } else {
                ToastUtil.showToast(context, context.getResources().getString(R.string.phone_error));
            }
        } else {
            ToastUtil.showToast(context, context.getResources().getString(R.string.network_error));
        }
    }

    public int isShowLoadding = 0;//1 开始 2完成 3出错 4取消
    /**
     * Receives the share SDK's platform-info callbacks for QQ, WeChat and Weibo; isShowLoadding
     * records the last callback reached.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            isShowLoadding = 1;
            LogUtils.e("onStart");
            String media = "";
            if (share_media == SHARE_MEDIA.WEIXIN) {
                media = "微信";
            } else if (share_media == SHARE_MEDIA.QQ) {
                media = "QQ";
            } else if (share_media == SHARE_MEDIA.SINA) {
                media = "新浪微博";
            } else if (share_media == SHARE_MEDIA.ALIPAY) {
                media = "支付宝";
            }
            BaseActivity.showLoaddingDialog(true, "正在调用" + media + "登录");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // uid, gender, name and iconurl are read by these map keys, so a missing key leaves
            // that field null. The platform chooses loginType, and the login is sent with 46,
            // answered in case 46 of onResult.
            isShowLoadding = 2;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                LogUtils.e("Key = " + entry.getKey());
            }
            uid = map.get("uid");
            gender = map.get("gender");
            name = map.get("name");
            iconurl = map.get("iconurl");
            if (share_media == SHARE_MEDIA.WEIXIN) {
                loginType = "wechat";
            } else if (share_media == SHARE_MEDIA.QQ) {
                loginType = "qq";
            } else if (share_media == SHARE_MEDIA.SINA) {
                loginType = "weibo";
            }
            BaseActivity.showLoaddingDialog(true, "正在加载...");
            loginPresenter.login(new Login(loginType, 46, new Login.User(uid)));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Error and cancel both hide the loading dialog; only error shows a toast, carrying
            // the throwable's text.
            isShowLoadding = 3;
            BaseActivity.showLoaddingDialog(false, "");
            LogUtils.e("onError");
            ToastUtil.showToast(context, throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            isShowLoadding = 4;
            BaseActivity.showLoaddingDialog(false, "");
            LogUtils.e("onCancel");
        }
    };

    @Override
    public void onResult(int code, String result) {
        // Each case parses the JSON result with the Gson from MapUtil into the model for that
        // request and branches on its errcode, where 0 is success.
        switch (code) {
            case 1://手机验证码登录
                // On success the token is stored first and the device list is requested with 45;
                // the loading dialog stays up until case 45 finishes.
                loginModel = MapUtil.getGson(context).fromJson(result, LoginModel.class);
                if (loginModel.getErrcode() == 0) {
                    Share.getInstance(context).putToken(loginModel.getToken());
                    if (mTimeCount != null) {
                        mTimeCount.cancel();
                    }
                    loginPresenter.getMyDevice(45);
                } else {
                    BaseActivity.showLoaddingDialog(false, context.getResources().getString(R.string.login_loadding));
                    ToastUtil.showToast(context, loginModel.getMessage());
                }
                break;
            case 2://发送验证码
                BaseModel baseModel = MapUtil.getGson(context).fromJson(result, BaseModel.class);
                int errcode = baseModel.getErrcode();
                BaseActivity.showLoaddingDialog(false, "");
                if (errcode == 0) {
                    // The slide runs only when leaving the phone page, so a resend from the code
                    // page does not shift the strip a second screen.
                    if (putStatue == 1) {
                        animator1.start();
                    }
                    mTimeCount.setInfo();
                    mTimeCount.start();
                    putStatue = 2;
                    mTvSendPhone.setText("验证码已发送至" + mTvPhone.getText().toString());
                    SpannableStringBuilder builder = new SpannableStringBuilder(mTvSendPhone.getText().toString());
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.BLACK);
                    // The black span starts at index 7, the length of the seven-character prefix
                    // "验证码已发送至", so only the phone number is recoloured.
                    builder.setSpan(span1, 7, mTvSendPhone.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvSendPhone.setText(builder);
                } else {
                    ToastUtil.showToast(context, baseModel.getMessage());
                }
                break;
            case 45:
                MyDeviceModel myDeviceModel = MapUtil.getGson(context).fromJson(result, MyDeviceModel.class);
                if (myDeviceModel.getErrcode() == 0) {
                    // Needs loginModel from case 1 or 46; the profile is saved only after the
                    // device list has also succeeded.
                    LoginModel.UserinfoBean user = loginModel.getUserinfo();
                    Share.getInstance(context).putLoginSta(true);
                    Share.getInstance(context).putAvatar(user.getAvatar());
                    Share.getInstance(context).putName(user.getName());
                    Share.getInstance(context).putPhone(user.getPhone());
                    if (user.getDesc() != null) {
                        Share.getInstance(context).saveThreeLoginDesc(user.getDesc());
                    }
                    //保存紧急联系人
                    if (user.getSos().getContacts().size() > 0) {
                        Share.getInstance(context).putEmergency(true);
                    } else {
                        Share.getInstance(context).putEmergency(false);
                    }
                    //保存地址
                    List<LoginModel.UserinfoBean.TargetsBean> userTaiget = user.getTargets();
                    List<AddressInfo> targets = new ArrayList<>();
                    // With no targets, two placeholder entries, 家 then 公司, are stored. Otherwise a
                    // target lacking detail becomes a placeholder only at index 0 or 1 and is
                    // dropped from index 2 on, so three targets with the third lacking detail
                    // store two entries.
                    if (userTaiget.size() == 0) {
                        AddressInfo home = new AddressInfo("家", "");
                        AddressInfo company = new AddressInfo("公司", "");
                        targets.add(home);
                        targets.add(company);
                        Share.getInstance(context).putAddress(targets);
                    } else {
                        for (int i = 0; i < userTaiget.size(); i++) {
                            if (userTaiget.get(i).getDetail() == null) {
                                if (i == 0) {
                                    AddressInfo home = new AddressInfo("家", "");
                                    targets.add(home);
                                } else if (i == 1) {
                                    AddressInfo company = new AddressInfo("公司", "");
                                    targets.add(company);
                                }
                            } else {
                                targets.add(new AddressInfo(userTaiget.get(i).getName(), userTaiget.get(i).getAddress(), userTaiget.get(i).getDetail().getLat(), userTaiget.get(i).getDetail().getLng()));
                            }
                        }
                        Share.getInstance(context).putAddress(targets);
                    }
                    //保存userid
                    Share.getInstance(context).putUserId(user.get_id());

                    //保存车辆信息
                    List<MyDeviceModel.ResultBean.DataBean> data = myDeviceModel.getResult().getData();
                    ArrayList<VehicleModel> vehicleInfo = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        MyDeviceModel.ResultBean.DataBean.VehicleBean.DescBean desc = data.get(i).getVehicle().getDesc();
                        if (desc != null) {
                            vehicleInfo.add(new VehicleModel(data.get(i).getVehicle().getType(), data.get(i).getVehicle().get_id(), data.get(i).get_id(), desc.getPower(),
                                    desc.getWeightTotal(), desc.getWeightSchedule(), desc.getLength(), desc.getHeight(), desc.getAxleCount(), desc.getWide()));
                        } else {
                            vehicleInfo.add(new VehicleModel(data.get(i).getVehicle().getType(), data.get(i).getVehicle().get_id(), data.get(i).get_id()));
                        }
                    }
                    Share.getInstance(context).putVehicle(vehicleInfo);
                    // Success ends the flow: the dialog is hidden, the listener is told, and the
                    // popup closes.
                    BaseActivity.showLoaddingDialog(false, "");
                    loginListener.loginSuccess();
                    dismiss();
                } else {
                    // A failed device fetch blanks the stored token so the half-finished login is
                    // not kept, then closes the popup.
                    BaseActivity.showLoaddingDialog(false, "");
                    Share.getInstance(context).putToken("");
                    ToastUtil.showToast(context, myDeviceModel.getMessage());
                    dismiss();
                }
                break;
            case 46://三方登录
                ResultModel resultModel = MapUtil.getGson(context).fromJson(result, ResultModel.class);
                int code1 = resultModel.getErrcode();
                // 40026 hands the saved third-party profile to LoginMessageActivity and registers
                // this popup as its callback. Completion then comes back through loginMessage, and
                // the popup stays open meanwhile.
                if (code1 == 40026) {
                    BaseActivity.showLoaddingDialog(false, "");
                    context.startActivity(new Intent(context, LoginMessageActivity.class).putExtra("uid", uid).putExtra("gender", gender).putExtra("name", name).putExtra("iconurl", iconurl).putExtra("loginType", loginType));
                    LoginMessageActivity.loginMessage(this);
                } else if (code1 == 40003) {
                    BaseActivity.showLoaddingDialog(false, "");
                    ToastUtil.showToast(context, "参数错误");
                } else if (code1 == 0) {
                    // Success parses the same JSON again as LoginModel to get the token and user
                    // info, then continues with the device fetch just like the phone path.
                    loginModel = MapUtil.getGson(context).fromJson(result, LoginModel.class);
                    Share.getInstance(context).putToken(loginModel.getToken());
                    loginPresenter.getMyDevice(45);
                } else {
                    BaseActivity.showLoaddingDialog(false, "");
                    ToastUtil.showToast(context, MapUtil.getGson(context).fromJson(result, LoginModel.class).getMessage());
                }
                break;
            case 51://支付宝签名字符串
                GetSign loginInfo = MapUtil.getGson(context).fromJson(result, GetSign.class);
                // Any errcode other than 0 hides the dialog and shows the server's message.
                if (loginInfo.getErrcode() == 0) {
                    final Runnable alipayRunnable = new Runnable() {
                        @Override
                        public void run() {
                        }
                    };
                    new Thread(alipayRunnable).start();
                    BaseActivity.showLoaddingDialog(false, "");
                } else {
                    BaseActivity.showLoaddingDialog(false, "");
                    ToastUtil.showToast(context, loginInfo.getMessage());
                }
                break;
            case 52://支付宝登录
                ZfbUser zfbUser = MapUtil.getGson(context).fromJson(result, ZfbUser.class);
                if (zfbUser.getErrcode() == 0) {
                    ZfbUser.ResultBean model = zfbUser.getResult();
                    iconurl = model.getAvatar();
                    uid = model.getUserId();
                    name = model.getNickName();
                    gender = model.getGender();
                    // Gender "m" and "w" are mapped to 男 and 女, and any other value passes through
                    // unchanged. The Alipay profile then goes through the same 46 login as the
                    // other platforms.
                    if ("m".equals(gender)) {
                        gender = "男";
                    } else if ("w".equals(gender)) {
                        gender = "女";
                    }
                    loginType = "alipay";
                    loginPresenter.login(new Login(loginType, 46, new Login.User(uid)));
                } else {
                    BaseActivity.showLoaddingDialog(false, "");
                    ToastUtil.showToast(context, zfbUser.getMessage());
                }
                break;
        }
    }

    private final int ZFB_RESULT = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ZFB_RESULT) {
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                // Continues only when the result status and result code equal these exact strings.
                // The auth code is then sent with 52 and answered in case 52 of onResult; any
                // other outcome only shows a failure toast.
                if (TextUtils.equals(resultStatus, "9000")&&TextUtils.equals(authResult.getResultCode(), "200")) {
                    BaseActivity.showLoaddingDialog(true, "正在加载数据...");
                    loginPresenter.aliLogin(new ZfbModel(52, authResult.getAuthCode()));
                } else {
                    ToastUtil.showToast(context, "授权失败");
                }
            }
        }
    };

    @Override
    public void onApiFail(int code, String msg) {
        LogUtils.e(msg + "=msg");
        BaseActivity.showLoaddingDialog(false, "");
        switch (code) {
            case 1:
                ToastUtil.showToast(context, msg);
                break;
            case 2:
                ToastUtil.showToast(context, msg);
                break;
            case 45:
                ToastUtil.showToast(context, msg);
                break;
            case 46:
                LogUtils.e(msg);
                break;
            case 51:
                BaseActivity.showLoaddingDialog(false, "");
                ToastUtil.showToast(context, msg);
                break;
            case 52:
                BaseActivity.showLoaddingDialog(false, "");
                break;
        }
    }

    @Override
    public void loginMessage(boolean isSuccess) {
        if (isSuccess) {
            loginListener.loginSuccess();
            dismiss();
        }
    }
}
