/*
 * Shows the splash layout, seeds the saved address list with two entries when none is stored, and
 * holds the user on this screen until a runtime permission check passes. initView asks
 * PermissionsUtils to check the PERMISS set with request code 204. The outcome arrives either
 * through checkPermission or through onSucceed and onFailed. A grant starts a timer that after two
 * seconds opens GuideActivity or MapActivity and finishes this screen, while a denial sends the
 * user to the app settings. An onActivityResult with code 204 runs the same check again, and the
 * network callbacks only handle request code 101, as toasts.
 */
package com.altator.navigator.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.PermissionsListener;
import com.altator.navigator.gson.AddressInfo;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.PermissionManager;
import com.altator.navigator.utils.PermissionsUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseActivity implements PermissionListener, PermissionsListener {
    private static final String TAG = "StartActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initData() {
        // Seeds two entries, each with an empty second argument, only when nothing is stored yet,
        // so later launches keep whatever the user saved.
        if (Share.getInstance(this).readAddress() == null) {
            AddressInfo home = new AddressInfo("家", "");
            AddressInfo company = new AddressInfo("公司", "");
            List<AddressInfo> list = new ArrayList<>();
            list.add(home);
            list.add(company);
            Share.getInstance(this).putAddress(list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the timer only exists once the permissions were granted
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Holds the pending splash delay so onDestroy can cancel it if the screen closes before the
     * two seconds pass.
     */
    private Timer timer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.activity_start);

    }


    private void startTimer() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own background thread, so the navigation is
                // posted back to the main thread.
                StartActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isFirst returns a string: "0" takes the guide path, which also sets the
                        // show-start flag before leaving, and any other value goes straight to the
                        // map.
                        if (Share.getInstance(StartActivity.this).isFirst().equals("0")) {
                            Share.getInstance(StartActivity.this).setShowStart(true);
                            Intent intent = new Intent(StartActivity.this, GuideActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(StartActivity.this, MapActivity.class);
                            startActivity(intent);
                            finish();
                        }


                    }
                });

            }
        };
        // Runs once after 2000 ms; the task calls finish on both paths, so this screen does not
        // come back once it fires.
        timer.schedule(timerTask, 2000);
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
    protected void initView(Bundle savedInstanceState) {
        // Request code 204 ties this check to onActivityResult, which repeats it with the same
        // arguments.
        PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.PERMISS);
    }


    @Override
    public void onResult(int requestType, String response) {
        switch (requestType) {
            case 101:
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt yields 0 when errcode is absent, so a response without that key
                    // counts as success; a body that is not valid JSON only prints the stack
                    // trace.
                    if (object.optInt("errcode") == 0) {
                        ToastUtil.showToast(this, "发送成功");
                    } else {
                        ToastUtil.showToast(this, object.optString("message", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    public void onApiFail(int requestType, String response) {
        switch (requestType) {
            case 101:
                ToastUtil.showToast(this, "发送失败，请稍后重试");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system callback to PermissionManager together with this listener, so the
        // outcome comes back through onSucceed or onFailed.
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-runs the same check when code 204 returns, so coming back with the permissions now
        // granted continues to the timer.
        if (requestCode == 204) {
            PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.PERMISS);
        }
    }

    @Override
    public void checkPermission(Activity act, boolean result, @NonNull String... strings) {

        // On denial the reported permission names are copied into a list for the settings helper.
        if (result) {
            startTimer();
        } else {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                list.add(strings[i]);
            }
            PermissionsUtils.goToAppSetting(act, list);
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        LogUtils.e(grantPermissions.toString() + "=grantPermissions");
        // Moves on only when at least four permissions were granted; with three, for example, the
        // full check runs again instead of starting the timer.
        if (grantPermissions.size() >= 4) {
            startTimer();

        } else {
            PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.PERMISS);
        }

    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        LogUtils.e(deniedPermissions.toString() + "=deniedPermissions");
        PermissionsUtils.goToAppSetting(this, deniedPermissions);
    }
}
