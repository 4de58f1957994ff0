/*
 * Mirrors the user reply: errcode and message, then a result holding the avatar, name and phone,
 * each read only through its getter.
 */
package com.altator.navigator.model.entity.netentity;

/**
 * REST reply of the user (crud/user/{id}), as PersonalActivity reads it.
 */
public class User {
    private int errcode;
    private String message;
    private ResultBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * result stays null if it is never filled, so getResult's caller must check it before reading
     * avatar, name or phone.
     */
    public static class ResultBean {
        private String avatar;
        private String name;
        private String phone;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
