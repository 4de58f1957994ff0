package com.altator.navigator.model.entity;

import java.util.List;

/**
 * REST reply of the app's week summary (tripList/summary/multipleDays), as FirstActivity reads it.
 */
public class WeekSummaryModelApp {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private double tripDistance;
        private int triptime;
        private List<AlarmListBean> alarmList;

        public double getTripDistance() {
            return tripDistance;
        }

        public int getTriptime() {
            return triptime;
        }

        public List<AlarmListBean> getAlarmList() {
            return alarmList;
        }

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
