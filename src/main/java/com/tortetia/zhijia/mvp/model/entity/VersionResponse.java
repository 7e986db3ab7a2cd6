/*
 * Reply to a version check: whatever BaseResponse carries, plus a data object holding the version
 * string, the notes, an int update flag and the package link, all read through getters only.
 */
package com.tortetia.zhijia.mvp.model.entity;

/**
 * 版本检查的返回（更新服务器），code 为 200 时 data 有效
 */
public class VersionResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * version : 最新版本号
         * description : 更新说明
         * forceUpdate : 0 表示强制更新
         * apkDownloadUrl : 安装包下载地址
         */
        private String version;
        private String description;
        /**
         * As a primitive, it is 0 whenever nothing assigns it, which is the value the comment
         * above gives for a forced update.
         */
        private int forceUpdate;
        private String apkDownloadUrl;

        public String getVersion() {
            return version;
        }

        public String getDescription() {
            return description;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public String getApkDownloadUrl() {
            return apkDownloadUrl;
        }
    }
}
