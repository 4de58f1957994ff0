/*
 * Loads images into ImageViews with Glide, either as a profile picture cropped by
 * GlideCircleTransform or as a plain image with a placeholder. One RequestManager built from the
 * application context and one transform instance are created lazily and shared by every call.
 */
package com.altator.navigator.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.altator.navigator.R;
import com.altator.navigator.application.MyApplication;

public class LoadImageUtils {

    /**
     * Both fields are filled once by the lazy getters below; volatile lets double-checked locking
     * see a fully built object.
     */
    private static volatile GlideCircleTransform glideCircleTransform;
    private static volatile RequestManager glideRequestManager;

    public static void setHead(ImageView imageView, Uri headUri) {
        RequestManager requestManager = getRequestManager();
        // A null Uri and a Uri whose string is empty both fall back to the default head drawable.
        if (headUri == null) {
            requestManager.load(R.mipmap.icon_default_head).transform(getGlideCircleTransform()).into(imageView);
        } else {
            if (headUri.toString().equals("")) {
                requestManager.load(R.mipmap.icon_default_head).transform(getGlideCircleTransform()).into(imageView);
            } else {
                requestManager.load(headUri).transform(getGlideCircleTransform()).into(imageView);
            }
        }
    }

    /** A null or empty URL shows the default head. */
    public static void setHead(ImageView imageView, String headUrl) {
        setHead(imageView, headUrl == null ? "" : headUrl, R.mipmap.icon_default_head);
    }

    /**
     * headUrl must not be null, since equals is called on it; defaultImage is the resource shown
     * when the URL is empty.
     */
    public static void setHead(ImageView imageView, String headUrl, Integer defaultImage) {
        RequestManager requestManager = getRequestManager();
        if (!headUrl.equals("")) {
            requestManager.load(headUrl).transform(getGlideCircleTransform()).into(imageView);
        } else {
            requestManager.load(defaultImage).transform(getGlideCircleTransform()).into(imageView);
        }
    }


    public static void setImage(ImageView imageView, String imageUrl) {
        RequestManager requestManager = getRequestManager();
        // The same icon stands in while loading and when the load fails, and the image then fades
        // in over 500 ms.
        requestManager.load(imageUrl).placeholder(R.mipmap.icon_asbitmap).error(R.mipmap.icon_asbitmap).crossFade(500).into(imageView);
    }

    /**
     * Built from the application context, so loads are not tied to any activity's lifecycle. Both
     * lazy getters lock on GlideCircleTransform.class.
     */
    private static RequestManager getRequestManager() {
        if (LoadImageUtils.glideRequestManager == null) {
            synchronized (GlideCircleTransform.class) {
                if (LoadImageUtils.glideRequestManager == null) {
                    LoadImageUtils.glideRequestManager = Glide.with(MyApplication.context);
                }
            }
        }
        return LoadImageUtils.glideRequestManager;
    }

    private static GlideCircleTransform getGlideCircleTransform() {
        if (LoadImageUtils.glideCircleTransform == null) {
            synchronized (GlideCircleTransform.class) {
                if (LoadImageUtils.glideCircleTransform == null) {
                    LoadImageUtils.glideCircleTransform = new GlideCircleTransform(MyApplication.context);
                }
            }
        }
        return LoadImageUtils.glideCircleTransform;
    }
}
