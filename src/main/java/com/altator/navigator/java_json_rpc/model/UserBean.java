/*
 * Holds a nickname, sex, avatar and birth string, all set once by the constructor; the class
 * declares no getters or setters.
 */
package com.altator.navigator.java_json_rpc.model;

public class UserBean {

    private String nickname;

    private String sex;

    private String avatar;

    private String birth;

    public UserBean(String nickname, String sex, String avatar, String birth) {
        this.nickname = nickname;
        this.sex = sex;
        this.avatar = avatar;
        this.birth = birth;
    }
}
