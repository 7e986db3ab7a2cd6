package com.tortetia.zhijia.mvp.model.entity;

/**
 * 用户信息的返回。data 经 BeanMapUtils.toMap 按字段转成 map 交给 Flutter，所以字段只用
 * String、数字、Boolean 这类消息通道能编码的类型；attributes 由 toMap 转成嵌套的 map
 */
public class GetUserInfoResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id : 用户id
         * username : 用户名
         * phone : 绑定的手机号（v1/user/bindPhone）
         * nickname、sex、birthday : 由 v1/user/update 修改，birthday 形如 yyyy-MM-dd
         * avatar : 头像相对路径
         * attributes : 用户设置（v1/user/setting）
         */
        private long id;
        private String username;
        private String phone;
        private String nickname;
        private String sex;
        private String birthday;
        private String avatar;
        private AttributesBean attributes;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public AttributesBean getAttributes() {
            return attributes;
        }
    }

    public static class AttributesBean {
        /**
         * receive_alarm : 是否接收告警推送
         */
        private Boolean receive_alarm;
    }
}
