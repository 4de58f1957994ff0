/*
 * Wraps the system DownloadManager for one fixed APK address. download builds a request with a
 * notification title, a description and the APK MIME type, and targets a timestamped file in the
 * app's external Downloads directory. It enqueues the request and returns a DownloadMode holding
 * that file and the id the system assigned. clearCurrentTask and query take that id later to
 * cancel the task or log its columns; each fetches the service itself, so neither depends on
 * download having run.
 */
package com.example.down;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.example.utils.LogUtils;

import java.io.File;

public class DownloadManagerUtil {

    private Context mContext;

    private String url = "https://downpack.baidu.com/appsearch_AndroidPhone_v8.0.3(1.0.65.172)_1012271b.apk";//apk下载地址

    /**
     * Set only by download; the other methods look the service up again.
     */
    private DownloadManager downloadManager;

    private String title = "绿色智行";//通知标题

    private String desc = "下载完成后，点击安装";//通知描述信息

    public DownloadManagerUtil(Context context) {
        this.mContext = context;
    }

    public DownloadMode download(String original, String source, String imei) {
        //使用Uri.parse解析下载路径
        Uri resource = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(resource);
        //下载中及下载完成后均在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置下载中通知栏提示的标题
        request.setTitle(title);
        //设置下载中通知栏提示的介绍
        request.setDescription(desc);
        // Stored with the download as its media type, this value marks the file as an installable
        // APK.
        request.setMimeType("application/vnd.android.package-archive");
        // apk存放到应用外部存储的 files/Download/ 目录
        File saveFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), System.currentTimeMillis() + "green_live.apk");
        request.setDestinationUri(Uri.fromFile(saveFile));

        //获取DownloadManager服务
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        // enqueue only queues the request and returns its id at once; the transfer itself runs in
        // the system service.
        long enqueue = downloadManager.enqueue(request);

        return new DownloadMode(saveFile, enqueue);
    }

    /**
     * 清除当前任务
     */
    public void clearCurrentTask(long taskId) {
        DownloadManager systemService = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // remove cancels the task and deletes any downloaded file; an id it rejects with
            // IllegalArgumentException is only printed.
            systemService.remove(taskId);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询指定下载任务的信息并输出日志
     */
    public void query(long taskId) {
        DownloadManager.Query query = new DownloadManager.Query();
        // Filtering by one id means the loop sees at most one row; an unknown id gives an empty
        // cursor and logs nothing.
        query.setFilterById(taskId);
        Cursor cursor = ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
        String bytesDownload;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Numeric columns such as the byte counts and the status are read with getString,
                // so they are logged as text.
                bytesDownload = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                String description = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
                String id = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                String mediaType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                String status = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String totalSize = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                LogUtils.e("bytesDownload:" + bytesDownload);
                LogUtils.e("descrition:" + description);
                LogUtils.e("id:" + id);
                LogUtils.e("localUri:" + localUri);
                LogUtils.e("mimeType:" + mediaType);
                LogUtils.e("title:" + title);
                LogUtils.e("status:" + status);
                LogUtils.e("totalSize:" + totalSize);
            }
            // Closed only when the query returned a cursor; a null result skips logging entirely.
            cursor.close();

        }

    }

}
