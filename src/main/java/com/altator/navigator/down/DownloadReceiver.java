/*
 * Handles download-manager broadcasts for one download. On completion it checks that the
 * broadcast's id is its own, reads that download's status, and on success requires the APK to
 * carry the same signatures as the running app before it launches the system installer. On newer
 * platforms the stored file is shared through a FileProvider content URI; on older ones a file URI
 * is built from the manager's local filename column. A notification-click broadcast opens the
 * system downloads list instead.
 */
package com.altator.navigator.down;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.Share;

import java.io.File;
import java.util.Arrays;

public class DownloadReceiver extends BroadcastReceiver {
    /**
     * Set only by the two-argument constructor; with the no-argument one, enqueueId stays 0 and
     * downloadFile stays null.
     */
    File downloadFile;
    long enqueueId;

    public DownloadReceiver() {
    }

    public DownloadReceiver(long enqueueId, File downloadFile) {
        this.enqueueId = enqueueId;
        this.downloadFile = downloadFile;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            Bundle extras = intent.getExtras();
            // The id falls back to -1 when the extra is absent; every registered receiver gets
            // every completion broadcast, so any id other than this receiver's own returns early.
            long id = extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (enqueueId != id) {
                return;
            }
            query.setFilterById(id);
            Cursor c = dm.query(query);
            if (c != null) {
                // No row for the id means there is nothing to install, so the cursor is closed and
                // the method returns.
                if (!c.moveToFirst()) {
                    c.close();
                    return;
                }
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                // Any status other than successful skips installation and just closes the cursor
                // below.
                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                    //下载成功
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        // This branch checks the file recorded at enqueue time, not the manager's
                        // column.
                        if (!hasAppSignature(context, downloadFile)) {
                            LogUtils.e("apk signature mismatch");
                            c.close();
                            return;
                        }
                        // Runs only after the signature check has passed, right before the
                        // installer is started.
                        Share.getInstance(BaseActivity.baseActivity).clearAppShare();
                        //申明意图
                        Uri uri = FileProvider.getUriForFile(context, "com.altator.navigator.fileprovider", downloadFile);
                        Intent intents = new Intent(Intent.ACTION_VIEW);
                        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intents.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intents.setDataAndType(uri, "application/vnd.android.package-archive");
                        context.startActivity(intents);
                    } else {
                        String uriString = c.getString(
                                c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        // A null filename column leaves no file to check, so it is treated like a
                        // signature mismatch and nothing is installed.
                        if (uriString == null || !hasAppSignature(context, new File(uriString))) {
                            LogUtils.e("apk signature mismatch");
                            c.close();
                            return;
                        }
                        installAPP(Uri.parse("file://" + uriString), context);
                    }
                }
                // Closes the cursor on the success and non-success paths; the early returns above
                // close it themselves.
                c.close();
            }
        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            Intent intents = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intents);

        }
    }

    /**
     * Returns true only when the file exists, the archive parses with at least one signature, and
     * its signature array equals this app's installed array element by element; a missing file,
     * unparsable archive, empty array or NameNotFoundException gives false. For example, one
     * matching signature on each side gives true, while the same two signatures in a different
     * order give false, because Arrays.equals compares by position.
     */
    private static boolean hasAppSignature(Context context, File apk) {
        if (apk == null || !apk.isFile()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Used by the older-platform branch with a file URI, so no URI grant flags are added.
     */
    private void installAPP(Uri apkUri, Context context) {
        Share.getInstance(BaseActivity.baseActivity).clearAppShare();

        Intent promptInstall = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(apkUri, "application/vnd.android.package-archive");
        promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(promptInstall);
    }

    /**
     * 安装apk文件
     *
     * @param context
     * @param downloadApkId
     */
    private static void installApk(Context context, long downloadApkId) {
        //获取下载管理的系统服务
        DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        //设置intent相关属性
        Intent install = new Intent(Intent.ACTION_VIEW);
        //从下载管理获取下载的文件uri，并设置安装类型
        Uri downloadFileUri = dManager.getUriForDownloadedFile(downloadApkId);
        dManager.getMimeTypeForDownloadedFile(downloadApkId);

        if (downloadFileUri != null) {
            install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        } else {
            LogUtils.e("download error");
        }
    }
}
