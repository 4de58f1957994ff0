/*
 * Bundles the eight values of a third-party sign-in. All of them are set in one constructor and
 * read through getters only, so an instance never changes after it is built.
 */
package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of v20thirdSignin: binds a third-party account to a mobile (checked by SMS code) and logs in; model carries the phone's IMEI.
 */
public class ThirdSignin {

    private String openid;
    private String type;
    private String name;
    /**
     * Gson writes each field under its own name, so this key goes out spelled avater.
     */
    private String avater;
    /**
     * An int, so Gson sends it as a JSON number, while GetAppUser reads sex back as a string.
     */
    private int sex;
    private String phone;
    private String code;
    private String model;

    public ThirdSignin(String openid, String type, String name, String avater, int sex, String phone, String code, String model) {
        this.openid = openid;
        this.type = type;
        this.name = name;
        this.avater = avater;
        this.sex = sex;
        this.phone = phone;
        this.code = code;
        this.model = model;
    }

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAvater() {
        return avater;
    }

    public int getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getModel() {
        return model;
    }
}
