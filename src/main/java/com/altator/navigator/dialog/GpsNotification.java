/*
 * Builds the app's status-bar notification with the given text and, on API 16 and up, also posts
 * it as an ongoing notification that reopens StartActivity when tapped. The NotificationManager is
 * fetched once and kept in a static field. The channel is registered only on the first call in the
 * process, which isCreateChannel tracks. Returns null when getting the notification service
 * throws.
 */
package com.altator.navigator.dialog;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.altator.navigator.R;
import com.altator.navigator.ui.StartActivity;

/**
 * gps通知
 */
public class GpsNotification {

    public static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    public static NotificationManager notificationManager = null;
    public static boolean isCreateChannel = false;

    /**
     * Lint's API check is silenced because each newer call below is guarded by its own SDK_INT
     * test.
     */
    @SuppressLint("NewApi")
    public static Notification buildNotification(Context context,String content) {
        Notification notification = null;
        // The package name doubles as the channel id, so every notification built here shares one
        // channel.
        String NOTIFICATION_CHANNEL_ID = context.getPackageName();
        try {
            if (null == notificationManager) {
                notificationManager =  (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
            }


        } catch (Exception e) {

            return null;

        }

        Notification.Builder builder = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context,
                    NOTIFICATION_CHANNEL_ID);
            // The static flag stops the channel from being registered again on later calls; it
            // only resets when the process restarts.
            if(!isCreateChannel){
                NotificationChannel notificationChannel = new NotificationChannel(
                        NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT);

                notificationChannel.enableLights(true); //开启通知指示灯
                notificationChannel.setLightColor(Color.BLUE); //指示灯颜色
                notificationChannel.setShowBadge(true); //允许在桌面图标上显示角标
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }

        } else {
            builder = new Notification.Builder(context);
        }

        builder.setSmallIcon(R.mipmap.icon_logo)
                .setContentTitle(
                        context.getResources()
                                .getString(R.string.app_name))
                .setContentText(content)
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            notification = builder.build();

            Intent notificationIntent = new Intent("android.intent.action.MAIN");

            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            notificationIntent.setClass(context, StartActivity.class); // 设置打开的Activity界面

            // SINGLE_TOP keeps a tap from stacking a second StartActivity when one is already on
            // top.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    context, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(resultPendingIntent);
            // An ongoing notification can't be swiped away by the user.
            builder.setOngoing(true);
            notification = builder.build();
            // The fixed id 1918 means each call replaces the notification posted before instead of
            // adding another one.
            notificationManager.notify(1918, builder.build());
        } else {
            // Builders before API 16 only offer getNotification; this branch sets no tap intent
            // and posts nothing.
            notification =  builder.getNotification();
        }


        return notification;
    }
}
