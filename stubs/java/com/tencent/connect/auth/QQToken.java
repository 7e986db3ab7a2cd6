// Stand-in for the QQ connect SDK (com.tencent.connect.auth), not served: the auth info type that a view
// contract names (com.tencent.tauth.b_2 in the first commit); nothing calls its members.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
