/*
 * Watches GPS fixes and accelerometer readings to flag over-speed, fatigue driving and collisions.
 * setInfo stores each fix's time and speed in km/h, then runs the speed check and then the fatigue
 * check, which keeps driving and stop timestamps across calls. Over-speed and fatigue go to the
 * registered callback as types 0 and 1 and are posted as alarms through the socket service.
 * Accelerometer samples arrive through onSensorChanged into a four-sample window, and a large
 * enough change stops listening, posts a collision alarm and opens the SOS dialog.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;

import com.altator.navigator.application.MyApplication;
import com.altator.navigator.base.BaseActivity;
import com.altator.navigator.service808.SocketService;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要用于检测异常，包括超速、疲劳驾驶以及碰撞。
 */

public class DetectionAbnormal implements SensorEventListener {

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static DetectionAbnormal detectionAbnormal;
    private Context context;
    private static final String TAG = "DetectionAbnormal";
    private DetectionAbnormalCallBack callBack;

    /**
     * 当前GPS信息的时间。
     */
    private long time;
    /**
     * 当前GPS信息的速度。
     */
    private float speed;
    /**
     * True only while this object is attached to the accelerometer; it blocks double registration
     * and makes unRegisterListener do nothing otherwise.
     */
    private boolean registered;
    /**
     * 疲劳驾驶开始的时间。
     */
    private long startTime;
    /**
     * 疲劳驾驶结束的时间。
     */
    private long endTime;
    /**
     * 疲劳驾驶开始而又停止的时间。
     */
    private long stayStartTime;
    /**
     * 疲劳驾驶开始而又停止的结束时间。
     */
    private long stayEndTime;
    /**
     * 计算是否碰撞使用。
     */
    List<Accelerated> list = new ArrayList<>();

    float[] difference = new float[4];
    private long jsonArrayLength = 0;
    public static boolean isSend;
    /**
     * Fluctuation value from the latest isCollide run, reset to zero at the start of each run.
     */
    float sum = 0;


    /**
     * Creates the instance on the first call only; later calls return it and do not use their
     * context argument.
     */
    public static DetectionAbnormal getInstance(Context context) {

        if (detectionAbnormal == null) {
            detectionAbnormal = new DetectionAbnormal(context);
        }
        return detectionAbnormal;
    }

    public DetectionAbnormal(Context context) {

        this.context = context;

    }

    public void setDetectionAbnormalCallBack(DetectionAbnormalCallBack callBack) {

        this.callBack = callBack;
    }

    /**
     * time and speed (km/h) must be stored before the checks run, because both checks read them.
     */
    public void setInfo(Location location) {

        this.time = location.getTime();
        // Location.getSpeed is in metres per second, so multiplying by 3.6 gives km/h, e.g. 25 m/s
        // becomes 90 km/h.
        this.speed = location.getSpeed() * 3.6f;

        isSpeed();
        isTired();
    }

    /**
     * 判断当前的车速是否超过set界面设置的超速值。
     */
    public void isSpeed() {
        // Fires on every fix above the stored limit, so the callback and the alarm repeat for as
        // long as the vehicle stays above it.
        if (this.speed > Share.getInstance(context).getSpeed()) {
            LogUtils.e("已超速");
            if (callBack != null) callBack.abnormalMessage(0);
            postAlarm(2);
        }

    }

