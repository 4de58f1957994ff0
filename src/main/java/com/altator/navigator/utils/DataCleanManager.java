/*
 * Measures and empties the app's internal and external cache directories. getFileSize walks a tree
 * and sums the file lengths, and FormetFileSize turns that byte total into a K, M or G label.
 * deleteContents empties a directory depth-first but keeps the directory itself.
 */
package com.altator.navigator.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小与清除：内部和外部缓存目录
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir may return null, and getFileSize counts that as 0.
        return FormetFileSize(getFileSize(context.getCacheDir()) + getFileSize(context.getExternalCacheDir()));
    }

    public static void trimCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void trimExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    /** Bytes in a file or, recursively, a directory; 0 for null. */
    public static long getFileSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory, so that node counts
        // by its own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /** For example 0 gives "0K", 1536 gives "1.5K" and 3145728 gives "3M". */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.##");
        if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "M";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "G";
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete removes a directory only when it
                // is empty.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
