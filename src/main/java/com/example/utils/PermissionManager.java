/*
 * Wraps the AndPermission library to request runtime permissions from an Activity or support
 * Fragment, relay the system's answer to a PermissionListener, and show its settings dialog after
 * a denial. Callers request first, then forward the host's onRequestPermissionsResult here so the
 * listener learns the outcome. Separately, permissionToOp reports through the DEFAULT, ALLOWED and
 * IGNORED codes whether permissions are blocked. On API 23 and above it reads app-op modes; below
 * that it probes only the camera by opening it.
 */
package com.example.utils;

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
 * Des: 权限检查管理类
 */
public class PermissionManager {

    /**
     * Result codes of permissionToOp; ALLOWED (zero) means none of the checked permissions was
     * found blocked.
     */
    public static final int DEFAULT = 0x0001;
    public static final int ALLOWED = 0x0000;
    public static final int IGNORED = 0x0002;


    /**
     * Check permission .
     *
     * @param activity    context.
     * @param requestCode request code.
     * @param permissions request permission.
     */
    public static void requestPermission(@NonNull Activity activity, int requestCode, @NonNull String... permissions) {
        // The request code is what the later result callback is matched against.
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(permissions)
                .send();
    }

    /**
     * Check permission .
     *
     * @param fragment    context.
     * @param requestCode request code.
     * @param permissions request permission.
     */
    public static void requestPermission(@NonNull Fragment fragment, int requestCode, @NonNull String... permissions) {
        AndPermission.with(fragment)
                .requestCode(requestCode)
                .permission(permissions)
                .send();
    }
    /**
     * Need in onRequestPermissionsResult().
     *
     * @param requestCode  {@link int}.
     * @param permissions  {@link String[]}.
     * @param grantResults {@link int[]}.
     * @param listener     PermissionListener.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, PermissionListener listener) {

            // Must be called from the host's onRequestPermissionsResult with its arguments
            // unchanged, so AndPermission can match requestCode and notify the listener.
            AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);

    }





    /**
     * 是否有不再提示并拒绝权限的权限时去提示用户开启
     */

    public static void onFailed(@NonNull Fragment fragment, List<String> deniedPermissions, int code){
        // The settings dialog, keyed by code, is shown whether or not any permission was
        // permanently denied.
        if(AndPermission.hasAlwaysDeniedPermission(fragment,deniedPermissions)){
            AndPermission.defaultSettingDialog(fragment,code).show();
        }else {
            AndPermission.defaultSettingDialog(fragment,code).show();
        }
    }
    public static void onFailed(@NonNull Activity activity, List<String> deniedPermissions, int code){
        if(AndPermission.hasAlwaysDeniedPermission(activity,deniedPermissions)){
            AndPermission.defaultSettingDialog(activity,code).show();
        }else {
            AndPermission.defaultSettingDialog(activity,code).show();
        }
    }

    /** the default permission manager, use this to check is permission disable */
    public static int permissionToOp(@NonNull Context context, @NonNull String... permissions) {
        // Returns at the first permission whose op mode is ignored or default; only when none is
        // found does it fall through to ALLOWED, and an empty array returns ALLOWED at once.
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String op = AppOpsManagerCompat.permissionToOp(permission);
                // noteProxyOp reads this package's mode for the op; MODE_ALLOWED and any other
                // mode simply continue the loop.
                int result = AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName());
                if (result == AppOpsManagerCompat.MODE_IGNORED) {
                    return IGNORED;
                }else if(result == AppOpsManagerCompat.MODE_DEFAULT){
                    return DEFAULT;
                }
            } else {
                // Below API 23 only the camera permission is probed; every other permission counts
                // as allowed.
                if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                    if (!isCameraCanUse()) {
                        return IGNORED;
                    }
                }
            }
        }
        LogUtils.e("allow--------------");

        return ALLOWED;
    }
    /**
     * Opens the camera and writes its own parameters back; any exception from opening or
     * configuring marks the camera unusable.
     */
    public static boolean isCameraCanUse(){
        boolean canUse=true;
        Camera mCamera=null;
        try{
            mCamera=Camera.open();
            Camera.Parameters mParameters = mCamera .getParameters();
            mCamera.setParameters(mParameters);
        } catch(Exception e) {
            canUse=false;
        }

        // Releases the camera whenever it was opened, even after a failure, so the probe does not
        // keep holding it.
        if(null!=mCamera){
            mCamera.release();
        }
        return canUse;
    }
}
