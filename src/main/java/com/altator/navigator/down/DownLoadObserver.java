/*
 * Base for download observers: keeps the subscription handle and the latest DownloadInfo and
 * prints errors, leaving onComplete to the subclass.
 */
package com.altator.navigator.down;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes a DownloadManager download; downloadInfo holds the latest progress.
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {
    protected Disposable d;
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        // DownloadManager passes the same object on each call, updated in place.
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
