package com.altator.navigator.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * Wraps AndPermission requests and checks permission state via app-ops, reporting ALLOWED, DEFAULT
 * or IGNORED.
 */
public class PermissionManager {
    /**
     * 已获取完全授权
     */
    public static final int ALLOWED = 0;

    /**
     * 权限处于默认模式，需要重新申请
     */
    public static final int DEFAULT = 0x1;

    /**
     * 权限被忽略，无法使用
     */
    public static final int IGNORED = 0x2;

    /**
     * Requests permission.
     *
     * @param activity    activity.
     * @param requestCode code, you can use '0 ~ 65535', final result from {  Activity#onRequestPermissionsResult(int , String[] , int[])}.
     * @param permissions permissions.
     */
    public static void requestPermission(@NonNull Activity activity, int requestCode, @NonNull String... permissions) {
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(permissions)
                .send();
    }

    /**
     * Requests permission.
     *
     * @param fragment    fragment.
     * @param requestCode code, you can use '0 ~ 65535', final result from {  Activity#onRequestPermissionsResult(int , String[] , int[])}.
     * @param permissions permissions.
     */
    public static void requestPermission(@NonNull Fragment fragment, int requestCode, @NonNull String... permissions) {
        AndPermission.with(fragment)
                .requestCode(requestCode)
                .permission(permissions)
                .send();
    }

    /**
     * Processing permission callback, it is recommended to use {    Activity#onRequestPermissionsResult(int , String[] , int[])} instead.
     *
     * @param requestCode  code, you can use '0 ~ 65535', final result from {    Activity#onRequestPermissionsResult(int , String[] , int[])}.
     * @param permissions  permissions.
     * @param grantResults result.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, PermissionListener permissionListener) {
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener);
    }

    /**
     * Processing permission callback, it is recommended to use {  Activity#onRequestPermissionsResult(int , String[] , int[])} instead.
     *
     * @param fragment             fragment.
     * @param deniedPermissionList permissions that failed.
     */
    public static void onFailed(@NonNull Fragment fragment, List<String> deniedPermissionList, int cancel_request) {
        // Both branches show AndPermission's default settings dialog, and cancel_request is passed
        // on to it.
        if (AndPermission.hasAlwaysDeniedPermission(fragment, deniedPermissionList)) {
            AndPermission.defaultSettingDialog(fragment, cancel_request).show();
        } else {
            AndPermission.defaultSettingDialog(fragment, cancel_request).show();
        }
    }
    /**
     * Processing permission callback, it is recommended to use {  Activity#onRequestPermissionsResult(int , String[] , int[])} instead.
     *
     * @param activity             activity.
     * @param deniedPermissionList permissions that failed.
     */
    public static void onFailed(@NonNull Activity activity, List<String> deniedPermissionList, int cancel_request) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissionList)) {
            AndPermission.defaultSettingDialog(activity, cancel_request).show();
        } else {
            AndPermission.defaultSettingDialog(activity, cancel_request).show();
        }
    }


    /**
     * Returns the first non-allowed status in argument order, and an empty argument list yields
     * ALLOWED. On API 23+ each permission's app-op is noted. MODE_IGNORED maps to IGNORED and
     * MODE_DEFAULT to DEFAULT, while any other mode lets the loop move on to the next permission.
     */
    public static int permissionToOp(@NonNull Context context, @NonNull String... permission) {
        for (String s : permission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String opStr = AppOpsManagerCompat.permissionToOp(s);
                int checkOp = AppOpsManagerCompat.noteProxyOp(context, opStr, context.getPackageName());
                if (checkOp == AppOpsManagerCompat.MODE_IGNORED) {
                    return IGNORED;
                } else if (checkOp == AppOpsManagerCompat.MODE_DEFAULT) {
                    return DEFAULT;
                }
            } else {
                //相机权限
                if (TextUtils.equals(s, Manifest.permission.CAMERA) && !isCameraCanUse()) {
                    return IGNORED;
                }
            }
        }
        LogUtils.e("allow--------------");
        return ALLOWED;
    }

    /**
     * 相机权限
     *
     * @return true 可以使用； false 不能使用
     */
    public static boolean isCameraCanUse() {
        // The probe opens the camera and reapplies its own parameters. Any exception on the way
        // means the camera is reported unusable.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        // Released on both outcomes so the probe never keeps the camera held. mCamera stays null
        // when open() itself threw.
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }


}