    /**
     * 判断是否疲劳驾驶：
     * 1、行车中停车超过5分钟则重新计算，少于5分钟的停车（如遇堵车，红绿灯）不重新计算。
     * 2、行车超过设置的疲劳时间算疲劳驾驶。
     */
    public void isTired() {
        // Speeds above zero but at most 40 fall through both branches and leave every timer
        // unchanged.
        if (this.speed > 40) {
            if (startTime == 0) {
                this.startTime = this.time;
            } else {
                this.endTime = this.time;
                // Any fast fix discards a pending stop, so separate short pauses never add up to a
                // reset.
                stayStartTime = 0;
                stayEndTime = 0;
                // getTired is treated as minutes, e.g. 240 gives 14,400,000 ms; once passed, each
                // later fast fix repeats the alarm until a long stop resets the timers.
                if (endTime - startTime > Share.getInstance(context).getTired() * 60 * 1000) {
                    LogUtils.e("已疲劳驾驶");
                    if (callBack != null) callBack.abnormalMessage(1);
                    postAlarm(4);

                }
            }
        } else if (this.speed == 0 && startTime != 0) {
            if (stayStartTime == 0) {
                stayStartTime = this.time;
            } else {
                stayEndTime = this.time;
                // E.g. a stop first seen at t and still zero at t + 301,000 ms exceeds 300,000 ms
                // and clears all four timestamps.
                if (stayEndTime - stayStartTime > 300000) {
                    LogUtils.e("休息够15分钟不算疲劳驾驶，重新计算");
                    startTime = 0;
                    endTime = 0;
                    stayStartTime = 0;
                    stayEndTime = 0;
                } else {
                    // A short stop still moves endTime forward, so the stopped time counts toward
                    // the driving period.
                    this.endTime = this.time;
                }
            }
        }
    }


    /**
     * 根据手机调用的传感器进行碰撞检测
     */

    class Accelerated {

        /**
         * One accelerometer reading in m/s² along the device's x, y and z axes.
         */
        public Accelerated(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        float x;
        float y;
        float z;


        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getZ() {
            return z;
        }

        public void setZ(float z) {
            this.z = z;
        }
    }

    public void addAccelerated(float x, float y, float z) {
        // Samples come only while registered (SocketService: above 50 km/h). The window holds 4
        // samples, and each new one drops the oldest and triggers a check.
        list.add(new Accelerated(x, y, z));
        // The first check runs on the fifth sample received.
        if (list.size() == 5) {
            list.remove(0);
            isCollide();
        }
    }

    /** Listens to the accelerometer for collisions; calling it again while listening does nothing. */
    public void registerListener() {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // registerListener returns false when registration fails, which leaves registered false so
        // a later call tries again.
        if (!registered && sm != null && sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            registered = sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unRegisterListener() {
        if (registered) {
            ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            registered = false;
            // Emptying the window keeps old samples from being compared with readings taken after
            // the next registration.
            list.clear();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0], values[1] and values[2] are the acceleration along x, y and z.
        addAccelerated(event.values[0], event.values[1], event.values[2]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Reports a JT/T 808 alarm (bit 1 over-speed, bit 2 fatigue, bit 29 collision) with the service's fix. */
    private void postAlarm(int alarm) {
        // If the socket connection, its service, the GPS helper or its fix is missing, the alarm
        // is dropped without notice.
        SocketService s = MyApplication.mySocketConnection == null ? null : MyApplication.mySocketConnection.socketService;
        Location l = s == null || s.gpsUtils == null ? null : s.gpsUtils.getLocation();
        if (l != null) {
            s.postGps(l.getLatitude(), l.getLongitude(), l.getAltitude(), l.getSpeed() * 3.6, l.getBearing(), alarm, 0);
        }
    }

    /**
     * 根据本地的4组加速度，计算相邻两组之差的平方和作为波动值。大于一定值即为碰撞。
     */

    public void isCollide() {
        sum = 0;
        // Four samples give three adjacent pairs; e.g. x readings 0, 0, 10, 0 with y and z
        // unchanged give differences 0, 10, -10 and a sum of 200.
        for (int i = 0; i < list.size() - 1; i++) {
            float xDiff = list.get(i + 1).getX() - list.get(i).getX();
            float yDiff = list.get(i + 1).getY() - list.get(i).getY();
            float zDiff = list.get(i + 1).getZ() - list.get(i).getZ();
            sum = (xDiff * xDiff) + (yDiff * yDiff) + (zDiff * zDiff) + sum;
        }

        if (sum > Share.getInstance(context).getCrash()) {
            // Stops listening so the shaking after the hit does not reopen the panel; SocketService
            // registers again while the speed stays above 50 km/h.
            unRegisterListener();
            // Listening stops before the alarm and dialog, so samples arriving meanwhile are not
            // added.
            postAlarm(0x20000000);
            BaseActivity.showSoSDialog(true, 1);
        }
    }
}
