package com.altator.navigator.gson;

import java.util.List;

/**
 * Reply of tripInfo: the trip's track, its alarms and its score. Each lnglat is [lng, lat].
 */
public class TripInfo {

    private List<PointBean> point;
    private List<AlarmListBean> alarmList;
    private int score;

    public List<PointBean> getPoint() {
        return point;
    }

    public List<AlarmListBean> getAlarmList() {
        return alarmList;
    }

    public int getScore() {
        return score;
    }

    public static class PointBean {
        private List<Double> lnglat;

        public List<Double> getLnglat() {
            return lnglat;
        }
    }

    public static class AlarmListBean extends PointBean {
        private List<Integer> alarmTag;

        public List<Integer> getAlarmTag() {
            return alarmTag;
        }
    }
}
