package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Request of appFeedBack.
 */
public class UserFeedBack {

    private back_obj back_obj;

    public UserFeedBack(back_obj back_obj) {
        this.back_obj = back_obj;
    }

    public back_obj getBack_obj() {
        return back_obj;
    }

    /**
     * The feedback text, a contact (may be empty) and the sender's token.
     */
    public static class back_obj {
        private String content;
        private String contact;
        private String token;

        public back_obj(String content, String contact, String token) {
            this.content = content;
            this.contact = contact;
            this.token = token;
        }
    }
}
