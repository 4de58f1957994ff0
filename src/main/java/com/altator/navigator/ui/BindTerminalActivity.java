/*
 * Entry screen for binding a terminal: the driver types a terminal number or scans one, and the
 * number is checked on the server with a "bindDeviceValidation" request. Scanning first goes
 * through the camera permission check; when it passes, ScannerActivity is started for
 * Type.SCAN_REQUEST and its "adsId" result is written into the text field. The validation reply
 * picks the next screen: no info opens BindVehicleActivity, while info opens
 * BindDeviceValidationActivity, both with request code 4. When a child returns code 3 with
 * isFinish, this screen returns 3 with isRefresh and closes too, so the bind flow unwinds back to
 * its caller. Server errors become dialogs or go to the base class.
 */
package com.altator.navigator.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.navigator.R;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.contract.PermissionsListener;
import com.altator.navigator.dialog.CustomDialog;
import com.altator.navigator.gson.BindDeviceValidation;
import com.altator.navigator.java_json_rpc.client.JsonRpcException;
import com.altator.navigator.java_json_rpc.postmodel.VehicleValidation;
import com.altator.navigator.network.Type;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.PermissionManager;
import com.altator.navigator.utils.PermissionsUtils;
import com.altator.navigator.utils.Share;
import com.altator.navigator.utils.ToastUtil;
import com.altator.navigator.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class BindTerminalActivity extends BaseActivity implements View.OnClickListener, PermissionListener,PermissionsListener {

    private ImageView mImageViewBack;
    private TextView mTvConfirm;
    private RelativeLayout mRelScanBind;
    private TextView mTvTitle;
    private EditText mEditText;
    /**
     * Holds the number read on the last confirm press. onResult passes it on to
     * BindVehicleActivity, so the value sent on is the one from the click, not whatever the field
     * shows when the reply arrives.
     */
    private String adsId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_terminal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = (ImageView) findViewById(R.id.mImageViewBack);
        mTvConfirm = (TextView) findViewById(R.id.mTvConfirm);
        mRelScanBind = (RelativeLayout) findViewById(R.id.mRelScanBind);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvConfirm = (TextView) findViewById(R.id.mTvConfirm);
        mEditText = (EditText) findViewById(R.id.mEditText);
        mImageViewBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mRelScanBind.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.bind_terminal));

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack: {
                finish();
            }
            break;
            case R.id.mRelScanBind: {
                // Request code 204 is also checked in onActivityResult, where the camera check is
                // run again.
                PermissionsUtils.checkPermission(this, 204, this,PermissionsUtils.CAMERA_PERMISSIONS);
            }
            break;
            case R.id.mTvConfirm: {
                adsId = mEditText.getText().toString();
                // Only an exactly empty string is refused; the text is not trimmed, so input made
                // only of spaces passes this check.
                if (!adsId.equals("")) {
                    // The request carries the saved token and the typed number; the reply is
                    // handled in onResult or onApiFail under "bindDeviceValidation".
                    VehicleValidation vehicleValidation = new VehicleValidation(Share.getInstance(this).getToken(), adsId);
                    netWorkRequest.post("bindDeviceValidation", vehicleValidation);
                } else {
                    ToastUtil.showToast(this, "终端号不能为空");
                }
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the runtime permission result to PermissionManager with this activity as the
        // listener, whose onSucceed and onFailed handle grant and denial.
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result only fills the field; the user still has to press confirm to validate it.
        // The null check avoids reading extras from a result that carries no data.
        if (requestCode == Type.SCAN_REQUEST && resultCode == Type.SCAN_RESULT && data != null) {
            // This local variable hides the field of the same name, so a scan does not change the
            // field; confirm reads the text again.
            String adsId = data.getStringExtra("adsId");
            mEditText.setText(adsId);
        }
        // Request 4 is used for both child screens. BindDeviceValidationActivity answers 3 with
        // isFinish=true after a successful bind, and this passes it upward as 3 with
        // isRefresh=true before closing.
        if (requestCode == 4 && resultCode == 3 && data!=null && data.getBooleanExtra("isFinish", false)) {
            setResult(3,new Intent().putExtra("isRefresh", true));
            finish();
        }
        //权限申请返回
        if(requestCode == 204){
            // When a result arrives under 204, the camera check is run again, so a permission
            // granted in the meantime leads on to the scanner.
            PermissionsUtils.checkPermission(this, 204, this,PermissionsUtils.CAMERA_PERMISSIONS);

        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // Opens the scanner for a result under Type.SCAN_REQUEST, which onActivityResult reads
        // back. The requestCode is not checked, so any granted request opens the scanner.
        startActivityForResult(new Intent(this, ScannerActivity.class), Type.SCAN_REQUEST);
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // Any denial sends the user to the app settings with the list of denied permissions.
        PermissionsUtils.goToAppSetting(this, deniedPermissions);
    }

    @Override
    public void checkPermission(Activity activity, boolean check, @NonNull String... permission) {
        // When check is true the scanner opens just as in onSucceed. Otherwise the requested
        // permissions are copied from the varargs into a list, and the user is sent to the
        // settings screen.
        if (check){
            startActivityForResult(new Intent(this, ScannerActivity.class), Type.SCAN_REQUEST);
        }else {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < permission.length; i++) {
                list.add(permission[i]);
            }
            PermissionsUtils.goToAppSetting(activity, list);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the analytics agent records when this
        // screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        switch (interfaceName) {
            case "bindDeviceValidation": {
                BindDeviceValidation bindDeviceValidation = (BindDeviceValidation) result;
                // A reply with no info block leads to BindVehicleActivity with the number that was
                // confirmed. Otherwise the info block is passed on under the
                // "bindDeviceValidation" key that BindDeviceValidationActivity reads.
                if (bindDeviceValidation.getInfo() == null) {
                    Intent intent = new Intent(this, BindVehicleActivity.class).putExtra("adsId", adsId);
                    // The next screen starts only when Utils.startActivitySelfCheck returns true;
                    // otherwise nothing happens.
                    if (Utils.startActivitySelfCheck(intent)) {
                        startActivityForResult(intent,4);
                    }
                } else {
                    Intent intent = new Intent(this, BindDeviceValidationActivity.class).putExtra("bindDeviceValidation", bindDeviceValidation.getInfo());
                    if (Utils.startActivitySelfCheck(intent)) {
                        startActivityForResult(intent,4);
                    }
                }
            }
            break;
            case "v20userSendSos":
                super.onResult(interfaceName,result);
                break;
            default:
                break;

        }

    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int i;
        int code = jsonRpcException.getCode();
        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(jsonRpcException.getMessage() + "=getMessage");
        LogUtils.e(jsonRpcException.getCode() + "=getCode");
        // Only these five codes go to the base handler; the dialogs below cover other codes.
        if (code == 30105 || code == 30106 ||code == -1 || code == -101 ||code == -102) {

            super.onApiFail(interfaceName, jsonRpcException);
        }
        switch (interfaceName) {
            case "bindDeviceValidation":
                i = 0;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0: {
                // For this request, 30111 shows a dialog saying the terminal is already bound,
                // 30109 that it does not exist, 30107 that the device has no bound vehicle, and
                // 30114 that the user is not in that company. Any other code shows nothing here.
                if (code == 30111) {
                    CustomDialog customDialog = new CustomDialog.Builder(this, "该终端已绑定").setNeuTralButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).create();
                    customDialog.show();
                } else if (code == 30109) {
                    CustomDialog customDialog = new CustomDialog.Builder(this, "该终端不存在").setNeuTralButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).create();
                    customDialog.show();
                }else if (code == 30107) {
                    CustomDialog customDialog = new CustomDialog.Builder(this, "当前设备未绑定车辆").setNeuTralButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).create();
                    customDialog.show();
                }else if (code == 30114) {
                    CustomDialog customDialog = new CustomDialog.Builder(this, "您不是该公司用户").setNeuTralButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).create();
                    customDialog.show();
                }

            }break;
        }
    }
}
