/*
 * Shows the signed-in user's phone number and whether WeChat, QQ and Sina Weibo accounts are
 * linked, and lets the user link, unlink or re-link them. initData posts getThirdList, and
 * onResult sets each label to "已绑定" or "未绑定". A tap on a row reads that label text: a bound row
 * opens a ChangePhonePopuWindow whose change callback either re-runs authorisation or posts
 * delThird, and an unbound row starts UMShareAPI authorisation, whose umAuthListener posts
 * addThird with the returned uid. The label texts, addThirdType and delThirdType carry the state
 * that ties each request to the label its reply updates.
 */
package com.altator.navigator.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.ChangePhoneListener;
import com.altator.navigator.dialog.ChangePhonePopuWindow;
import com.altator.navigator.dialog.PersonalDataPopuWindow;
import com.altator.navigator.gson.GetThirdList;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.postmodel.AddThird;
import com.altator.navigator.java_json_rpc.postmodel.DelThird;
import com.altator.navigator.ui.ChangePhoneActivity;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.NetWorkUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Besides the activity lifecycle, it receives popup choices through change and changeListener, and
 * network replies through onResult and onApiFail.
 */
public class AccountSecurityActivity extends BaseActivity implements ReplaceBindListeners, ChangePhoneListener{

    private ImageView mImageViewBack;
    private TextView mTvTitle, mTvPhone, mTvWx, mTvQQ, mTvSina, mTvAlipay;
    private PersonalDataPopuWindow selectorPhotoPopuWindow;

