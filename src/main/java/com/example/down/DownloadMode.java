/*
 * Mutable holder that pairs the destination file of a queued download with the id DownloadManager
 * returned for it. DownloadManagerUtil.download creates one, and DownApkServer reads both values
 * to build its receiver.
 */
package com.example.down;

import java.io.File;

public class DownloadMode {

    private File downloadFile;

    private long enqueueId;

    public DownloadMode(File downloadFile,long enqueueId) {
        this.downloadFile = downloadFile;
        this.enqueueId = enqueueId;
    }

    public File getDownloadFile() {
        return downloadFile;
    }

    public void setDownloadFile(File downloadFile) {
        this.downloadFile = downloadFile;
    }

    public long getEnqueueId() {
        return enqueueId;
    }

    public void setEnqueueId(long enqueueId) {
        this.enqueueId = enqueueId;
    }
}
