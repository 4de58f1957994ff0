/*
 * Mirrors a month summary reply for one app: errcode and message, then one result with the score,
 * trip count, distance, time and per-type alarm counts. MonthSummaryDevModel's result is a list of
 * per-terminal entries, but result here is a single object.
 */
package com.altator.navigator.model.entity.netentity;

import java.util.List;

/**
 * REST reply of the app's month summary, as PersonalActivity reads it.
 */
public class MonthSummaryAppModel {
    private int errcode;
    private String message;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String dev;
        private int sroce;
        private int tripCount;
        private double tripDistance;
        private int triptime;
        /**
         * The element class adds nothing to MonthSummaryDevModel.ResultBean.AlarmListBean. Its
         * type and count therefore come from that class, and changing the parent changes these
         * entries too.
         */
        private List<AlarmListBean> alarmList;

        public String getDev() {
            return dev;
        }

        public int getSroce() {
            return sroce;
        }

        public int getTripCount() {
            return tripCount;
        }

        public double getTripDistance() {
            return tripDistance;
        }

        public int getTriptime() {
            return triptime;
        }

        public List<AlarmListBean> getAlarmList() {
            return alarmList;
        }

        /** The same {type, count} pair as a terminal's month lists. */

        public static class AlarmListBean extends MonthSummaryDevModel.ResultBean.AlarmListBean {

        }
    }
}