    /**
     * Message code that mHandler's switch recognises; any other what value falls to default and is
     * ignored.
     */
    private final int ZFB_RESULT = 0;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ZFB_RESULT:
                    // The map in msg.obj is wrapped in AuthResult. Success needs both the status
                    // string "9000" and the code string "200" to match, and on success only the
                    // loading dialog is shown.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showLoaddingDialog(true, "正在加载数据...");
                    } else {
                        //其他状态值则为授权失败
                        ToastUtil.showToast(AccountSecurityActivity.this, "授权失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void onResult(int type, String result) {
        // Only logs the result, because the switch has nothing but a default branch.
        LogUtils.e(result);
        switch (type) {
            default:
                break;
        }
    }

    private UMShareAPI mShareAPI;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result on to UMShareAPI so that authorisation done in another app can reach
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvPhone = (TextView) findViewById(R.id.mTvPhone);
        mTvWx = (TextView) findViewById(R.id.mTvWx);
        mTvQQ = (TextView) findViewById(R.id.mTvQQ);
        mTvSina = (TextView) findViewById(R.id.mTvSina);
        mTvAlipay = (TextView) findViewById(R.id.mTvAlipay);

        mShareAPI = UMShareAPI.get(this);

        UMShareConfig config = new UMShareConfig();
        // Asks the SDK to authorise before fetching user info, so getPlatformInfo in the bind
        // methods runs a full authorisation each time.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.account_security));
        mTvPhone.setText(Share.getInstance(AccountSecurityActivity.this).getPhone());
        // Offline, no list is requested, so the platform labels keep whatever text the layout
        // gives them.
        if (!NetWorkUtils.getNetStatus(this)) {
            ToastUtil.showToast(this, "网络异常");
        } else {
            //获取第三方登录列表
            LogUtils.e("--------");
            // The reply arrives in onResult under "getThirdList", which sets all three platform
            // labels.
            netWorkRequest.post("getThirdList", Share.getInstance(AccountSecurityActivity.this).getToken());
        }
    }

    public void alipay(View view) {
        // The label text is the only binding state checked here. If it is neither of the two
        // strings, for example before getThirdList has answered, the tap does nothing.
        if (mTvAlipay.getText().toString().equals("已绑定")) {
            ChangePhonePopuWindow phonePopuWindow = new ChangePhonePopuWindow(this, this, "alipay");
            // The popup is centred on the screen; mTvWx only supplies the window it attaches to,
            // for every platform.
            phonePopuWindow.showAtLocation(mTvWx, Gravity.CENTER, 0, 0);
            phonePopuWindow.setFocusable(true);
        } else if (mTvAlipay.getText().toString().equals("未绑定")) {
            alipaybind();
        }
    }

    public void sina(View view) {
        if (mTvSina.getText().toString().equals("已绑定")) {
            ChangePhonePopuWindow phonePopuWindow = new ChangePhonePopuWindow(this, this, "weibo");
            phonePopuWindow.showAtLocation(mTvWx, Gravity.CENTER, 0, 0);
            phonePopuWindow.setFocusable(true);
        } else if (mTvSina.getText().toString().equals("未绑定")) {
            sinabind();
        }
    }

    public void QQ(View view) {
        if (mTvQQ.getText().toString().equals("已绑定")) {
            ChangePhonePopuWindow phonePopuWindow = new ChangePhonePopuWindow(this, this, "qq");
            phonePopuWindow.showAtLocation(mTvWx, Gravity.CENTER, 0, 0);
            phonePopuWindow.setFocusable(true);
        } else if (mTvQQ.getText().toString().equals("未绑定")) {
            qqbind();
        }
    }

    public void WX(View view) {
        if (mTvWx.getText().toString().equals("已绑定")) {
            ChangePhonePopuWindow phonePopuWindow = new ChangePhonePopuWindow(this, this, "wechat");
            phonePopuWindow.showAtLocation(mTvWx, Gravity.CENTER, 0, 0);
            phonePopuWindow.setFocusable(true);
        } else if (mTvWx.getText().toString().equals("未绑定")) {
            wxbind();
        }
    }

    /**
     * 微信绑定
     */
    private void wxbind() {
        // Authorisation is only started when the platform client is installed; otherwise a toast
        // is shown and no callback follows.
        if (mShareAPI.isInstall(baseActivity, SHARE_MEDIA.WEIXIN)) {
            mShareAPI.getPlatformInfo(baseActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            ToastUtil.showToast(this, "未检测到微信客户端");
        }
    }

    /**
     * QQ绑定
     */
    private void qqbind() {
        if (mShareAPI.isInstall(baseActivity, SHARE_MEDIA.QQ)) {
            mShareAPI.getPlatformInfo(baseActivity, SHARE_MEDIA.QQ, umAuthListener);
        } else {
            ToastUtil.showToast(this, "未检测到QQ客户端");
        }
    }

    /**
     * 新浪微博绑定
     */
    private void sinabind() {
        if (mShareAPI.isInstall(baseActivity, SHARE_MEDIA.SINA)) {
            mShareAPI.getPlatformInfo(baseActivity, SHARE_MEDIA.SINA, umAuthListener);
        } else {
            ToastUtil.showToast(this, "未检测到新浪微博客户端");
        }
    }

    /**
     * 支付宝绑定
     */
    private void alipaybind() {
    }

    /**
     * onStart, onComplete, onError and onCancel each write this field, and onResume reads it.
     */
    public int isShowLoadding = 0;//0没调用是授权,1调用授权，2包含第三方信息，3调用授权失败，4取消授权

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("onResume");
        // A value still at 1 means authorisation began but no listener result has arrived yet, for
        // example when the user comes back from the platform app. The "正在调起" dialog is closed so
        // it does not stay on screen.
        if (isShowLoadding == 1) {
            showLoaddingDialog(false, "");
        }
    }

    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        //            授权开始的回调
        public void onStart(SHARE_MEDIA platform) {
            // Set before the dialog is shown so that returning to this activity can close it.
            isShowLoadding = 1;
            LogUtils.e("onStart");
            // For a platform other than the three listed, paf stays empty and the dialog reads
            // just "正在调起".
            String paf = "";
            if (platform == SHARE_MEDIA.WEIXIN) {
                paf = "微信";
            } else if (platform == SHARE_MEDIA.QQ) {
                paf = "QQ";
            } else if (platform == SHARE_MEDIA.SINA) {
                paf = "新浪微博";
            }
            showLoaddingDialog(true, "正在调起" + paf);
        }

        @Override
        //            授权成功的回调
        //            @params platform 平台名称
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Moving off 1 keeps onResume from closing the "正在加载..." dialog while addThird is
            // pending.
            isShowLoadding = 2;
            LogUtils.e("onComplete");
            // Of the returned values, only uid goes to the server, together with the platform
            // type.
            uid = data.get("uid");//第三方id
            name = data.get("name");//昵称
            iconurl = data.get("iconurl");
            gender = data.get("gender");//男或者女
            // addThirdType tells the addThird reply which label to set. For any other platform it
            // keeps its previous value.
            if (platform == SHARE_MEDIA.WEIXIN) {
                addThirdType = "wechat";
            } else if (platform == SHARE_MEDIA.QQ) {
                addThirdType = "qq";
            } else if (platform == SHARE_MEDIA.SINA) {
                addThirdType = "weibo";
            }
            // Offline, the loading dialog is closed and no request is sent, so the label stays
            // "未绑定".
            if (!NetWorkUtils.getNetStatus(AccountSecurityActivity.this)) {
                showLoaddingDialog(false, "");
                ToastUtil.showToast(AccountSecurityActivity.this, "网络异常");
            } else {
                showLoaddingDialog(true, "正在加载...");
                netWorkRequest.post("addThird", new AddThird(Share.getInstance(AccountSecurityActivity.this).getToken(), uid, addThirdType));
            }
        }

        @Override
        //            授权失败的回调
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            isShowLoadding = 3;
            // The toast shows the Throwable's toString text.
            showLoaddingDialog(false, "");
            LogUtils.e("onError");
            ToastUtil.showToast(AccountSecurityActivity.this, t.toString());
        }

        @Override
        //            授权取消的回调
        public void onCancel(SHARE_MEDIA platform, int action) {
            isShowLoadding = 4;
            showLoaddingDialog(false, "");
            LogUtils.e("onCancel");
        }
    };

    @Override
    public void change(int type, String bindType) {
        // Type 1 re-runs authorisation, which goes on to addThird through umAuthListener. Type 2
        // unbinds. Any other type, or an unknown bindType, does nothing.
        if (type == 1) {
            if (bindType.equals("wechat")) {
                wxbind();
            } else if (bindType.equals("qq")) {
                qqbind();
            } else if (bindType.equals("weibo")) {
                sinabind();
            } else if (bindType.equals("alipay")) {
                alipaybind();
            }
        } else if (type == 2) {
            if (!NetWorkUtils.getNetStatus(this)) {
                ToastUtil.showToast(this, "网络异常");
            } else {
                showLoaddingDialog(true, "正在解绑...");
                // Stored before posting, because the delThird reply carries only a code and this
                // field picks the label to reset.
                delThirdType = bindType;
                netWorkRequest.post("delThird", new DelThird(Share.getInstance(AccountSecurityActivity.this).getToken(), bindType));
            }
        }
    }

    public void changePhone(View view) {
        // Mode 1 of the personal-data popup. Its choice comes back through changeListener, where
        // only type 3 acts and opens ChangePhoneActivity.
        selectorPhotoPopuWindow = new PersonalDataPopuWindow(AccountSecurityActivity.this, this, 1);
        selectorPhotoPopuWindow.showAtLocation(mImageViewBack, Gravity.CENTER, 0, 0);
        selectorPhotoPopuWindow.setFocusable(true);
    }

    @Override
    public void changeListener(int type) {
        switch (type) {
            case 3:
                startActivity(new Intent(AccountSecurityActivity.this, ChangePhoneActivity.class));
                break;
        }
    }

    private String uid  ;//第三方id
    private String name;//昵称
    private String iconurl;
    private String gender;//男或者女
    private String delThirdType = "", addThirdType = "";

    @Override
    public void onResult(String interfaceName, Object result) {
        // Dispatches on the interface name. Only "v20userSendSos" is passed to the base class;
        // names without a case are only logged.
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(result + "=result");
        switch (interfaceName) {
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
            case "delThird":
                // The dialog closes whatever the outcome. A non-zero code leaves the label as it
                // was.
                showLoaddingDialog(false, "");
                // The result must be an Integer here. Any other object type makes the cast throw
                // ClassCastException.
                int resultCode = (int) result;
                if (resultCode == 0) {
                    if (delThirdType.equals("qq")) {
                        mTvQQ.setText("未绑定");
                    } else if (delThirdType.equals("wechat")) {
                        mTvWx.setText("未绑定");
                    } else if (delThirdType.equals("weibo")) {
                        mTvSina.setText("未绑定");
                    }
                }
                break;
            case "addThird":
                showLoaddingDialog(false, "");
                resultCode = (int) result;
                // For example, after WeChat authorisation addThirdType is "wechat", so a 0 reply
                // sets mTvWx to "已绑定".
                if (resultCode == 0) {
                    if (addThirdType.equals("qq")) {
                        mTvQQ.setText("已绑定");
                    } else if (addThirdType.equals("wechat")) {
                        mTvWx.setText("已绑定");
                    } else if (addThirdType.equals("weibo")) {
                        mTvSina.setText("已绑定");
                    }
                }
                break;
            case "getThirdList":
                GetThirdList getThirdList = (GetThirdList) result;
                String qq = "", weibo = "", wecahts = "";
                // Each entry whose type matches one of the three platforms marks that platform;
                // other types and repeated entries change nothing. For example, types
                // ["qq","wechat"] leave weibo empty, so QQ and WeChat show "已绑定" and Weibo "未绑定".
                // An empty list marks all three "未绑定".
                for (int i = 0; i < getThirdList.getData().size(); i++) {
                    if (getThirdList.getData().get(i).getType().equals("qq")) {
                        qq = getThirdList.getData().get(i).getType();
                    }
                    if (getThirdList.getData().get(i).getType().equals("weibo")) {
                        weibo = getThirdList.getData().get(i).getType();
                    }
                    if (getThirdList.getData().get(i).getType().equals("wechat")) {
                        wecahts = getThirdList.getData().get(i).getType();
                    }
                }
                if (!qq.equals("")) {
                    mTvQQ.setText("已绑定");
                } else {
                    mTvQQ.setText("未绑定");
                }

                if (!wecahts.equals("")) {
                    mTvWx.setText("已绑定");
                } else {
                    mTvWx.setText("未绑定");
                }

                if (!weibo.equals("")) {
                    mTvSina.setText("已绑定");
                } else {
                    mTvSina.setText("未绑定");
                }
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        // The loading dialog is closed for every failed request, since any of the three calls may
        // have opened one.
        int exceptionCode = jsonRpcException.getCode();
        showLoaddingDialog(false, "");
        // These codes go to the base class's handling. The checks below still run, so a code can
        // get both the base handling and a local toast.
        if(exceptionCode == 30105||exceptionCode == 30106||exceptionCode == -1||exceptionCode == -101||exceptionCode == -102){
            super.onApiFail(interfaceName, jsonRpcException);
        }
        // Maps the interface name to a local case. Unknown names stay -1, and getThirdList (1)
        // shows nothing.
        int code = -1;
        switch (interfaceName) {
            case "getThirdList":
                code = 1;
                break;
            case "delThird":
                code = 2;
                break;
            case "addThird":
                code = 0;
                break;
        }
        switch (code){
            case 0:
                // A failed addThird with code 30101 shows "账号已被绑定"; other codes show no toast
                // here.
                if(exceptionCode == 30101){
                    ToastUtil.showToast(this, "账号已被绑定");
                }
                break;
            case 1:

                break;
            case 2:
                // A failed delThird with code 30103 shows a toast asking to keep at least one
                // third-party login, and the label stays as it was.
                if(exceptionCode == 30103){
                    ToastUtil.showToast(this, "请至少保留一个第三方登录");
                }
                break;

        }
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(jsonRpcException.getCode() + "=jsonRpcException.getCode");
        LogUtils.e(jsonRpcException.getMessage() + "=jsonRpcException.getMessage");
    }
}
