package com.altator.navigator.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class Utils {
    /** Taps closer together than this count as one. */
    private static final long CHECK_INTERVAL = 500;
    private static long lastCheckTime;
    private static long lastStartTime;
    private static String lastStartTag;

    /** False for a repeat tap within CHECK_INTERVAL of the last accepted one. */
    public static boolean selfCheck() {
        long now = System.currentTimeMillis();
        boolean ok = now - lastCheckTime >= CHECK_INTERVAL;
        if (ok) {
            lastCheckTime = now;
        }
        return ok;
    }

    /** False when the same screen was started within CHECK_INTERVAL, so a double tap opens it once. */
    public static boolean startActivitySelfCheck(Intent intent) {
        String tag = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
        long now = System.currentTimeMillis();
        boolean ok = tag == null || !tag.equals(lastStartTag) || now - lastStartTime >= CHECK_INTERVAL;
        lastStartTag = tag;
        lastStartTime = now;
        return ok;
    }

    /** The device IMEI, or its ANDROID_ID where the IMEI can't be read. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            LogUtils.e("getDeviceId: " + e);
        }
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static boolean isNetworkConnected(Context context) {
        return NetWorkUtils.getNetStatus(context);
    }

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean phoneLegal(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** A password: 6 to 16 letters or digits. */
    public static boolean passWordLegal(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** A plate: province, letter, then 5 (or 6 for new energy) letters/digits, the last maybe 挂学警港澳. */
    public static boolean isCar(String plate) {
        return plate != null && plate.toUpperCase().matches(
                "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]");
    }

    public static double stringChangeDouble(String s) {
        return Double.parseDouble(s);
    }

    /** Metres between two points. */
    public static double getDistance(double startLng, double startLat, double endLng, double endLat) {
        float[] results = new float[1];
        Location.distanceBetween(startLat, startLng, endLat, endLng, results);
        return results[0];
    }

    /**
     * Sizes 1–2 give 3, sizes 3–5 give 4, and any other value gives 1.
     */
    public static int getTruckSize(int size) {
        int selectTruckSize = 1;
        switch (size) {

            case 1:
            case 2:
                selectTruckSize = 3;
                break;
            case 3:
            case 4:
            case 5:
                selectTruckSize = 4;
                break;
            default:
                break;

        }
        return selectTruckSize;
    }

    /** The picker index of a truck size from getTruckSize (1 gives 0, 3 gives 1, 4 gives 3). */
    public static int getVehicleType(int truckSize) {
        switch (truckSize) {
            case 3:
                return 1;
            case 4:
                return 3;
            default:
                return 0;
        }
    }

    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** True unless this app's process is the foreground one. */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    /**
     * GCJ-02 (the map's coordinates in China) to WGS-84 (GPS): the GCJ-02 offset at the point is
     * taken off. Outside China the two are the same.
     */
    public static Gps gcj_To_Gps84(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new Gps(lat, lon);
        }
        double a = 6378245.0, ee = 0.00669342162296594323;
        double x = lon - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new Gps(lat - dLat, lon - dLon);
    }
}
