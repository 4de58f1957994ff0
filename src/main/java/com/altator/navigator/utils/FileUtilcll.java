/*
 * Writes a bitmap or raw bytes to a file and returns the file's path, or an empty string when
 * writing or closing fails. The bitmap overloads compress to JPEG and hand the bytes down to the
 * byte-array overload, which uses a default directory under external storage when no path is given
 * and creates missing directories.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtilcll {
    /***
     * 保存图片文件到默认目录
     * @param path 文件名
     * @param bm 图片
     */
    public static String saveFile(Context context,String path, Bitmap bm) {
        // An empty path selects the default directory; the argument named path here becomes the
        // file name.
        return saveFile(context,"",path, bm);
    }

    public static String saveFile(Context context,String path, String fileName, Bitmap bm) {
        byte[] bytes = bitmapToBytes(bm);
        return saveFile(context,path, fileName, bytes);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail JPEG allows, at the cost of a larger file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 将数据写入文件，便于上传
     */
    public static String saveFile(Context context,String path, String fileName,
                                         byte[] data) {
        FileOutputStream fos = null;
        String tmpPath = "";
        try {
            // A null or whitespace-only path falls back to the default directory.
            if (null == path || path.trim().length() == 0) {
                path = Environment.getExternalStorageDirectory() + "/SmartGreen/";
            }
            File dir = new File(path);
            if (!dir.exists()) {
                // If the directory cannot be made, opening the stream below throws and the method
                // returns an empty string.
                dir.mkdirs();
            }
            File file = new File(path, fileName);
            tmpPath = file.getPath();
            // An existing file with the same name is overwritten.
            fos = new FileOutputStream(new File(path, fileName));
            fos.write(data);
        } catch (Exception e) {
            return "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // A failed close returns an empty string even after the data was written.
                    return "";
                }
            }
        }
        return tmpPath;
    }
}
