/*
 * One callback asking to check any number of non-null permission names for an activity, with a
 * nextInt flag.
 */
package com.example.contract;

import android.app.Activity;
import android.support.annotation.NonNull;

public interface PermissionsListener {
    public void checkPermission(Activity activity, boolean nextInt, @NonNull String... permissions);
}
