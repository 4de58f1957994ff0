package com.altator.navigator.model.entity;

/**
 * A REST reply's errcode and message, as Analysis.analysGetSMS and analysIsRefister read them.
 */
public class Basic {
    private int errcode;
    private String msg;

    public Basic(int errcode, String msg) {
        this.errcode = errcode;
        this.msg = msg;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }
}
