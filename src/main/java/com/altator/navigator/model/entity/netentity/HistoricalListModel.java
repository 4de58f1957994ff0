package com.altator.navigator.model.entity.netentity;

import java.util.List;

/**
 * Reply of appDataUp: one page of the user's alarms, newest first.
 */
public class HistoricalListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * Seconds since the epoch.
         */
        private long time;
        private String firstWarn;
        private String serial_number;

        public String getId() {
            return id;
        }

        public long getTime() {
            return time;
        }

        public String getFirstWarn() {
            return firstWarn;
        }

        public String getSerial_number() {
            return serial_number;
        }
    }
}
