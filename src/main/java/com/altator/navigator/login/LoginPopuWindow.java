/*
 * Shows a full-screen login popup that first takes a phone number and requests an SMS code, then
 * reuses the same EditText to take a six-digit code shown in a grid; it also offers third-party
 * login through UMShareAPI. putStatue holds the step: 1 while the phone is typed, 2 after
 * sendRegisterCode succeeds, and the back button returns to 1. Requests go out through
 * netWorkRequest and come back to onResult(String, Object) or onApiFail(String, JsonRpcException).
 * A successful login writes the returned account data into Share, calls
 * loginListener.loginSuccess() and dismisses the popup. When thirdLogin fails with code 30100,
 * LoginMessageActivity is opened and later reports back through loginMessage.
 */
package com.altator.navigator.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.gson.AddressInfo;
import com.altator.navigator.gson.AppUserRegisterMobile;
import com.altator.navigator.java_json_rpc.NetWorkRequest;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.model.Result;
import com.altator.navigator.java_json_rpc.postmodel.Login;
import com.altator.navigator.java_json_rpc.postmodel.ThirdLogin;
import com.altator.navigator.model.adapter.EditTextGridAdapter;
import com.altator.navigator.model.entity.VehicleModel;
import com.altator.navigator.service.RegisterDeviceService;
import com.altator.navigator.ui.PrivacyActivity;
import com.altator.navigator.utils.KeybordS;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.TimeCount3;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//手机号码弹窗
public class LoginPopuWindow extends PopupWindow implements Result, PopupWindow.OnDismissListener, View.OnClickListener, LoginListener {
    /**
     * Root view inflated from R.layout.login_popuwindow; it becomes the popup content and is the
     * view handed to KeybordS.closeKeybord.
     */
    private View view;
    /**
     * Hosting Activity, used for resources, toasts, network checks, Share access and for starting
     * activities and the device service.
     */
    private Activity context;

    /**
     * mTvTitleRight is the tap target that sends or resends the code, and it and mTvTitleRight2
     * are handed to mTimeCount; mTvSendPhone shows the number the code was sent to.
     */
    private TextView mTvSendPhone, mTvTitle2, mTvTitleRight, mTvTitleRight2, mTvNext, mTvPrivacy, mTvCheckBox;
    /**
     * Countdown built with 60000 ms and 1000 ms; started after each successful sendRegisterCode
     * and cancelled on back, on dismiss and on login success.
     */
    private TimeCount3 mTimeCount;
    private ImageView mImageView, mImageViewBack, mImageViewDelete, mImDelete;
    private GridView mGridView;
    private RelativeLayout mRelParent, mRelParent2;
    /**
     * Backing list for the code grid; initView fills it with six empty strings so six blank cells
     * show before any digit is typed.
     */
    private List<String> mEditTextList = new ArrayList<>();
    private EditTextGridAdapter mEditTextAdapter;
    private int widthPixels;

    private CheckBox mCheckBox;
    public EditText mEditTextPhone;
    /**
     * animatorSet1 moves from the phone step to the code step and animatorSet2 plays the reverse;
     * both run their two fades together for 500 ms.
     */
    private AnimatorSet animatorSet1, animatorSet2;
    private ObjectAnimator animator1, animator2, animator3, animator4;
    /**
     * Current step: 1 while mEditTextPhone takes the phone number, 2 while it takes the SMS code.
     * The text watcher, the Next and Back clicks and the sendRegisterCode result all branch on it.
     */
    private int putStatue = 1;

    private LinearLayout mLinDialog, mLinParent1, mLinParent2, mLinParent3, mLinParent4, mLinParent;
    private TextView mTvMessageDialog;

    /**
     * Set in onComplete from the SHARE_MEDIA value to "wechat", "qq" or "weibo"; sent with
     * thirdLogin and forwarded to LoginMessageActivity.
     */
    private String loginType = "";
    /**
     * Last text typed in step 1; sendSMS validates and sends it, appUserRegisterMobile sends it
     * with the code, and Back puts it back into the field.
     */
    private String phone = "";
    /**
     * Status bar height in pixels; stays 0 when the platform dimension is not found.
     */
    private int resultHeight;
    private int heightDifference;
    /**
     * Passing this as the Result makes every post report back to this object's onResult and
     * onApiFail overloads.
     */
    public NetWorkRequest netWorkRequest = new NetWorkRequest(this);

