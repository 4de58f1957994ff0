/*
 * Pairs the file a download is saved to with the id the download manager gave it, so both come
 * back from one call and can be given to the completion receiver.
 */
package com.altator.navigator.down;

import java.io.File;

public class DownloadMode {
    private File downloadFile;
    private long enqueueId;

    public DownloadMode(File downloadFile, long enqueueId) {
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
