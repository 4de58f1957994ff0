/*
 * Holds the fields of a log-in reply. The constructor sets all seven fields once, and the getters
 * only read them, so no method shown here changes an object after it is built.
 */
package com.altator.navigator.model.entity;

/**
 * A REST log-in reply as Analysis.analysIsLogin reads it.
 */
public class UserInfo {
    /**
     * The constructor takes its seven values in this field order. Four of them in a row are
     * Strings, so swapping two of them still compiles and goes unnoticed.
     */
    private int errcode;
    private String userId;
    private String phone;
    private String token;
    private String message;
    private String avatar;
    private boolean emergency;

    public UserInfo(int errcode, String userId, String phone, String token, String message, String avatar, boolean emergency) {
        this.errcode = errcode;
        this.userId = userId;
        this.phone = phone;
        this.token = token;
        this.message = message;
        this.avatar = avatar;
        this.emergency = emergency;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean getEmergency() {
        return emergency;
    }
}
