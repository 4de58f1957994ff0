/*
 * Carries the token and four profile strings, fixed by the constructor. A default Gson leaves null
 * fields out of its output, so a field passed as null sends no key at all.
 */
package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of updateUser: the profile fields to change (null keeps one).
 */
public class UpdateUser {

    private String token;
    private String nickname;
    /**
     * A string, matching the "0" or "1" that GetAppUser returns for sex.
     */
    private String sex;
    private String avatar;
    private String birth;

    public UpdateUser(String token, String nickname, String sex, String avatar, String birth) {
        this.token = token;
        this.nickname = nickname;
        this.sex = sex;
        this.avatar = avatar;
        this.birth = birth;
    }

    public String getToken() {
        return token;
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
