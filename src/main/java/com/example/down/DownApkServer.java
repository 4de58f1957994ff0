/*
 * Bound service whose binder starts an APK download through DownloadManagerUtil and registers a
 * DownloadReceiver for the system's download-complete broadcast. Every receiver is kept in a list
 * so that onDestroy can unregister each one.
 */
package com.example.down;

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

    private DownloadReceiver downloadReceiver;

    /**
     * Each download call adds one receiver, while downloadReceiver points only at the latest; this
     * list is what onDestroy unregisters.
     */
    private final List<DownloadReceiver> downloadReceivers = new ArrayList<>();

    private DownloadManagerUtil downloadManagerUtil;

    private Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        downloadManagerUtil = new DownloadManagerUtil(context);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is returned for each bind, and all of them share this service's util and
        // receiver list.
        return new DownApkServer.MyBinder();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Receivers exist only after download has run, so the list is empty otherwise.
        for (DownloadReceiver receiver : downloadReceivers) {
            unregisterReceiver(receiver);
        }
        downloadReceivers.clear();
    }

    private class MyBinder extends Binder implements MyDownBinder {

        public void download(String url) {

            DownloadMode downloadMode = downloadManagerUtil.download("", "", "");
            // The receiver carries the enqueue id and target file returned for this particular
            // download.
            downloadReceiver = new DownloadReceiver(downloadMode.getEnqueueId(), downloadMode.getDownloadFile());
            //注册广播
            registerReceiver(downloadReceiver, new IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            downloadReceivers.add(downloadReceiver);

        }

    }


}
