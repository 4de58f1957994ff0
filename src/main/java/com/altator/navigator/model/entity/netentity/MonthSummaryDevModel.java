/*
 * Mirrors a monthly summary reply broken down by terminal: errcode and message, then a list of
 * results. Each result names a vehicle and device and carries its score, time, distance and alarm
 * counts. Its AlarmListBean is the base class that the app month, week and driving-head summaries
 * extend.
 */
package com.altator.navigator.model.entity.netentity;

import java.util.List;

/**
 * REST-era monthly summary reply per terminal, as DrivingAdapter, DrivingRecordActivity2 and
 * PersonalActivity read it.
 */
public class MonthSummaryDevModel {
    private int errcode;
    private String message;
    /**
     * Unlike the app summary's single result, this is a list with one entry per terminal. It stays
     * null if it is never filled.
     */
    private List<ResultBean> result;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String vehicle;
        private String dev;
        private int sroce;
        private int triptime;
        private double tripDistance;
        private List<AlarmListBean> alarmList;

        public int getSroce() {
            return sroce;
        }

        public int getTriptime() {
            return triptime;
        }

        public double getTripDistance() {
            return tripDistance;
        }

        public List<AlarmListBean> getAlarmList() {
            return alarmList;
        }

        public String getVehicle() {
            return vehicle;
        }

        public String getDev() {
            return dev;
        }

        /**
         * The three other reply classes inherit this type and count pair unchanged, so adding or
         * renaming a field here changes all of them.
         */
        public static class AlarmListBean {
            private int type;
            private int count;

            public int getType() {
                return type;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
