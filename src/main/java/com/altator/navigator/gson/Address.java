package com.altator.navigator.gson;

import java.util.List;

/**
 * Reply of the address calls: the user's whole address list, home at 0 and company at 1.
 */
public class Address {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String address;
        private DetailBean detail;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public DetailBean getDetail() {
            return detail;
        }
    }

    /**
     * Coordinates as the server keeps them, as strings.
     */
    public static class DetailBean {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
