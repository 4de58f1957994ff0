/*
 * Holds the outcome of an SMS send request: a numeric errcode with its message text, whose known
 * codes are listed on the message field, and the string fields RequestId, BizId, Code and
 * xOrigMsg. All six are set through one constructor, and each has its own getter and setter.
 */
package com.altator.navigator.model.entity.netentity;

public class SMS {

    /**
     *  errcode    message
     * 	0	短信发送请求已经提交。
     * 	51000	手机号码格式错误。
     * 	51003	一分钟内发送短信过多。
     * 	51006	账号已经没有短信额度。
     * 	51007	未找到用户账号。
     * 	51008	登录态不一致，短信发送失败。
     * 	51050	一天内发送短信过多。
     * 	51051	每分钟内发送短信过多。
     *
     */
    private String message;
    private int errcode;
    private String RequestId;
    private String BizId;
    private String Code;
    private String xOrigMsg;

    /**
     * Arguments come errcode first and message second, the reverse of the field order above, and
     * are followed by requestId, bizId, code and xOrigMsg.
     */
    public SMS(int errcode, String message, String requestId, String bizId, String code,String xOrigMsg) {
        this.errcode = errcode;
        this.message = message;
        RequestId = requestId;
        BizId = bizId;
        Code = code;
        this.xOrigMsg=xOrigMsg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getxOrigMsg() {
        return xOrigMsg;
    }

    public void setxOrigMsg(String xOrigMsg) {
        this.xOrigMsg = xOrigMsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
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

    @Override
    public String toString() {
        // Prints errcode first and labels the message field "Message"; xOrigMsg is not printed and
        // is read only through getxOrigMsg.
        return "SMS{" +
                "errcode=" + errcode +
                ", Message='" + message + '\'' +
                ", RequestId='" + RequestId + '\'' +
                ", BizId='" + BizId + '\'' +
                ", Code='" + Code + '\'' +
                '}';
    }
}
