package com.altator.navigator.contract;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * The permissions vararg must be non-null. allowed tells whether the permissions are allowed.
 */
public interface PermissionsListener {
    void checkPermission(Activity context, boolean allowed, @NonNull String... permission);
}
