package com.altator.navigator.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the terminal's picture and video list: errcode 0 on success, else message.
 */
public class PlayerModel {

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
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One picture (type 1) or video (type 2); Serializable, since the list goes to the
         * player screen in a Bundle.
         */
        public static class DataBean implements Serializable {
            private int type;
            private String url;
            private String snapshotUrl;
            /**
             * Seconds since the epoch.
             */
            private long uploadTime;

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getSnapshotUrl() {
                return snapshotUrl;
            }

            public long getUploadTime() {
                return uploadTime;
            }
        }
    }
}
