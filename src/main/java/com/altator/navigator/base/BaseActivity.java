package com.altator.navigator.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.dialog.HelpPopuWindow;
import com.altator.navigator.java_json_rpc.InterfaceName;
import com.altator.navigator.java_json_rpc.NetWorkRequest;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.model.Result;
import com.altator.navigator.java_json_rpc.postmodel.UserSendSos;
import com.altator.navigator.login.LoginListener;
import com.altator.navigator.login.LoginPopuWindow;
import com.altator.navigator.service.RegisterDeviceService;
import com.altator.navigator.utils.DetectionAbnormal;
import com.altator.navigator.utils.DetectionAbnormalCallBack;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.TimeCount2;
import com.altator.navigator.utils.ToastUtil;

/**
 * Every screen: lays out getLayoutId(), then initView and initData; answers the JSON-RPC replies
 * that its subclass hands up (log-in expired, device not registered, network errors, the SOS reply).
 */
public abstract class BaseActivity extends AppCompatActivity implements Result {
    /** The screen in front; dialogs, toasts and requests that have no screen of their own use it. */
    public static BaseActivity baseActivity;
    public static int widthPixels;
    public static int heightPixels;
    /** Collision, over-speed and fatigue detection; the 808 service switches it on above 50 km/h. */
    public static DetectionAbnormal warningUtils;
    private static ProgressDialog loaddingDialog;
    private static LoginPopuWindow loginPopuWindow;
    private static HelpPopuWindow helpPopuWindow;
    private static DetectionAbnormalCallBack detectionCallBack;
    public NetWorkRequest netWorkRequest;
    public Context context;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
        warningUtils = DetectionAbnormal.getInstance(getApplicationContext());
        DisplayMetrics dm = getResources().getDisplayMetrics();
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        netWorkRequest = new NetWorkRequest(this);
        context = this;
        if (hasTitle() || hasBack() || hasTitleRight()) {
            setContentView(titleBar());
        } else {
            setContentView(getLayoutId());
        }
        initView(savedInstanceState);
        initData();
    }

    /**
     * Title-bar hooks, all off by default. A screen that turns one on gets a bar above its layout:
     * back (an ImageView, id img_back) handed to getBack, the title from setTitle() (id mTvTitle) and
     * the right view (a TextView, id title_right) handed to getTitleRight, before initView runs.
     */
    protected boolean hasTitle() {
        return false;
    }

    /** No screen turns it on; the bar shows no head. */
    protected boolean hasHead() {
        return false;
    }

    protected boolean hasBack() {
        return false;
    }

    protected boolean hasTitleRight() {
        return false;
    }

    protected void getBack(View view) {
    }

    protected void getTitleRight(View view) {
    }

    protected String setTitle() {
        return null;
    }

    private View titleBar() {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        RelativeLayout bar = new RelativeLayout(this);
        if (hasBack()) {
            ImageView back = new ImageView(this);
            back.setId(R.id.img_back);
            back.setImageResource(android.R.drawable.ic_menu_revert);
            back.setContentDescription("返回");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, height);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            bar.addView(back, params);
            getBack(back);
        }
        if (hasTitle()) {
            TextView title = new TextView(this);
            title.setId(R.id.mTvTitle);
            title.setText(setTitle());
            title.setTextSize(18);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            bar.addView(title, params);
        }
        if (hasTitleRight()) {
            TextView right = new TextView(this);
            right.setId(R.id.title_right);
            right.setPadding(height / 4, 0, height / 4, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            bar.addView(right, params);
            getTitleRight(right);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        View content = getLayoutInflater().inflate(getLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    protected void onResume() {
        super.onResume();
        baseActivity = this;
        if (this instanceof DetectionAbnormalCallBack) {
            warningUtils.setDetectionAbnormalCallBack((DetectionAbnormalCallBack) this);
            detectionCallBack = (DetectionAbnormalCallBack) this;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        netWorkRequest.destroy();
        if (detectionCallBack == this) {
            warningUtils.setDetectionAbnormalCallBack(null);
            detectionCallBack = null;
        }
        if (baseActivity == this) {
            baseActivity = null;
            loaddingDialog = null;
            loginPopuWindow = null;
            helpPopuWindow = null;
        }
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        if ("v20userSendSos".equals(interfaceName)) {
            showSoSDialog(false, 0);
            ToastUtil.showToast(this, "求救信息已发送");
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        showLoaddingDialog(false, "");
        int code = jsonRpcException.getCode();
        if (code == 30105) {
            checkLoginState(code, jsonRpcException.getMessage());
        } else if (code == 30106) {
            // The device is not known to the server yet: register it, then the user tries again.
            startService(new Intent(this, RegisterDeviceService.class));
        } else {
            ToastUtil.showToast(this, jsonRpcException.getMessage());
        }
    }

    /**
     * Replies of the HTTP (REST) requests, by request type.
     */
    public void onResult(int requestType, String response) {
    }

    /**
     * Failures of the HTTP (REST) requests, by request type.
     */
    public void onApiFail(int requestType, String errorStr) {
    }

    /**
     * 30105: the log-in has expired; the stored log-in is dropped and the log-in popup asks again.
     * Any other code shows the server's message.
     */
    public void checkLoginState(int code, String message) {
        if (code == 30105) {
            Share.getInstance(this).putLoginSta(false);
            Share.getInstance(this).putToken("");
            showLoginDialog(true, message);
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(this, message);
        }
    }

    /**
     * Sends the SOS of the given trigger type with the last known position.
     */
    public void helpListeners(int type) {
        Location location = null;
        try {
            location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            LogUtils.e(e.toString());
        }
        String lng = location == null ? "" : String.valueOf(location.getLongitude());
        String lat = location == null ? "" : String.valueOf(location.getLatitude());
        netWorkRequest.post(InterfaceName.v20userSendSos, new UserSendSos(Share.getInstance(this).getToken(), lng, lat, "SOS", type));
    }

    public static void showLoaddingDialog(boolean isShow, String message) {
        if (baseActivity == null) {
            return;
        }
        if (isShow) {
            if (loaddingDialog == null || loaddingDialog.getOwnerActivity() != baseActivity) {
                loaddingDialog = new ProgressDialog(baseActivity);
                loaddingDialog.setOwnerActivity(baseActivity);
                loaddingDialog.setCancelable(false);
            }
            loaddingDialog.setMessage(message);
            loaddingDialog.show();
        } else if (loaddingDialog != null && loaddingDialog.isShowing()) {
            loaddingDialog.dismiss();
        }
    }

    public static void showLoginDialog(boolean isShow, String message) {
        if (baseActivity == null) {
            return;
        }
        if (loginPopuWindow != null && loginPopuWindow.isShowing()) {
            loginPopuWindow.dismiss();
        }
        if (isShow) {
            LoginListener.login listener = baseActivity instanceof LoginListener.login
                    ? (LoginListener.login) baseActivity : new LoginListener.login() {
                @Override
                public void loginSuccess() {
                }
            };
            loginPopuWindow = new LoginPopuWindow(baseActivity, listener);
            loginPopuWindow.showAtLocation(baseActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(baseActivity, message);
            }
        }
    }

    /**
     * Shows or closes the help panel; type is the SOS trigger type that it sends. Its 10 s countdown
     * sends the SOS when it ends if the user has SOS contacts; closing the panel stops it.
     */
    public static void showSoSDialog(boolean isShow, int type) {
        if (baseActivity == null) {
            return;
        }
        if (helpPopuWindow != null && helpPopuWindow.isShowing()) {
            helpPopuWindow.dismiss();
        }
        if (isShow) {
            helpPopuWindow = new HelpPopuWindow(baseActivity, type);
            helpPopuWindow.showAtLocation(baseActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            TimeCount2 timeCount2 = new TimeCount2(10000, 1000, helpPopuWindow.getTvTime(), baseActivity, type);
            timeCount2.setSend(Share.getInstance(baseActivity).isEmergency());
            helpPopuWindow.setOnDismissListener(timeCount2::cancel);
            timeCount2.start();
        }
    }
}
