/*
 * Sign-in reply: a single data object with the user's id, token, mobile and an int type, all
 * read-only.
 */
package com.obritix.linkent.bean;

public class LoginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String token;
        private String mobile;
        private int type;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }

        public int getType() {
            return type;
        }
    }
}
