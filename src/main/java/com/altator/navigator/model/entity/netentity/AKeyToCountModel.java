package com.altator.navigator.model.entity.netentity;

/**
 * REST reply of the one-key report count (TrafficInfoCount), as FirstActivity reads it.
 */
public class AKeyToCountModel {
    private int errcode;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
