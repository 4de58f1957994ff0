package com.altator.navigator.down;

import java.io.File;

/**
 * A download under way: its target file, the bytes written so far and the total.
 */
public class DownloadInfo {
    long total;
    long progress;
    File file;

    public long getTotal() {
        return total;
    }

    public long getProgress() {
        return progress;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return file.getName();
    }
}
