package com.altator.navigator.model.entity;

import com.altator.navigator.model.entity.netentity.MonthSummaryDevModel;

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

        /** The same {type, count} pair as a terminal's month lists. */

        public static class AlarmListBean extends MonthSummaryDevModel.ResultBean.AlarmListBean {

        }
    }
}
