package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in of UMeng socialize's sign-in service (not served; third-party sign-in is not rebuilt).
 * Each platform has one user, whose client counts as installed: getPlatformInfo authorizes that
 * user and reports onStart, then onComplete with the profile on the main thread, so the app's
 * log-in and binding go on with it. An authorization is not kept, so deleteOauth only reports.
 */
public class UMShareAPI {
    private static final int ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> user = new HashMap<>();
        user.put("uid", platform.name().toLowerCase(Locale.ROOT) + "-user-1");
        user.put("name", platform.name() + " user 1");
        user.put("gender", "男");
        user.put("iconurl", "");
        report(platform, ACTION_GET_PROFILE, user, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        report(platform, ACTION_DELETE, new HashMap<String, String>(), listener);
    }

    /** Results come back from a platform client app; the stand-in has none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void report(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                        final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
