/*
 * Wraps the system DownloadManager around three calls that share one id. download builds a request
 * that saves an APK into the app's external downloads directory, enqueues it, and returns the file
 * and the queue id together. clearCurrentTask removes the task with that id, and query logs every
 * listed column of its row. Callers keep the id returned by download to pass to the other two
 * methods.
 */
package com.altator.navigator.down;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.altator.navigator.utils.LogUtils;

import java.io.File;

public class DownloadManagerUtil {

    private Context mContext;
    /**
     * Assigned only inside download; the other methods fetch the service themselves rather than
     * relying on this field.
     */
    private DownloadManager downloadManager;

    public DownloadManagerUtil(Context context){
        mContext = context;
    }
    /**
     * 创建下载器
     * @param url
     * @return
     */
    public DownloadMode download(String url,String title,String desc){
        //创建下载任务,downloadUrl就是下载链接
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // With VISIBILITY_VISIBLE the notification is shown only while the download is running.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(title);
        request.setDescription(desc);
        // Declaring the Android package MIME type lets the system treat the finished file as
        // installable.
        request.setMimeType("application/vnd.android.package-archive");

        //指定下载路径和下载文件名
        File downloadFile = new File(
                mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                System.currentTimeMillis() + "green_live.apk");
        request.setDestinationUri(Uri.fromFile(downloadFile));
        //获取下载管理器
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        //将下载任务加入下载队列，否则不会进行下载
        long enqueue = downloadManager.enqueue(request);
        return new DownloadMode(downloadFile, enqueue);
    }

    /**
     * 清除特定任务的下载数据
     * @param currentTaskDownloadId
     */
    public void clearCurrentTask(long currentTaskDownloadId) {
        DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // remove cancels a pending task or deletes a finished task's file; an
            // IllegalArgumentException is caught and only its stack trace is printed, so the
            // caller is never told of a failure.
            dm.remove(currentTaskDownloadId);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void query(long mDownloadTaskId) {
        // Filtering by id yields at most one row; an unknown id gives an empty cursor and nothing
        // is logged.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownloadTaskId);//mDownloadTaskId是我下载任务的id
        // The service is fetched here, as in clearCurrentTask, so a query also works before download.
        Cursor cursor = ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each column is read as a string, so numeric values such as status and byte
                // counts are logged in their text form.
                String bytes_download = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));//已下载字节
                String descrition = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
                String id = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                String local_uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));//本地文件的Uri
                String media_type = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                String status = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));//下载状态
                String total_size = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));//下载文件总字节
                LogUtils.e("bytesDownload:" + bytes_download);
                LogUtils.e("descrition:" + descrition);
                LogUtils.e("id:" + id);
                LogUtils.e("localUri:" + local_uri);
                LogUtils.e("mimeType:" + media_type);
                LogUtils.e("title:" + title);
                LogUtils.e("status:" + status);
                LogUtils.e("totalSize:" + total_size);
            }
            cursor.close();
        }
    }
}
