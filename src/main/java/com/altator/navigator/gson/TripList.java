/*
 * Holds a page of trips: a total count and the list of trip records on this page. Each trip has
 * time, distance and start and end text fields as strings, a device id, a numeric stm value, an
 * alarm map object and an id. toString prints both levels for logging.
 */
package com.altator.navigator.gson;

import java.util.List;

public class TripList {
    /**
     * Set independently of data, so it need not equal the list size, for example a total of 50
     * with 10 records in the list.
     */
    private int total;

    private List<DataBean> data;

    /**
     * The only constructor takes both values, so code that builds this class must supply the count
     * and the list.
     */
    public TripList(int total, List<DataBean> data) {
        this.total = total;
        this.data = data;
    }

    /**
     * Calls toString on the list directly, so data must be non-null when this is used.
     */
    @Override
    public String toString() {
        return "TripList{" +
                "total=" + total +
                ", data=" + data.toString() +
                '}';
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One trip record; toString prints every field, with the string fields wrapped in single
     * quotes.
     */
    public static class DataBean {
        @Override
        public String toString() {
            return "DataBean{" +
                    "trip_time='" + trip_time + '\'' +
                    ", distance='" + distance + '\'' +
                    ", eads='" + eads + '\'' +
                    ", sads='" + sads + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", stm=" + stm +
                    ", alarmMap=" + alarmMap +
                    ", id='" + id + '\'' +
                    '}';
        }

        private String trip_time;
        private String distance;
        private String eads;
        private String sads;
        private String deviceId;
        /**
         * The only primitive long here, so it is 0 rather than null when absent.
         */
        private long stm;
        private AlarmMapBean alarmMap;
        private String id;

        public String getTrip_time() {
            return trip_time;
        }

        public void setTrip_time(String trip_time) {
            this.trip_time = trip_time;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getEads() {
            return eads;
        }

        public void setEads(String eads) {
            this.eads = eads;
        }

        public String getSads() {
            return sads;
        }

        public void setSads(String sads) {
            this.sads = sads;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public long getStm() {
            return stm;
        }

        public void setStm(long stm) {
            this.stm = stm;
        }

        public AlarmMapBean getAlarmMap() {
            return alarmMap;
        }

        public void setAlarmMap(AlarmMapBean alarmMap) {
            this.alarmMap = alarmMap;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Has no fields, so it carries no data and prints through Object's default toString as its
         * class name and hash.
         */
        public static class AlarmMapBean {
        }
    }
}
