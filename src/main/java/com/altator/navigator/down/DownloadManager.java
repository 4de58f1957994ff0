/*
 * Runs each download as an Observable: the blocking OkHttp call and file copy run on the io
 * scheduler, and one shared DownloadInfo is emitted as bytes arrive, then once more before
 * completion. Any exception, such as a non-success status, reaches the observer's onError on the
 * main thread.
 */
package com.altator.navigator.down;

import android.os.Environment;

import com.altator.navigator.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url over HTTP into the app's external Movies (downType 2) or Pictures folder,
 * reporting progress to the observer on the main thread.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(final String url, DownLoadObserver observer, final int downType) {
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
                File dir = MyApplication.context.getExternalFilesDir(downType == 2 ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
                DownloadInfo info = new DownloadInfo();
                // The file name is the url's last path segment with any query or fragment cut off:
                // .../v/a.mp4?x=1 gives a.mp4. An existing file of that name is overwritten.
                info.file = new File(dir, url.substring(url.lastIndexOf('/') + 1).replaceAll("[?#].*", ""));
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    // contentLength is -1 when the server sends no length.
                    info.total = body.contentLength();
                    byte[] buffer = new byte[8192];
                    int n;
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(info.file)) {
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            info.progress += n;
                            // Progress goes out only while the length is known, so no mid-download
                            // emission carries an unknown total.
                            if (info.total > 0) {
                                emitter.onNext(info);
                            }
                        }
                    }
                }
                // An unknown length is known once the body has been read.
                info.total = Math.max(info.progress, 1);
                // Sent even when no progress was emitted, so each successful download ends with
                // progress equal to total, except an empty body, which reports 0 of 1.
                emitter.onNext(info);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
