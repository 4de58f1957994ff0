/*
 * Starts permission requests and shows a prompt that sends the user to the app's system settings
 * page. On Android M and later, checkPermission hands the request to PermissionManager, and the
 * outcome arrives later through the activity's permission callback. On older versions it checks
 * app-ops at once and reports to a PermissionsListener. goToAppSetting picks its message by
 * matching the first denied permission against the single-entry arrays below.
 */
package com.altator.navigator.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.altator.navigator.contract.PermissionsListener;

import java.util.List;

public class PermissionsUtils {
    //请求权限码
    public static final int PERMISSIONS_GPS = 201;
    public static final int PERMISSIONS_IMEI = 202;
    public static final int PERMISSIONS_CAMERA = 203;
    public static final int PERMISSIONS_WRITE_EXTERNAL_STORAGE = 204;
    public static final int PERMISSIONS_READ_CONTACTS = 205;
    /**
     * Request code under which the settings screen opened by goToAppSetting returns its result to
     * the activity.
     */
    public static final int REQUEST_PERMISSIONS = 204;

    /**
     * Location, phone-state and storage permissions grouped so they can be passed to one request.
     */
    public static final String[] PERMISS = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * 定位要申请的权限
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * gps定位要申请的权限
     */
    public static final String[] GPS_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 电话权限要申请的权限
     */
    public static final String[] IMEI_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE
    };

    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA
    };

    public static final String[] READ_CONTACTS = {
            Manifest.permission.READ_CONTACTS
    };


    public static final String[] WRITE_EXTERNAL_STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //解释权限的提示信息
    public static final String LOCATION_PERMISSIONS_MESSAGE = "当前应用需要打开定位功能,是否跳转到设置页面打开定位权限";
    public static final String GPS_PERMISSIONS_MESSAGE = "当前应用需要打开GPS功能,是否跳转到设置页面打开定位权限";
    public static final String IMEI_PERMISSIONS_MESSAGE = "当前应用需要电话权限,是否跳转到设置页面打开读取权限";
    public static final String CAMERA_PERMISSIONS_MESSAGE = "当前应用需要相机权限,是否跳转到设置页面打开读取权限";
    public static final String WRITE_EXTERNAL_STORAGE_PERMISSIONS_MESSAGE = "当前应用需要读取权限,是否跳转到设置页面打开读取权限";
    public static final String READ_CONTACTS_PERMISSIONS_MESSAGE = "当前应用需要读取通讯录权限,是否跳转到设置页面打开读取权限";

    /**
     * 校验权限
     *
     * @param checkRequestCode
     * @param activity
     * @param permissions
     */
    public static void checkPermission(Activity activity, int checkRequestCode, PermissionsListener permissionsListener, @NonNull String... permissions) {
        // From M onward no listener is called here. The result comes back through the activity's
        // onRequestPermissionsResult under checkRequestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionManager.requestPermission(activity, checkRequestCode, permissions);
        } else {
            //进行权限的判断.
            int perStatus = PermissionManager.permissionToOp(activity, permissions);
            // Only ALLOWED and IGNORED reach the listener, with true and false. A DEFAULT status
            // returns without any callback.
            if (perStatus == PermissionManager.ALLOWED) { //判断可以使用
                permissionsListener.checkPermission(activity, true, permissions);
            } else if (perStatus == PermissionManager.IGNORED) {
                permissionsListener.checkPermission(activity, false, permissions);
            }
        }


    }

    public static void goToAppSetting(final Activity activity, List<String> permission) {
        // Only the first denied permission chooses the message, and an empty list makes get(0)
        // throw. A name found in none of the six arrays keeps the initial message.
        String permissionName = permission.get(0);
        String mPermissionsMessage = "";
        if (permissionName.equals(LOCATION_PERMISSIONS[0])) {
            mPermissionsMessage = LOCATION_PERMISSIONS_MESSAGE;
        } else if (permissionName.equals(GPS_PERMISSIONS[0])) {
            mPermissionsMessage = GPS_PERMISSIONS_MESSAGE;
        } else if (permissionName.equals(IMEI_PERMISSIONS[0])) {
            mPermissionsMessage = IMEI_PERMISSIONS_MESSAGE;
        } else if (permissionName.equals(CAMERA_PERMISSIONS[0])) {
            mPermissionsMessage = CAMERA_PERMISSIONS_MESSAGE;
        } else if (permissionName.equals(WRITE_EXTERNAL_STORAGE_PERMISSIONS[0])) {
            mPermissionsMessage = WRITE_EXTERNAL_STORAGE_PERMISSIONS_MESSAGE;
        } else if (permissionName.equals(READ_CONTACTS[0])) {
            mPermissionsMessage = READ_CONTACTS_PERMISSIONS_MESSAGE;
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        mBuilder.setMessage(mPermissionsMessage);
        // The dialog can't be cancelled, so the user has to choose between the two buttons.
        mBuilder.setCancelable(false);
        // The negative button, labelled "go to settings", opens this package's system app-details
        // screen.
        mBuilder.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivityForResult(intent, REQUEST_PERMISSIONS);
                dialog.dismiss();
            }
        });
        mBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling closes the calling activity as well as the dialog, so the user can't
                // stay on that screen without the permission.
                activity.finish();
            }
        });
        mBuilder.create().show();

    }
}
