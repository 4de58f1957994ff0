package com.altator.navigator.model.entity.netentity;

/**
 * A REST reply's errcode and message, as ChangePwdActivity reads it.
 */
public class ChangePwdModel {
    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}
