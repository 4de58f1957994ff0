package com.altator.navigator.gson;

import java.util.List;

/**
 * Reply of getThirdList: the third-party accounts bound to the user.
 */
public class GetThirdList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * wechat, qq or weibo.
         */
        private String type;

        public String getType() {
            return type;
        }
    }
}
