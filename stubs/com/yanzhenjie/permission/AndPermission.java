/*
 * A request is built with with(), requestCode() and permission(), then send() asks through the
 * Fragment if one was given, else through ActivityCompat. The caller hands the system's result to
 * the static onRequestPermissionsResult, which sorts permissions by their grant results and counts
 * any permission without a result as denied. After a denial, hasAlwaysDeniedPermission and the
 * setting dialog can lead the user to the app's settings page.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the AndPermission library (no served version has the static
 * onRequestPermissionsResult the code calls): a small working replacement over
 * ActivityCompat.requestPermissions.
 */
public class AndPermission {
    private final Activity activity;
    private final Fragment fragment;
    private int requestCode;
    private String[] permissions = new String[0];

    private AndPermission(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity, null);
    }

    public static AndPermission with(Fragment fragment) {
        return new AndPermission(null, fragment);
    }

    public AndPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void send() {
        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /** All granted: onSucceed with them; else onFailed with the denied ones. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    /** True when a denied permission may not be asked again (the system shows no rationale). */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static AlertDialog defaultSettingDialog(Activity activity, int requestCode) {
        return settingDialog(activity, null, requestCode);
    }

    public static AlertDialog defaultSettingDialog(Fragment fragment, int requestCode) {
        return settingDialog(fragment.getActivity(), fragment, requestCode);
    }

    /** Asks to open the app's settings page, whose result comes back with requestCode. */
    private static AlertDialog settingDialog(final Activity activity, final Fragment fragment, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("请在设置中打开所需的权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .create();
    }
}
