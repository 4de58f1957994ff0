package com.altator.navigator.model.entity.netentity;

import java.util.List;

/**
 * Reply of appDataUpInfo: where and heading which way the alarm was raised, and the vehicles it
 * was sent to. Each lnglat is [lng, lat]; dir is a heading in degrees.
 */
public class HistoricalInfoModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Double> lnglat;
        private int dir;
        private List<SendListBean> sendList;

        public List<Double> getLnglat() {
            return lnglat;
        }

        public int getDir() {
            return dir;
        }

        public List<SendListBean> getSendList() {
            return sendList;
        }

        public static class SendListBean {
            private List<Double> lnglat;
            private int dir;
            private String serial_number;
            private String warnLanguage;
            private String vehicle;

            public List<Double> getLnglat() {
                return lnglat;
            }

            public int getDir() {
                return dir;
            }

            public String getSerial_number() {
                return serial_number;
            }

            public String getWarnLanguage() {
                return warnLanguage;
            }

            public String getVehicle() {
                return vehicle;
            }
        }
    }
}
