/*
 * Collects a terminal number, either typed or filled in from a scanner screen, and hands it to the
 * vehicle-binding screen. Tapping the scan row checks camera permission under request code 204;
 * once granted, ScannerActivity opens with request code 1, and its result code 2 with an "adsId"
 * extra fills the edit text. The title-right button opens BindVehicleActivity with request code 4.
 * When that screen reports a finished binding, this one passes result code 3 with "isRefresh" back
 * to its own caller and closes.
 */
package com.example.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.R;
import com.example.base.BaseActivity;
import com.example.contract.PermissionsListener;
import com.example.utils.PermissionManager;
import com.example.utils.PermissionsUtils;
import com.example.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BindTerminalActivity extends BaseActivity implements View.OnClickListener, PermissionListener, PermissionsListener {

    private ImageView mImageViewBack;
    private TextView mTvTitleRight;
    private RelativeLayout mRelScanBind;
    private TextView mTvTitle;
    private TextView mTvConfirm;
    private EditText mEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_terminal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitleRight = findViewById(R.id.mTvTitleRight);
        mRelScanBind = findViewById(R.id.mRelScanBind);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvConfirm = findViewById(R.id.mTvConfirm);
        mEditText = findViewById(R.id.mEditText);
        mImageViewBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mRelScanBind.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.bind_terminal));
        mTvTitleRight.setText(getResources().getString(R.string.next));
        mTvTitleRight.setTextSize(15);
        mTvTitleRight.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                this.finish();
                break;
            case R.id.mRelScanBind:
                // Request code 204 is also matched in onActivityResult, where the same camera
                // check runs again on return.
                PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.CAMERA_PERMISSIONS);
                break;
            case R.id.mTvConfirm:

                break;
            case R.id.mTvTitleRight:
                // Only the exact empty string is rejected; the text is not trimmed, so input made
                // only of spaces is still forwarded.
                String adsId = mEditText.getText().toString();
                if (!adsId.equals("")) {
                    // Request code 4 pairs with the branch in onActivityResult that waits for
                    // result code 3 from BindVehicleActivity.
                    startActivityForResult(new Intent(this, BindVehicleActivity.class).putExtra("adsId", adsId), 4);
                } else {
                    ToastUtil.showToast(this, "终端号不能为空");
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the scanner launch; result code 2 with data carries the scanned
        // terminal number into the edit text.
        if (requestCode == 1 && resultCode == 2 && data != null) {
            String adsId = data.getStringExtra("adsId");
            mEditText.setText(adsId);
        }
        // BindVehicleActivity sets result code 3 with "isFinish" true after a successful bind, so
        // this screen closes as well and tells its caller to refresh.
        if (requestCode == 4 && resultCode == 3 && data != null) {
            boolean isFinishBindVID = data.getBooleanExtra("isFinish", false);
            if (isFinishBindVID) {
                setResult(3, new Intent().putExtra("isRefresh", true));
                finish();
            }

        }
        // Any return under code 204 repeats the permission check, so the scanner opens as soon as
        // permission is found granted.
        if (requestCode == 204) {
            PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.CAMERA_PERMISSIONS);
        }

    }

    //相机权限返回
    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
        // Granted camera permission opens the scanner with request code 1, which onActivityResult
        // reads back.
        startActivityForResult(new Intent(this, ScannerActivity.class), 1);
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // Denied permissions send the user to the app settings page.
        PermissionsUtils.goToAppSetting(this, deniedPermissions);
    }

    @Override
    public void checkPermission(Activity activity, boolean isGranted, @NonNull String... permissions) {
        // If granted, the scanner opens exactly as in onSucceed; otherwise the varargs are copied
        // into a list because goToAppSetting takes a List.
        if (isGranted) {
            startActivityForResult(new Intent(this, ScannerActivity.class), 1);
        } else {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                deniedPermissions.add(permissions[i]);
            }
            PermissionsUtils.goToAppSetting(activity, deniedPermissions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls are paired in the matching lifecycle methods so
        // that each visible period is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResult(int requestCode, String result) {
        // Only request code 101 is handled. optInt returns 0 when "errcode" is missing, so a reply
        // without that key counts as success. A reply that is not JSON only prints a stack trace
        // and shows no toast.
        if (requestCode == 101) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optInt("errcode") == 0) {
                    ToastUtil.showToast(this, "发送成功");
                } else {
                    ToastUtil.showToast(this, jsonObject.optString("message", ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onApiFail(int requestCode, String errorMsg) {
        // Failures under any request code other than 101 are ignored here.
        if (requestCode == 101) {
            ToastUtil.showToast(this, "发送失败，请稍后重试");
        }
    }

}
