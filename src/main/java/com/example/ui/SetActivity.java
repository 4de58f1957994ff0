/*
 * Runs the settings screen: it shows the cache size, shows the logout row only while logged in,
 * and opens the about, feedback, GPS, threshold and account-security screens. Cache clearing runs
 * on a worker thread, which hands the new size back to mHandler on the main thread. Logout goes
 * through a confirm dialog, then LoginOutPresenter with request code 21. Whether that request
 * succeeds (onResult) or fails (onApiFail), the same local wipe of stored login data runs, and the
 * screen finishes with result 198 and an isRefresh extra.
 */
package com.example.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.contract.LoginOutContract;
import com.example.dialog.DialogUtils;
import com.example.dialog.PublicDialog;
import com.example.dialog.SetThresholdPopupWindow;
import com.example.listener.PublicDialogListener;
import com.example.login.AccountSecurityActivity;
import com.example.model.entity.LoginModel;
import com.example.model.entity.netentity.AddressInfo;
import com.example.model.entity.netentity.BaseResult;
import com.example.presenter.LoginOutPresenter;
import com.example.utils.DataCleanManager;
import com.example.utils.Share;
import com.example.utils.ToastUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetActivity extends BaseActivity implements View.OnClickListener, LoginOutContract.View, PublicDialogListener {
    private LoginOutPresenter loginOutPresenter;
    private ImageView mImageViewBack;
    private TextView mTvTitle, mTvCache, mTvUpdate, mTvGps, mTvThreshold, mTvLoginOut;
    private PublicDialog publicDialog;
    /**
     * Set true once a logout response for code 21 has been handled. The back icon and back key
     * then return result 198 with isRefresh so the caller reloads.
     */
    private boolean isLoginOut = false;
    /**
     * Login state last applied to the logout row. onResume compares against it so the row's
     * visibility is only touched when the state has actually flipped.
     */
    private boolean oldLogin = false;
    int p = 0;
    long time = 0;
    /**
     * Screen height captured in initView from the default display's metrics.
     */
    private int heightPixels;

    // 取消第三方授权时的回调，结果不做处理
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        heightPixels = dm.heightPixels;
        this.mTvThreshold = (TextView) findViewById(R.id.mTvThreshold);
        this.mTvGps = (TextView) findViewById(R.id.mTvGps);
        this.mTvUpdate = (TextView) findViewById(R.id.mTvUpdate);
        this.mTvLoginOut = (TextView) findViewById(R.id.mTvLoginOut);
        this.mTvCache = (TextView) findViewById(R.id.mTvCache);
        this.mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        this.mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        this.mImageViewBack.setOnClickListener(this);
        this.mTvThreshold.setOnClickListener(this);
        this.mTvGps.setOnClickListener(this);
        this.mTvTitle.setText(getResources().getString(R.string.set));
        // If reading the cache size throws, the label keeps whatever text the layout gave it.
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(SetActivity.this);

            mTvCache.setText(cacheSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Seeds oldLogin so the first onResume does not redo this visibility change.
        oldLogin = Share.getInstance(this).isLogin();
        if (oldLogin) {
            mTvLoginOut.setVisibility(View.VISIBLE);
        } else {
            mTvLoginOut.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    /**
     * 数据请求
     */
    @Override
    protected void initData() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Login state may change while another screen is on top, for example after logging in from
        // account security, so it is re-read on every resume.
        boolean login = Share.getInstance(this).isLogin();
        if (login != oldLogin) {
            oldLogin = login;
            if (login) {
                mTvLoginOut.setVisibility(View.VISIBLE);
            } else {
                mTvLoginOut.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 退出登录
     *
     * @param view
     */
    public void loginOut(View view) {
        // Only the negative button starts logout. The request code 0 given here is not checked by
        // the dialog callbacks.
        publicDialog = new DialogUtils().showAlertDialog(this, "退出登录", 0, this);
        publicDialog.show();
    }

    /**
     * 关于
     *
     * @param view
     */
    public void about(View view) {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);


    }


    /**
     * 版本更新
     *
     * @param view
     */
    public void versionUpdate(View view) {
        // Shows the up-to-date message directly, without making any request.
        ToastUtil.showToast(this, "已是最新版本");
    }


    /**
     * 问题反馈
     *
     * @param view
     */
    public void problemOfFeedvack(View view) {

        startActivity(new Intent(this, ProblemOfFeedbackActivity.class));

    }

    public void clearCache(View view) {
        // After one completed clear in this activity instance, later taps only repeat the success
        // toast and do no further work.
        if (isClear) {
            ToastUtil.showToast(this, "清除成功");
            return;
        }
        showLoaddingDialog(true, "正在清除...");
        // Trimming and measuring touch the disk, so they run off the main thread. The result goes
        // back through mHandler because views may only be updated on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataCleanManager.trimCache(getApplicationContext());
                DataCleanManager.trimExternalCache(getApplicationContext());
                Message message = new Message();
                message.what = 0;
                try {
                    // The remaining size is the sum of the internal and external cache directories
                    // after trimming. If measuring throws, the label falls back to "0K" so the
                    // handler still gets a string.
                    long fileSize = DataCleanManager.getFileSize(getCacheDir())+DataCleanManager.getFileSize(getExternalCacheDir());
                    message.obj = DataCleanManager.FormetFileSize(fileSize);

                } catch (Exception e) {
                    e.printStackTrace();
                    message.obj = "0K";
                }
                // what = 0 is the only code handleMessage acts on. It also dismisses the loading
                // dialog opened in clearCache.
                mHandler.sendMessage(message);
            }
        }).start();

    }

    /**
     * Created as a field during construction on the main thread, so the no-argument Handler binds
     * to the main looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mTvCache.setText((String) msg.obj);
                showLoaddingDialog(false, "");
                ToastUtil.showToast(SetActivity.this, "清除成功");
                // Set only after the label and dialog are updated, which is what makes later taps
                // skip the clear.
                isClear = true;
            }
        }
    };

    private boolean isClear = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvThreshold:
                SetThresholdPopupWindow setThresholdPopupWindow = new SetThresholdPopupWindow(this);
                setThresholdPopupWindow.show(this);

                break;
            case R.id.mTvGps:
                Intent intent2 = new Intent(this, GpsActivity.class);
                startActivity(intent2);
                break;
            case R.id.mImageViewBack:
                if (isLoginOut) {
                    // Result 198 with isRefresh true tells the caller to reload. It is only sent
                    // once a logout has been handled.
                    setResult(198, new Intent().putExtra("isRefresh", true));
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isLoginOut) {
            setResult(198, new Intent().putExtra("isRefresh", true));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResult(int reqCode, String url) {
        switch (reqCode) {
            case 21:
                // Revokes QQ authorization. authListener ignores every outcome, so this step never
                // changes the flow.
                UMShareAPI.get(this).deleteOauth(SetActivity.this, SHARE_MEDIA.QQ, authListener);
                showLoaddingDialog(false, "");
                Gson gson = new Gson();
                // The response is parsed as BaseResult. The local logout below runs whatever
                // errcode holds.
                int errcode = gson.fromJson(url, BaseResult.class).getErrcode();
                mTvLoginOut.setVisibility(View.GONE);
                //删除登录标志
                isLoginOut = true;
                // Clears token, login flag, user id, phone, avatar and emergency flag, and stores
                // an empty third-party login description, so isLogin reads false everywhere
                // afterwards.
                Share.getInstance(this).putToken("");
                Share.getInstance(this).putLoginSta(false);
                Share.getInstance(this).putUserId("");
                Share.getInstance(this).putPhone("");
                Share.getInstance(this).putAvatar("");
                Share.getInstance(this).putEmergency(false);
                Share.getInstance(this).saveThreeLoginDesc(new LoginModel.UserinfoBean.desc());
                //重置地址列表并清空车辆列表
                List<AddressInfo> address = new ArrayList<>();
                // The address list is reset to exactly two entries, labelled home and company,
                // each with an empty second value.
                AddressInfo homeAddress = new AddressInfo("家", "");
                AddressInfo companyAddress = new AddressInfo("公司", "");
                address.add(homeAddress);
                address.add(companyAddress);
                Share.getInstance(this).putAddress(address);
                Share.getInstance(this).putVehicle(new ArrayList<>());
                // finish follows immediately, so the caller receives result 198 even though the
                // back handlers never run.
                setResult(198, new Intent().putExtra("isRefresh", true));
                finish();
                break;
            // For code 101, errcode 0 (also the value when the key is absent) shows a sent toast.
            // Any other code shows the server's message, or an empty toast when that key is
            // missing. Malformed JSON only logs the exception.
            case 101:
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    int code = jsonObject.optInt("errcode");
                    if (code == 0) {
                        ToastUtil.showToast(this, "发送成功");
                    } else {
                        String message = jsonObject.optString("message", "");
                        ToastUtil.showToast(this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onApiFail(int reqCode, String msg) {
        // A failed logout request still logs the user out locally with the same steps as onResult,
        // after showing the failure message. Only the QQ revoke is not repeated here.
        switch (reqCode) {
            case 21:
                showLoaddingDialog(false, "");
                ToastUtil.showToast(this, msg);
                mTvLoginOut.setVisibility(View.GONE);
                //删除登录标志
                isLoginOut = true;
                Share.getInstance(this).putToken("");
                Share.getInstance(this).putLoginSta(false);
                Share.getInstance(this).putUserId("");
                Share.getInstance(this).putPhone("");
                Share.getInstance(this).putAvatar("");
                Share.getInstance(this).putEmergency(false);
                Share.getInstance(this).saveThreeLoginDesc(new LoginModel.UserinfoBean.desc());

                //重置地址列表并清空车辆列表
                List<AddressInfo> address = new ArrayList<>();
                AddressInfo homeAddress = new AddressInfo("家", "");
                AddressInfo companyAddress = new AddressInfo("公司", "");
                address.add(homeAddress);
                address.add(companyAddress);
                Share.getInstance(this).putAddress(address);
                Share.getInstance(this).putVehicle(new ArrayList<>());
                setResult(198, new Intent().putExtra("isRefresh", true));
                finish();
                break;
            // A failed request 101 only shows a retry toast; nothing stored changes.
            case 101:
                ToastUtil.showToast(this, "发送失败，请稍后重试");
                break;
        }
    }

    /**
     * The dialog's negative button is the confirm action. The presenter is created once on first
     * use and then reused, and code 21 routes its answer to the matching branches in onResult and
     * onApiFail.
     */
    @Override
    public void onNegativeButton(int reqCode) {
        if (publicDialog != null) {
            publicDialog.dismiss();
        }
        if (loginOutPresenter == null) {
            loginOutPresenter = new LoginOutPresenter(this);
        }
        // This loading dialog is dismissed in both the success and the failure branch for code 21.
        showLoaddingDialog(true, "正在退出登录...");
        loginOutPresenter.loginOut(21);
    }

    @Override
    public void onPositiveButton(int reqCode) {
        // The positive button only dismisses the dialog, leaving the login intact.
        if (publicDialog != null) {
            publicDialog.dismiss();
        }
    }

    public void accountSecurity(View view) {
        // Login state is read fresh on every tap, so the row works the same even before onResume
        // has updated oldLogin.
        boolean isLogin = Share.getInstance(this).isLogin();
        if (isLogin) {
            Intent intent=new Intent(this,AccountSecurityActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, "请先登录");
        }

    }
}
