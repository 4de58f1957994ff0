package com.altator.navigator.gson;

import java.util.List;

/**
 * Reply of getSos, addSos, updateSos and delSos: the user's SOS contacts after the call.
 */
public class AddSos {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
