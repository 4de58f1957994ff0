/*
 * Mirrors a trip list reply as nested read-only beans. The outer object carries errcode, message
 * and result, and result holds the list of trips. Each trip carries its addresses, mileage, time
 * and its own list of warning counts. The classes have no setters and no constructors, so fields
 * can only be filled by reflection, for example by a JSON converter.
 */
package com.altator.navigator.model.entity.netentity;

import java.util.List;

/**
 * REST-era trip list reply, as DrivingRecordActivity reads it and DrivingRecordAdapter shows its rows.
 */
public class DrivingContentModel {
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
        /**
         * A list field that is never filled stays null and a number stays 0, so callers must check
         * data before iterating it.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String _id;
            private String sads;
            private String eads;
            private List<WarningBean> warning;
            private double mileage;
            private int totalTime;
            private String time;

            public String get_id() {
                return _id;
            }

            public String getSads() {
                return sads;
            }

            public String getEads() {
                return eads;
            }

            public List<WarningBean> getWarning() {
                return warning;
            }

            public double getMileage() {
                return mileage;
            }

            public int getTotalTime() {
                return totalTime;
            }

            public String getTime() {
                return time;
            }

            /**
             * Pairs a warning type with its count. It has the same shape as MonthSummaryDevModel's
             * AlarmListBean but is a separate class, so one cannot be passed where the other is
             * expected.
             */
            public static class WarningBean {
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
}
