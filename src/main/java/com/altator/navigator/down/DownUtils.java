/*
 * Starts a download through the DownloadManager singleton while a DialogUtils progress dialog is
 * shown, then registers the saved file with the media store once it completes. The observer passed
 * to download drives everything: onNext moves the progress bar, onComplete picks the media step
 * from downType, and onError closes the dialog and shows a toast. A downType of 2 inserts a video
 * row built by getVideoContentValues, and 1 inserts an image through
 * MediaStore.Images.Media.insertImage. Any other value only moves the dialog to state 2.
 */
package com.altator.navigator.down;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.altator.navigator.dialog.DialogUtils;
import com.altator.navigator.utils.LogUtils;
import com.altator.navigator.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class DownUtils {


    /**
     * Replaced on every downLoadFile call, and the callbacks read this field rather than a copy,
     * so an earlier download's callbacks update whichever dialog was created last.
     */
    private DialogUtils mDownDialog;

    public void downLoadFile(final Context context, final int downType, String url) {
        mDownDialog = new DialogUtils(context);
        mDownDialog.setState(1);
        mDownDialog.showDialog();

        DownloadManager.getInstance().download(url, new DownLoadObserver() {
            @Override
            public void onNext(DownloadInfo downloadInfo) {
                super.onNext(downloadInfo);
                // Multiplying by the long literal 100l before dividing keeps the percentage in
                // long arithmetic; for example, progress 512 of total 2048 gives 51200 / 2048 =
                // 25.
                mDownDialog.mProgressBar.setProgress((int) (downloadInfo.getProgress() * 100l / downloadInfo.getTotal()));
            }

            @Override
            public void onComplete() {
                // downloadInfo is not a local here, so it resolves to a field inherited from
                // DownLoadObserver; when it is null, neither the dialog state nor the media store
                // is touched.
                if (downloadInfo != null) {
                    mDownDialog.setState(2);
                    if(downType == 2){
                        updateVideo(downloadInfo.getFile().getAbsolutePath(),context);
                    }else if(downType == 1){
                        try {
                            MediaStore.Images.Media.insertImage(context.getContentResolver(),downloadInfo.getFile().getAbsolutePath(), downloadInfo.getFileName(), null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mDownDialog.dissDialog();
                ToastUtil.showToast(context, "保存失败");
            }
        } ,downType);
    }



    public void updateVideo(String file, final Context context) {
        File mVideoFile = new File(file);
        final ContentResolver mContentResolver = context.getContentResolver();
        ContentValues mCurrentVideoValues = getVideoContentValues(mVideoFile, System.currentTimeMillis());
        Uri mCurrentVideoUri;
        // The inserted row points at the existing file through the DATA path set in
        // getVideoContentValues; the returned row Uri is only logged.
        Uri uri = mContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mCurrentVideoValues);
        mCurrentVideoUri = uri;
        LogUtils.e(mCurrentVideoUri + "=localUri");

    }

    /**
     * The same timestamp is used for the taken date in milliseconds and the modified and added
     * dates in seconds.
     */
    public static ContentValues getVideoContentValues(File mCurrentVideoFile, long currentTimeMillis) {
        final ContentValues values = new ContentValues(7);
        values.put(MediaStore.Video.Media.TITLE, mCurrentVideoFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, mCurrentVideoFile.getName());
        // The MIME type is fixed to video/mp4 whatever the file actually holds.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, currentTimeMillis);
        // Seconds come from integer division, so 5999 ms becomes 5.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, currentTimeMillis / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, currentTimeMillis / 1000);
        values.put(MediaStore.Video.Media.DATA, mCurrentVideoFile.getAbsolutePath());
        // File.length() reports 0 for a path that does not exist, so a missing file is recorded
        // with size 0.
        values.put(MediaStore.Video.Media.SIZE, mCurrentVideoFile.length());
        return values;
    }


}