    /**
     * Notified of success by the phone login, the third-party login and loginMessage(true).
     */
    private LoginListener.login loginListener;
    /**
     * Profile values from the last third-party onComplete, kept so a 30100 failure of thirdLogin
     * can forward them to LoginMessageActivity.
     */
    private String gender, iconurl, name;

    private UMShareAPI mShareAPI;
    /**
     * code mirrors the field text in step 2 and its old length is compared with the new text to
     * tell a deletion from an insertion; uid is the third-party id taken from onComplete.
     */
    private String code = "", uid;

    /**
     * Stores the activity and listener and builds everything through initView; nothing here shows
     * the popup, so the caller still has to.
     */
    public LoginPopuWindow(Activity activity, LoginListener.login loginListener) {
        super(activity);
        this.context = activity;
        this.loginListener = loginListener;
        initView();
    }

    /**
     * Looks up every child view, wires the click, check, text and grid listeners, builds the
     * animators, timer and code adapter, then installs the view, sizes the window and opens the
     * keyboard on mEditTextPhone.
     */
    private void initView() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        widthPixels = dm.widthPixels;
        view = LayoutInflater.from(context).inflate(R.layout.login_popuwindow, null);
        mLinDialog = (LinearLayout) view.findViewById(R.id.mLinDialog);
        mTvMessageDialog = (TextView) view.findViewById(R.id.mTvMessageDialog);


        mImLoginZfb = (ImageView) view.findViewById(R.id.mImLoginZfb);
        mImLoginWx = (ImageView) view.findViewById(R.id.mImLoginWx);
        mImLoginQq = (ImageView) view.findViewById(R.id.mImLoginQq);
        mImLoginSina = (ImageView) view.findViewById(R.id.mImLoginSina);
        mTvSendPhone = (TextView) view.findViewById(R.id.mTvSendPhone);
        mEditTextPhone = (EditText) view.findViewById(R.id.mEditTextPhone);
        mImageViewDelete = (ImageView) view.findViewById(R.id.mImageViewDelete);
        mTvNext = (TextView) view.findViewById(R.id.mTvNext);
        mTvPrivacy = (TextView) view.findViewById(R.id.mTvPrivacy);
        mTvCheckBox = (TextView) view.findViewById(R.id.mTvCheckBox);
        mCheckBox = (CheckBox) view.findViewById(R.id.mCheckBox);
        mImageViewBack = (ImageView) view.findViewById(R.id.mImBack);
        mTvTitle2 = (TextView) view.findViewById(R.id.mTvTitle2);
        mTvTitleRight = (TextView) view.findViewById(R.id.mTvTitleRight);
        mTvTitleRight2 = (TextView) view.findViewById(R.id.mTvTitleRight2);
        mGridView = (GridView) view.findViewById(R.id.mGridView);
        mImDelete = (ImageView) view.findViewById(R.id.mImDelete);
        mRelParent = (RelativeLayout) view.findViewById(R.id.mRelParent);
        mRelParent2 = (RelativeLayout) view.findViewById(R.id.mRelParent2);

        mLinParent1 = (LinearLayout) view.findViewById(R.id.mLinParent1);
        mLinParent2 = (LinearLayout) view.findViewById(R.id.mLinParent2);
        mLinParent = (LinearLayout) view.findViewById(R.id.mLinParent);
        mLinParent3 = (LinearLayout) view.findViewById(R.id.mLinParent3);
        mLinParent4 = (LinearLayout) view.findViewById(R.id.mLinParent4);

        mImageView = (ImageView) view.findViewById(R.id.mImageView);
        mImageView.setOnClickListener(this);

        mLinParent3.setOnClickListener(this);
        mLinParent.setOnClickListener(this);

