/*
 * Login reply with a token and a user record nested in data, where the user type is a separate
 * static class beside DataBean rather than inside it.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 登录结果（由 Flutter 登录页返回的 map 转成 JSON 后解析）
 */
public class LoginResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * token : 登录令牌
         * user : 用户信息
         */
        private String token;
        private UserBean user;

        /**
         * Null if the parsed reply carried no token.
         */
        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }
    }

    public static class UserBean {
        /**
         * id : 用户id
         * phone : 电话
         * username : 用户名
         * avatar : 头像相对路径
         */
        private long id;
        private String phone;
        private String username;
        private String avatar;

        /**
         * Returns 0 when no id was present, because the field is a primitive long.
         */
        public long getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
