package com.yanzhenjie.permission;

import java.util.List;

/**
 * Stand-in of the AndPermission library (no served version has the calls the code makes):
 * the outcome of a permission request.
 */
public interface PermissionListener {
    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
