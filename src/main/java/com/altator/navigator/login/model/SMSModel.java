/*
 * Holds an integer error code and four string values with a plain getter and setter for each;
 * nothing is checked or derived, so an unset string reads as null and an unset code as 0.
 */
package com.altator.navigator.login.model;

public class SMSModel {
    private int errcode;
    private String Message;
    private String RequestId;
    private String BizId;
    private String Code;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * The setter parameters are lower-case while the fields are capitalised, so the assignments
     * need no "this." prefix.
     */
    public void setMessage(String message) {
        Message = message;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getBizId() {
        return BizId;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
