/*
 * Mutable holder of an int weiXianDengJi, a String boBaoYuYin and a long time, all set together by
 * the constructor. The getters and setters read and replace each field without any checks.
 */
package com.altator.navigator.model.entity;

public class SpeakInfo {
    private int weiXianDengJi;
    private String boBaoYuYin;
    private long time;

    public SpeakInfo(int weiXianDengJi, String boBaoYuYin, long time) {
        this.weiXianDengJi = weiXianDengJi;
        this.boBaoYuYin = boBaoYuYin;
        this.time = time;
    }

    public int getWeiXianDengJi() {
        return weiXianDengJi;
    }

    public void setWeiXianDengJi(int weiXianDengJi) {
        this.weiXianDengJi = weiXianDengJi;
    }

    public String getBoBaoYuYin() {
        return boBaoYuYin;
    }

    public void setBoBaoYuYin(String boBaoYuYin) {
        this.boBaoYuYin = boBaoYuYin;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
