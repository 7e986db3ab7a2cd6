/*
 * Shares an image to WeChat friends or Moments, or shares a local image file to QQ friends or
 * QZone. It uses the same init and release lifecycle and the same static handles as the
 * link-sharing manager. Public methods pass a ShareType to dispatchShare. The WeChat branches wrap
 * the caller's Bitmap in an image message with a 400×400 PNG thumbnail, then recycle that Bitmap.
 * The QQ branches send only the file path, and results go to the caller's IUiListener.
 */
package com.tortetia.zhijia.app.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tortetia.zhijia.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;

public class ShareManager3 {
    private static IWXAPI wxApi; //微信 API
    private static Tencent tencentApi; //腾讯开放 API

    enum ShareType {
        WECHAT, MOMENT, QQ, QZONE
    }

    private static String makeTransaction(String type) {
        // Gives each request a time-based id; for example, "img" at 123456 ms becomes "img123456".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void release() {
        // init must have run, since wxApi is dereferenced without a check.
        wxApi.unregisterApp();
        wxApi = null;
        tencentApi = null;
    }


    /**
     * 分享到微信好友
     *
     * @param activity
     * @param bitmap
     */
    public static void shareImageToWeChat(Activity activity, Bitmap bitmap, IUiListener listener) {
        // The WeChat path reads neither the file path nor the listener, so an empty path is
        // passed.
        dispatchShare(activity, bitmap, "", ShareType.WECHAT, listener);

    }

    /**
     * 根据分享类型调用不同的方法
     *
     * @param activity
     * @param bitmap
     * @param type
     */
    private static void dispatchShare(Activity activity, Bitmap bitmap, String localUrl, ShareType type, IUiListener listener) {
        switch (type) {
            case WECHAT://发送消息给微信好友
                sendImageToSession(bitmap);
                break;
            case MOMENT://发送消息给微信朋友圈
                sendImageToTimeline(bitmap);
                break;
            case QQ://分享消息给 QQ 用户
                ShareManager3.shareLocalImageToQQ(activity, bitmap, localUrl, listener);
                break;
            case QZONE://发送消息给 QQ 空间
                ShareManager3.shareLocalImageToQZone(activity, bitmap, localUrl, listener);
                break;
            default:
                break;
        }
    }

    public static void shareImageToQQ(Activity activity, Bitmap bitmap, String localUrl, IUiListener listener){
        dispatchShare(activity, bitmap, localUrl, ShareType.QQ, listener);
    }

    private static void sendImageToSession(Bitmap bitmap) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // Scaling ignores aspect ratio, so a 1080×1920 image becomes a stretched 400×400
        // thumbnail. The filter flag smooths the result.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 400, 400, true);
        // The bitmap is recycled only after the image object and the thumbnail have read it,
        // because a recycled Bitmap cannot be drawn or scaled. The caller must not use it after
        // the call.
        bitmap.recycle();
        msg.thumbData = toPngBytes(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 分享到微信朋友圈
     *
     * @param activity
     * @param bitmap
     */
    public static void shareImageToMoments(Activity activity, Bitmap bitmap, IUiListener listener) {
        dispatchShare(activity, bitmap, "", ShareType.MOMENT, listener);
    }

    public static void shareImageToQZone(Activity activity, Bitmap bitmap, String localUrl, IUiListener listener){
        dispatchShare(activity, bitmap, localUrl, ShareType.QZONE, listener);
    }


    /**
     * 分享 Bitmap 至微信朋友圈
     *
     * @param bitmap
     */
    private static void sendImageToTimeline(Bitmap bitmap) {
        // Same steps as sendImageToSession, including recycling the caller's bitmap; only the
        // scene differs.
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 400, 400, true);
        bitmap.recycle();
        msg.thumbData = toPngBytes(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }


    /**
     * 分享本地图片至 QQ 好友
     *
     * @param activity
     * @param bitmap
     */
    private static void shareLocalImageToQQ(Activity activity, Bitmap bitmap, String localUrl, IUiListener listener) {
        Bundle params = new Bundle();
        // imageLocalUrl is a path to an image file on the device. req_type 5 is the SDK's
        // image-only share type, so no title or link is sent.
        params.putString("imageLocalUrl", localUrl);
        params.putInt("req_type", 5);
        tencentApi.shareToQQ(activity, params, listener);
    }

    private static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 分享本地图片至 QQ 空间
     *
     * @param activity
     * @param bitmap
     */
    private static void shareLocalImageToQZone(Activity activity, Bitmap bitmap, String localUrl, IUiListener listener) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", localUrl);
        // The app name string resource is passed along with the share.
        params.putString("appName", activity.getString(R.string.app_name));
        params.putInt("req_type", 5);
        // cflag 1 tells QQ's share screen to open QZone automatically, which is how this sends the
        // image to QZone through shareToQQ rather than shareToQzone.
        params.putInt("cflag", 1);
        tencentApi.shareToQQ(activity, params, listener);
    }

    /**
     * 初始化 APIs
     *
     * @param context
     */
    public static void init(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The QQ handle is created from the same context; both handles stay static until release.
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

}
