package com.altator.navigator.model.entity;

/**
 * A REST reply's error code (0: done) and message.
 */
public class BaseModel {
    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}
