package com.altator.navigator.contract;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * The permissions vararg must be non-null. isAlert is passed along with the request.
 */
public interface PermissionsListener {
    void checkPermission(Activity context, boolean isAlert, @NonNull String... permission);
}
