package com.altator.navigator.model.entity.netentity;

import java.util.List;

/**
 * REST reply of the week's driving head (tripList/summary), as DrivingRecordActivity reads it.
 */
public class DrivingHeadModel {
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
        private List<AlarmListBean> alarmList;
        private List<TripListBean> tripList;

        public List<AlarmListBean> getAlarmList() {
            return alarmList;
        }

        public List<TripListBean> getTripList() {
            return tripList;
        }

        /** The same {type, count} pair as a terminal's month lists. */

        public static class AlarmListBean extends MonthSummaryDevModel.ResultBean.AlarmListBean {

        }

        public static class TripListBean {
            private int sroce;

            public int getSroce() {
                return sroce;
            }
        }
    }
}