        mImageViewDelete.setOnClickListener(this);
        mTvPrivacy.setOnClickListener(this);
        mTvCheckBox.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mImageViewBack.setOnClickListener(this);
        mImDelete.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
        mImLoginZfb.setOnClickListener(this);
        mImLoginWx.setOnClickListener(this);
        mImLoginQq.setOnClickListener(this);
        mImLoginSina.setOnClickListener(this);
        mRelParent.setOnClickListener(this);
        mRelParent2.setOnClickListener(this);
        mLinDialog.setOnClickListener(this);

        // Both start unclickable: Next waits for the terms checkbox, and Back only becomes
        // clickable once setShowImageBackDelete(false) runs after a code is sent.
        mTvNext.setClickable(false);
        mImageViewBack.setClickable(false);


        // getIdentifier returns 0 when the dimension does not exist, which is why only a positive
        // id is looked up.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            resultHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        // Exactly six slots, matching the 6-character limit the field gets in step 2.
        for (int i = 0; i < 6; i++) {
            mEditTextList.add("");
        }
        mEditTextAdapter = new EditTextGridAdapter(mEditTextList, context, 0, this);
        mGridView.setAdapter(mEditTextAdapter);

        // Next is clickable only while the terms box is checked; unchecking disables it and swaps
        // in the disabled background.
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

        mShareAPI = UMShareAPI.get(context);

        // Sets isNeedAuthOnGetUserInfo(true) on the shared UMShareAPI config that getPlatformInfo
        // in onClick later uses.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI.get(context).setShareConfig(config);
        // animator1 and animator2 fade the phone layout mLinParent1 out and the code layout
        // mLinParent2 in; animator3 and animator4 do the opposite.
        animator1 = ObjectAnimator.ofFloat(mLinParent1, "alpha", new float[]{1.0f, 0.0f});
        animator2 = ObjectAnimator.ofFloat(mLinParent2, "alpha", new float[]{0.0f, 1.0f});

        animator3 = ObjectAnimator.ofFloat(mLinParent1, "alpha", new float[]{0.0f, 1.0f});
        animator4 = ObjectAnimator.ofFloat(mLinParent2, "alpha", new float[]{1.0f, 0.0f});

        animatorSet1 = new AnimatorSet();
        animatorSet2 = new AnimatorSet();

        animatorSet1.setDuration(500);
        animatorSet2.setDuration(500);

        animatorSet1.playTogether(animator1, animator2);
        animatorSet2.playTogether(animator3, animator4);

        // 60000 ms total with 1000 ms ticks gives sixty ticks; the two title TextViews are handed
        // to the timer.
        mTimeCount = new TimeCount3(60000, 1000, mTvTitleRight, mTvTitleRight2, context);

        // The content is installed first, then window size and focus are set, then the keyboard is
        // requested for mEditTextPhone.
        setContentView(view);
        setOnDismissListener(this);
        initWindow();
        openKey();

        mEditTextPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In step 1 the whole field text is the phone number and is copied into phone on
                // every change.
                if (putStatue == 1) {
                    phone = s.toString();
                } else if (putStatue == 2) {
                    // Deletion case, for example code "123" and new text "12": i is 2, which is
                    // below 3, so removePosition(2) drops the third cell and code becomes "12".
                    int i = s.toString().length();
                    if (i < code.length()) {
                        mEditTextAdapter.removePosition(i);
                        code = s.toString();
                    } else {
                        code = s.toString();
                        List<String> list = new ArrayList<>();
                        for (int j = 0; j < s.toString().length(); j++) {
                            list.add(s.toString().charAt(j) + "");
                        }
                        for (int j = list.size(); j < 6; j++) {
                            list.add("");
                        }
                        mEditTextAdapter.setSelecton(i, list);
                    }
                }

            }
        });

        // Tapping any code cell opens the keyboard on mEditTextPhone, the field that actually
        // receives the digits.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openKey();
            }
        });

    }

    /**
     * Makes the popup fill the screen in both directions and focusable, with a background drawable
     * set, so the EditText can take keyboard input.
     */
    private void initWindow() {
        this.setWidth(AbsListView.LayoutParams.FILL_PARENT);
        this.setHeight(AbsListView.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    @Override
    public void onDismiss() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        animator1 = null;
        animator2 = null;
        animator3 = null;
        animator4 = null;
        netWorkRequest.destroy();
    }

    @Override
    public void onClick(View v) {
        // One switch by view id handles all clicks; mImageView, mLinParent3, mLinParent,
        // mRelParent and mLinDialog are registered but have no case, so their taps are consumed
        // without effect.
        switch (v.getId()) {
            case R.id.mImageViewDelete:
                //点击叉号
                closeKey();
                this.dismiss();
                break;
            case R.id.mTvPrivacy:
                //点击服务条款
                closeKey();
                Intent intent = new Intent(context, PrivacyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case R.id.mTvCheckBox:
                //点击textView是否选中checkBox
                boolean checked = mCheckBox.isChecked();
                if (checked) {
                    mCheckBox.setChecked(false);
                    mTvNext.setClickable(false);
                    mTvNext.setBackgroundResource(R.drawable.login_next_un_bg);
                } else {
                    mCheckBox.setChecked(true);
                    mTvNext.setClickable(true);
                    mTvNext.setBackgroundResource(R.drawable.login_next_bg);
                }
                break;
            case R.id.mTvNext:
                //点击下一步
                if (putStatue == 1) {
                    sendSMS();
                } else {
                    //判断网络是否可用
                    boolean netWorkConnected = Utils.isNetworkConnected(context);
                    if (netWorkConnected) {
                        setShowDialog(true, context.getResources().getString(R.string.login_loadding));
                        netWorkRequest.post("appUserRegisterMobile", new Login(phone, code, Utils.getIMEI(context)));
                    } else {
                        ToastUtil.showToast(context, context.getResources().getString(R.string.network_error));
                    }
                }
                break;
            case R.id.mImBack:
                //点击返回
                setShowImageBackDelete(true);
                // putStatue must be 1 before setText so the watcher stores the restored text in
                // phone and not in code.
                putStatue = 1;
                // The 11-character filter replaces the 6-character one before setText, otherwise
                // an 11-digit number would be cut to 6 characters.
                mEditTextPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                mEditTextPhone.setText(phone);
                mEditTextPhone.setSelection(phone.length());
                mEditTextAdapter.clear();
                animatorSet2.start();
                mTimeCount.cancel();
                break;
            case R.id.mImDelete:
                //输入框右边删除图片，点击删除输入框内容
                mEditTextPhone.setText("");
                break;
            case R.id.mTvTitleRight:
                //点击获取验证码或重新获取验证码
                sendSMS();
                break;

            case R.id.mImLoginZfb:
                // This branch only hides the keyboard and shows the overlay with its message; no
                // sign-in call is made here.
                closeKey();
                setShowDialog(true, "正在调用支付宝登录");
                mLinDialog.setVisibility(View.VISIBLE);

                break;
            case R.id.mImLoginWx:
                closeKey();
                // Each platform button checks the client is installed with UMShareAPI.isInstall,
                // using the static BaseActivity.baseActivity rather than context, then hands
                // umAuthListener to getPlatformInfo; otherwise a toast is shown.
                if (mShareAPI.isInstall(BaseActivity.baseActivity, SHARE_MEDIA.WEIXIN)) {
                    mShareAPI.getPlatformInfo(BaseActivity.baseActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    ToastUtil.showToast(context, "未检测到微信客户端");
                }
                break;
            case R.id.mImLoginQq:
                closeKey();
                if (mShareAPI.isInstall(BaseActivity.baseActivity, SHARE_MEDIA.QQ)) {
                    mShareAPI.getPlatformInfo(BaseActivity.baseActivity, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    ToastUtil.showToast(context, "未检测到QQ客户端");
                }
                break;
            case R.id.mImLoginSina:
                closeKey();
                if (mShareAPI.isInstall(BaseActivity.baseActivity, SHARE_MEDIA.SINA)) {
                    mShareAPI.getPlatformInfo(BaseActivity.baseActivity, SHARE_MEDIA.SINA, umAuthListener);
                } else {
                    ToastUtil.showToast(context, "未检测到新浪微博客户端");
                }
                break;
            case R.id.mRelParent2:
                // Tapping mRelParent2 closes the keyboard and dismisses, like the delete icon.
                closeKey();
                this.dismiss();
                break;
        }
    }

    /**
     * Checks connectivity, then Utils.phoneLegal on phone, and only then shows the loading overlay
     * and posts sendRegisterCode; each failed check just shows a toast and sends nothing.
     */
    private void sendSMS() {
        //判断网络是否可用
        boolean netWorkConnected = Utils.isNetworkConnected(context);
        if (netWorkConnected) {
            //判断手机号码是否正确
            boolean phoneLegal = Utils.phoneLegal(phone);
            if (phoneLegal) {
                setShowDialog(true, context.getResources().getString(R.string.get_sms_loadding));
                netWorkRequest.post("sendRegisterCode", phone);
            } else {
                ToastUtil.showToast(context, context.getResources().getString(R.string.phone_error));
            }
        } else {
            ToastUtil.showToast(context, context.getResources().getString(R.string.network_error));
        }
    }

    /**
     * Every listed id falls through to break, so this overload changes no state.
     */
    public void onResult(int id, String json) {
        switch (id) {
            case 1:
                break;
            case 2:
                break;
            case 44:
                break;
            case 45:
                break;
        }
    }

    /**
     * Hides the overlay first for any code, then toasts msg for 1, 2, 45 and 51; 52 only hides it,
     * 46 logs msg, and other codes just hide it.
     */
    public void onApiFail(int code, String msg) {
        LogUtils.e(msg + "=msg");
        setShowDialog(false);
        switch (code) {
            case 1:
                ToastUtil.showToast(context, msg);
                break;
            case 2:
                ToastUtil.showToast(context, msg);
                break;
            case 51:
                //获取验证码失败
                setShowDialog(false);
                ToastUtil.showToast(context, msg);
                break;
            case 52:
                setShowDialog(false);
                break;
            case 45:
                ToastUtil.showToast(context, msg);
                break;
            case 46:
                LogUtils.e(msg);
                break;
        }
    }

    @Override
    public void loginMessage(boolean is) {
        if (is) {
            loginListener.loginSuccess();
            this.dismiss();
        }
    }

    /**
     * Does nothing when the keyboard already shows; otherwise makes mEditTextPhone focusable,
     * focuses it and opens the keyboard on it.
     */
    public void openKey() {
        if (!(KeybordS.isSoftShowing(context))) {
            mEditTextPhone.setFocusable(true);
            mEditTextPhone.setFocusableInTouchMode(true);
            mEditTextPhone.requestFocus();
            KeybordS.openKeybord(mEditTextPhone, context);
        }
    }

    private void closeKey() {
        // Any exception from KeybordS is swallowed, so closing the keyboard never stops the
        // dismiss or activity start that follows it.
        try {
            boolean softShowing = KeybordS.isSoftShowing(context);
            if (softShowing) {
                KeybordS.closeKeybord(view, context);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The two-argument form also sets the overlay text; the one-argument form only toggles
     * visibility and keeps whatever text was last shown.
     */
    private void setShowDialog(boolean is, String code) {
        if (is) {
            mTvMessageDialog.setText(code);
            mLinDialog.setVisibility(View.VISIBLE);
        } else {
            mLinDialog.setVisibility(View.GONE);
        }
    }

    public void setShowDialog(boolean is) {
        if (is) {
            mLinDialog.setVisibility(View.VISIBLE);
        } else {
            mLinDialog.setVisibility(View.GONE);
        }
    }

    /**
     * true is the phone step (Delete visible, Back hidden and unclickable); false is the code step
     * with only Back shown and clickable.
     */
    private void setShowImageBackDelete(boolean is) {
        if (is) {
            mImageViewDelete.setVisibility(View.VISIBLE);
            mImageViewBack.setVisibility(View.GONE);
            mImageViewBack.setClickable(false);
        } else {
            mImageViewDelete.setVisibility(View.GONE);
            mImageViewBack.setVisibility(View.VISIBLE);
            mImageViewBack.setClickable(true);
        }
    }

    private ImageView mImLoginZfb, mImLoginWx, mImLoginQq, mImLoginSina;
    /**
     * msg.what value handled by mHandler, which casts msg.obj to Map<String, String> for
     * AuthResult.
     */
    private final int ZFB_RESULT = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ZFB_RESULT:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Success only shows the loading overlay; any other result status or code
                        // falls to the toast.
                        setShowDialog(true, "正在加载数据...");

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showToast(context, "授权失败");
                    }
                    break;
            }
        }
    };

    /**
     * Progress of the last third-party attempt: 1 started, 2 completed, 3 error, 4 cancelled; only
     * umAuthListener writes it.
     */
    public int isShowLoadding = 0;

    /**
     * Receives the getPlatformInfo callbacks for all three platform buttons and shows or hides the
     * overlay as the attempt moves on.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            isShowLoadding = 1;
            LogUtils.e("onStart");
            // paf stays empty for any other platform, giving a message with no platform name in
            // it.
            String paf = "";
            if (share_media == SHARE_MEDIA.WEIXIN) {
                paf = "微信";
            } else if (share_media == SHARE_MEDIA.QQ) {
                paf = "QQ";
            } else if (share_media == SHARE_MEDIA.SINA) {
                paf = "新浪微博";
            } else if (share_media == SHARE_MEDIA.ALIPAY) {
                paf = "支付宝";
            }
            setShowDialog(true, "正在调用" + paf + "登录");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            isShowLoadding = 2;
            // 只记录键名，不记录令牌等取值
            for (Map.Entry<String, String> entry : map.entrySet()) {
                LogUtils.e("Key = " + entry.getKey());
            }
            // Only uid is sent to thirdLogin; gender, name and iconurl are kept for the 30100 path
            // in onApiFail.
            uid = map.get("uid");
            gender = map.get("gender");
            name = map.get("name");
            iconurl = map.get("iconurl");
            // For any other platform loginType keeps its previous value, which starts as "".
            if (share_media == SHARE_MEDIA.WEIXIN) {
                loginType = "wechat";
            } else if (share_media == SHARE_MEDIA.QQ) {
                loginType = "qq";
            } else if (share_media == SHARE_MEDIA.SINA) {
                loginType = "weibo";
            }

            setShowDialog(true, "正在加载...");
            netWorkRequest.post("thirdLogin", new ThirdLogin(uid, loginType, Utils.getIMEI(context)));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Error and cancel both hide the overlay; only an error shows a toast.
            isShowLoadding = 3;
            setShowDialog(false);
            LogUtils.e("onError");
            ToastUtil.showToast(context, "网络异常");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            isShowLoadding = 4;
            setShowDialog(false);
            LogUtils.e("onCancel");
        }
    };

    private String zfbAvatar, zfbGender, zfbUserId;

    @Override
    public void onResult(String api, Object json) {
        switch (api) {
            case "sendRegisterCode":
                setShowDialog(false);
                int js = (int) json;
                // 0 means the code was sent; any other value is shown as a toast and the step does
                // not change.
                if (js == 0) {
                    mTvSendPhone.setText(phone);
                    // Only the first success from step 1 plays the fade and switches putStatue to
                    // 2; a resend in step 2 just keeps the 6-character limit and clears the field.
                    if (putStatue == 1) {
                        animatorSet1.start();
                        // putStatue becomes 2 before setText(""), so the watcher treats the empty
                        // text as code: i is 0, not below 0, and six empty cells are set.
                        putStatue = 2;
                        mEditTextPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        mEditTextPhone.setText("");
                    } else if (putStatue == 2) {
                        mEditTextPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        mEditTextPhone.setText("");
                    }
                    // Each success, including resends, restarts the countdown, clears the code
                    // cells and shows Back instead of Delete.
                    mTimeCount.setInfo();
                    mTimeCount.start();
                    mEditTextAdapter.clear();
                    setShowImageBackDelete(false);
                    SpannableStringBuilder spannable = new SpannableStringBuilder(mTvSendPhone.getText().toString());
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.BLACK);
                    // Colours from index 7 to the end of the shown number black, so the text needs
                    // at least 7 characters; for "13812345678" the span covers "5678".
                    spannable.setSpan(span1, 7, mTvSendPhone.getText().toString().length(), 0x11);
                    mTvSendPhone.setText(spannable);

                } else {
                    ToastUtil.showToast(context, String.valueOf(json));
                }
                break;
            case "appUserRegisterMobile":
                // The phone login hides the overlay, then stores addresses, emergency flag,
                // devices and account fields in Share before reporting success.
                setShowDialog(false);
                AppUserRegisterMobile loginRegister = (AppUserRegisterMobile) json;
                List<AppUserRegisterMobile.AddressBean> address1 = loginRegister.getAddress();
                List<AddressInfo> dataBeanList1 = new ArrayList<>();
                // Each address's lat and lng strings go through Utils.stringChangeDouble into an
                // AddressInfo, and the list is written with putAddress.
                for (int i = 0; i < address1.size(); i++) {
                    LogUtils.e(address1.toString());
                    dataBeanList1.add(new AddressInfo(address1.get(i).getName(), address1.get(i).getAddress(), Utils.stringChangeDouble(address1.get(i).getDetail().getLat()), Utils.stringChangeDouble(address1.get(i).getDetail().getLng())));
                }
                Share.getInstance(context).putAddress(dataBeanList1);


                String avatar = loginRegister.getAvatar();
                String mobile = loginRegister.getMobile();
                String nickname = loginRegister.getNickname();
                // The emergency flag is true when the sos list has at least one entry and false
                // when it is empty.
                if (loginRegister.getSos().size() > 0) {
                    Share.getInstance(context).putEmergency(true);
                } else {
                    Share.getInstance(context).putEmergency(false);
                }
                String token = loginRegister.getToken();
                List<VehicleModel> vehicleModels = new ArrayList<>();
                List<AppUserRegisterMobile.DevicesBean> devices = loginRegister.getDevices();
                // Devices with a null info use the four-argument VehicleModel; the others also
                // carry axle, height, length, load, weight and width.
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).getInfo() != null) {
                        AppUserRegisterMobile.DevicesBean.InfoBean info = devices.get(i).getInfo();
                        VehicleModel vehicleModel = new VehicleModel(devices.get(i).getVehiclecolor(), devices.get(i).getType(), devices.get(i).getVehicleno(), devices.get(i).getSerial_number(), new VehicleModel.InfoBean(info.getAxle(), info.getHeight(), info.getLength(), info.getLoad(), info.getWeight(), info.getWidth()));
                        vehicleModels.add(vehicleModel);
                    } else {
                        VehicleModel vehicleModel = new VehicleModel(devices.get(i).getVehiclecolor(), devices.get(i).getType(), devices.get(i).getVehicleno(), devices.get(i).getSerial_number());
                        vehicleModels.add(vehicleModel);
                    }

                }
                // All account fields are written to Share before loginListener.loginSuccess() runs
                // and the popup is dismissed.
                Share.getInstance(context).putToken(token);
                Share.getInstance(context).putPhone(mobile);
                Share.getInstance(context).putAvatar(avatar);
                Share.getInstance(context).putName(nickname);
                Share.getInstance(context).putLoginSta(true);
                Share.getInstance(context).putVehicle(vehicleModels);
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                }

                loginListener.loginSuccess();
                closeKey();
                this.dismiss();

                break;
            case "thirdLogin":
                // Same persistence as the phone login, using the gson ThirdLogin types; this
                // branch also calls readAddress after putAddress and dismisses without hiding the
                // overlay first.
                com.altator.navigator.gson.ThirdLogin thirdLogin = (com.altator.navigator.gson.ThirdLogin) json;
                List<com.altator.navigator.gson.ThirdLogin.AddressBean> address = thirdLogin.getAddress();
                List<AddressInfo> dataBeanList = new ArrayList<>();
                for (int i = 0; i < address.size(); i++) {
                    dataBeanList.add(new AddressInfo(address.get(i).getName(), address.get(i).getAddress(), Utils.stringChangeDouble(address.get(i).getDetail().getLat()), Utils.stringChangeDouble(address.get(i).getDetail().getLng())));
                }
                Share.getInstance(context).putAddress(dataBeanList);
                Share.getInstance(context).readAddress();
                String avatar3 = thirdLogin.getAvatar();
                String mobile3 = thirdLogin.getMobile();
                String nickname3 = thirdLogin.getNickname();
                if (thirdLogin.getSos().size() > 0) {
                    Share.getInstance(context).putEmergency(true);
                } else {
                    Share.getInstance(context).putEmergency(false);
                }
                String token3 = thirdLogin.getToken();
                List<VehicleModel> vehicleModels3 = new ArrayList<>();
                List<com.altator.navigator.gson.ThirdLogin.DevicesBean> devices3 = thirdLogin.getDevices();
                for (int i = 0; i < devices3.size(); i++) {
                    if (devices3.get(i).getInfo() != null) {
                        com.altator.navigator.gson.ThirdLogin.DevicesBean.InfoBean info3 = devices3.get(i).getInfo();
                        VehicleModel vehicleModel = new VehicleModel(devices3.get(i).getVehiclecolor(), devices3.get(i).getType(), devices3.get(i).getVehicleno(), devices3.get(i).getSerial_number(), new VehicleModel.InfoBean(info3.getAxle(), info3.getHeight(), info3.getLength(), info3.getLoad(), info3.getWeight(), info3.getWidth()));
                        vehicleModels3.add(vehicleModel);
                    } else {
                        VehicleModel vehicleModel = new VehicleModel(devices3.get(i).getVehiclecolor(), devices3.get(i).getType(), devices3.get(i).getVehicleno(), devices3.get(i).getSerial_number());
                        vehicleModels3.add(vehicleModel);
                    }
                }
                Share.getInstance(context).putVehicle(vehicleModels3);
                Share.getInstance(context).putToken(token3);
                Share.getInstance(context).putPhone(mobile3);
                Share.getInstance(context).putAvatar(avatar3);
                Share.getInstance(context).putName(nickname3);
                Share.getInstance(context).putLoginSta(true);
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                }
                loginListener.loginSuccess();
                closeKey();
                this.dismiss();
                break;

        }


    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {

        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(jsonRpcException.getMessage() + "=jsonRpcException.getMessage()");
        LogUtils.e(jsonRpcException.getCode() + "=jsonRpcException.getCode()");
        int code = jsonRpcException.getCode();
        if (code == 30106) {
            context.startService(new Intent(context, RegisterDeviceService.class));
        }
        setShowDialog(false);
        if (code == -101) {
            ToastUtil.showToast(context, "网络连接超时");
        }
        if (code == -102) {
            ToastUtil.showToast(context, "网络异常");
        }


        switch (interfaceName) {
            case "sendRegisterCode":
                //注册时获取验证码
                if (code == 30001) {
                    ToastUtil.showToast(context, "手机号格式错误");
                }
                if (code == 30112) {
                    ToastUtil.showToast(context, "24小时内只能发送10条短信验证码");
                }
                if (code == 30119) {
                    ToastUtil.showToast(context, "60秒内只能发送1条短信验证码");
                }
                break;
            case "appUserRegisterMobile":
                //登录验证码
                if (code == 30001) {
                    ToastUtil.showToast(context, "验证码错误");
                }
                break;
            case "thirdLogin":
                // 30100 opens LoginMessageActivity with the saved uid, gender, name, iconurl and
                // loginType, and passes this to LoginMessageActivity.loginMessage; this popup's
                // loginMessage(boolean) then finishes the login.
                if (code == 30100) {
                    Intent intent = new Intent(context, LoginMessageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("uid", uid).putExtra("gender", gender).putExtra("name", name).putExtra("iconurl", iconurl).putExtra("loginType", loginType);
                    context.startActivity(intent);
                    LoginMessageActivity.loginMessage(this);
                }
                break;

        }
    }
}
