/*
 * Bound service that starts APK downloads on request and arranges for each one to be checked and
 * installed when it finishes. A client binds, receives a binder implementing the download
 * interface, and calls download with a URL. The service passes the request to the download helper,
 * then registers a completion receiver tied to that download's enqueue id and destination file.
 * Every receiver registered is kept in a list so that onDestroy can unregister all of them.
 */
package com.altator.navigator.down;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DownApkServer extends Service {
    private Context context;
    private String url = "http://downloads.example/output/app-release.apk?OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1556108644&Signature=YOUR_SIGNATURE";
    private String title = "绿色智行";
    private String desc = "下载完成后，自动安装";
    private DownloadManagerUtil downloadManagerUtil;
    private DownloadReceiver downloadReceiver;
    /**
     * Each download call appends one receiver, so several downloads in one service lifetime each
     * keep their own registration until destroy.
     */
    private final List<DownloadReceiver> downloadReceivers = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // The helper is built once here and shared by every download call; the platform runs
        // onCreate before onBind, so it exists before any binder is handed out.
        context = this;
        downloadManagerUtil = new DownloadManagerUtil(context);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    private class MyBinder extends Binder implements MyDownBinder {
        @Override
        public void download(String url) {
            // Every request uses the same notification title and description; the returned id and
            // file let the receiver pick out this download's broadcast and find its file.
            DownloadMode download = downloadManagerUtil.download(url, title, desc);
            downloadReceiver = new DownloadReceiver(download.getEnqueueId(), download.getDownloadFile());
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            downloadReceivers.add(downloadReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is empty for a service destroyed before any download was requested.
        for (DownloadReceiver receiver : downloadReceivers)
            unregisterReceiver(receiver);
    }
}
