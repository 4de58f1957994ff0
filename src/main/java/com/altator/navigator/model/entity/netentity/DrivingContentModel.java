package com.altator.navigator.model.entity.netentity;

import java.util.List;

/**
 * REST-era trip list reply, as DrivingRecordAdapter shows its rows.
 */
public class DrivingContentModel {

    public static class ResultBean {

        public static class DataBean {
            private String sads;
            private String eads;
            private List<WarningBean> warning;
            private double mileage;
            private int totalTime;
            private String time;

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
