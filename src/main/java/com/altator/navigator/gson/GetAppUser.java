package com.altator.navigator.gson;

/**
 * Reply of getAppUser and updateUser (the profile); sex is "0" for male, "1" for female.
 */
public class GetAppUser {

    private String mobile;
    private String nickname;
    private String sex;
    private String avatar;
    private String birth;

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirth() {
        return birth;
    }
}
