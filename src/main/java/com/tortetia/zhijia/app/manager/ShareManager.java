/*
 * Shares a web page link with a title and description to WeChat friends, WeChat Moments, QQ
 * friends or QQ Zone. init must run first, because it creates the static WeChat and QQ handles
 * that every send uses; release unregisters and drops them. Each public share method passes a
 * ShareType to dispatchShare. dispatchShare turns the launcher icon into a PNG thumbnail and
 * routes to a WeChat request builder, where the two builders differ only in scene, or to a QQ
 * Bundle builder. The QQ paths cast the fragment to OwnerInfoFragment and use it as the result
 * listener, so only that fragment can share to QQ or QZone.
 */
package com.tortetia.zhijia.app.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.ui.fragment.OwnerInfoFragment;
import com.jess.arms.base.BaseFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareManager {
    /**
     * Set by init and null again after release; every WeChat send dereferences it directly.
     */
    private static IWXAPI wxApi; //微信 API
    private static Tencent tencentApi; //腾讯开放 API

    enum ShareType {
        WECHAT, MOMENT, QQ, QZONE
    }

    /**
     * Appends the current time in milliseconds to the type, so a type of "webpage" at 123456 ms
     * gives "webpage123456", and a null type gives "123456". Two requests of the same type in the
     * same millisecond get the same id.
     */
    private static String makeTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void release() {
        // Dereferences wxApi directly, so init must have run first.
        wxApi.unregisterApp();
        wxApi = null;
        tencentApi = null;
    }

    /**
     * 初始化 APIs
     *
     * @param context
     */
    public static void init(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        // Registering the app id with WeChat is what lets later sendReq calls reach it.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    /**
     * 分享到微信好友
     *
     * @param fragment
     * @param url
     * @param title
     * @param description
     */
    public static void shareToWeChat(BaseFragment fragment, String url, String title, String description) {
        dispatchShare(fragment, url, title, description, ShareType.WECHAT);
    }

    /**
     * 根据分享类型调用不同的方法
     *
     * @param fragment
     * @param url
     * @param title
     * @param description
     * @param shareType
     */
    private static void dispatchShare(BaseFragment fragment, String url, String title, String description, ShareType shareType) {
        // The launcher icon is decoded from resources on each call and compressed to PNG bytes for
        // the WeChat thumbnail.
        byte[] thumb = toPngBytes(BitmapFactory.decodeResource(fragment.getResources(), R.mipmap.ic_launcher));

        switch (shareType) {
            case WECHAT://发送消息给微信好友
                ShareManager.sendWebpageToSession(url, title, description, thumb);
                break;
            case MOMENT://发送消息给微信朋友圈
                ShareManager.sendWebpageToTimeline(url, title, description, thumb);
                break;
            case QQ://分享消息给 QQ 用户
                ShareManager.shareWebpageToQQ(fragment, url, title, description);
                break;
            case QZONE://发送消息给 QQ 空间
                ShareManager.shareWebpageToQZone(fragment, url, title, description);
                break;
            default:
                break;
        }
    }

    private static void sendWebpageToSession(String webpageUrl, String title, String description, byte[] picData) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = picData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends to a chat picked inside WeChat; the timeline builder below uses
        // WXSceneTimeline to post to Moments instead.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 分享到微信朋友圈
     *
     * @param fragment
     * @param url
     * @param title
     * @param description
     */
    public static void shareToMoments(BaseFragment fragment, String url, String title, String description) {
        dispatchShare(fragment, url, title, description, ShareType.MOMENT);
    }

    /**
     * Builds the same message as sendWebpageToSession; only the scene differs.
     */
    private static void sendWebpageToTimeline(String webpageUrl, String title, String description, byte[] netData) {
        WXWebpageObject webpag = new WXWebpageObject();
        webpag.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpag);
        msg.title = title;
        msg.description = description;
        msg.thumbData = netData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 分享到 QQ 好友
     *
     * @param fragment
     * @param url
     * @param title
     * @param description
     */
    public static void shareToQQ(BaseFragment fragment, String url, String title, String description) {
        dispatchShare(fragment, url, title, description, ShareType.QQ);
    }

    /**
     * 分享到 QQ 空间
     *
     * @param fragment
     * @param url
     * @param title
     * @param description
     */
    public static void shareToQZone(BaseFragment fragment, String url, String title, String description) {
        dispatchShare(fragment, url, title, description, ShareType.QZONE);
    }

    private static void shareWebpageToQQ(BaseFragment fragment, String url, String title, String description) {
        Bundle params = new Bundle();
        // req_type 1 is the Tencent SDK's default share type: a link card built from title,
        // summary, targetUrl and imageUrl.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", url);
        // The preview image is a fixed remote address, the same whatever page is shared.
        params.putString("imageUrl", "http://pic.qingting.fm/2018/0421/20180421072635816190.jpg%21800");
        // The cast makes the fragment the IUiListener for the share result; any other BaseFragment
        // throws ClassCastException here.
        tencentApi.shareToQQ(fragment.getActivity(), params, (OwnerInfoFragment) fragment);
    }

    private static void shareWebpageToQZone(BaseFragment fragment, String url, String title, String description) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", url);
        // QZone reads imageUrl as a list of strings, and an empty list sends the link without
        // pictures.
        params.putStringArrayList("imageUrl", new ArrayList<String>());
        tencentApi.shareToQzone(fragment.getActivity(), params, (OwnerInfoFragment) fragment);
    }

}
