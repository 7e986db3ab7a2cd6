/*
 * Receives push callbacks from the Alibaba push SDK and acts only on notifications. onNotification
 * reads the notification id, type and a JSON data payload from the extra map, then stores a sender
 * record and a message record through the two repositories. It then posts EventBus events so that
 * screens subscribed to them can refresh. When an activity is in the foreground it also shows a
 * toast for alarm messages and a confirm popup for two request types, and the static activeDialog
 * keeps at most one popup on screen. A popup answer goes through sendRequestResult to the server
 * API and ends in a snackbar, while the remaining callbacks only log.
 */
package com.tortetia.zhijia.app;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.CustomToastManager;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.app.utils.MsgBeanRepository;
import com.tortetia.zhijia.app.utils.MsgSenderRepository;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.MsgSenderBean;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * @describe: Android 接收消息通知通道
 */
public class AliPushMsgReceiver extends MessageReceiver {

    /**
     * Popup currently on screen. Being static, it is shared by every receiver instance. It is
     * non-null from its creation until the popup's onDismiss clears it, so a request that arrives
     * in the meantime is still stored and posted but gets no popup of its own.
     */
    private static BasePopupView activeDialog;

    /**
     * Message Callback of quietly Setting Modes
     * 透传消息
     */
    @Override
    public void onMessage(Context context, CPushMessage message) {
        LogUtils.debugInfo("AliPushMsgReceiver", "onMessage, messageId: " + message.getMessageId() + ", title: " + message.getTitle() + ", content:" + message.getContent());
    }

    /**
     * 收到通知时回调：保存消息并按消息类型提示
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtils.debugInfo("AliPushMsgReceiver", "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                LogUtils.debugInfo("AliPushMsgReceiver", "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }

        } else {
            LogUtils.debugInfo("AliPushMsgReceiver", "@收到通知 && 自定义消息为空");
        }


        //key-values
        Long id = -1L;
        // The -1 and empty-string defaults mark values that were not found; the check below drops
        // the notification while the id, type or data still hold them.
        String type = "";
        Long senderId = -1L;
        String senderName = "";
        Long msgTime = -1L;
        String data = "";

        // The value under _ALIYUN_NOTIFICATION_ID_ becomes the message id and is parsed as a long,
        // so it must be numeric text.
        if (extraMap != null && extraMap.containsKey("_ALIYUN_NOTIFICATION_ID_")) {
            id = Long.parseLong(extraMap.get("_ALIYUN_NOTIFICATION_ID_"));
        }

        if (extraMap != null && extraMap.containsKey("type")) {
            type = extraMap.get("type");
        }

        if (extraMap != null && extraMap.containsKey("data")) {
            data = extraMap.get("data");
            // If data is not valid JSON, the JSONException is caught and printed and senderId,
            // senderName and msgTime keep their defaults. Because data itself is non-empty, the
            // message is still saved below.
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("senderId")) {
                    senderId = jsonObject.getLong("senderId");
                }

                if (jsonObject.has("senderName")) {
                    senderName = jsonObject.getString("senderName");
                }

                // msgTime takes precedence and serverTime is used only when msgTime is absent;
                // with neither key the time stays -1.
                if (jsonObject.has("msgTime")) {
                    msgTime = (DateTimeUtil.parseIsoDate(jsonObject.getString("msgTime"))).getTime();
                } else if (jsonObject.has("serverTime")) {
                    msgTime = (DateTimeUtil.parseIsoDate(jsonObject.getString("serverTime"))).getTime();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Nothing is saved or posted unless type, data, the notification id and the title were all
        // present; summary is not checked. For example, a notification whose extras carry only
        // type and the id, without data, returns here.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(data)//自定义参数必须有
                || id == -1L
                || TextUtils.isEmpty(title))
        {
            return;
        }

        // The sender record takes the summary and the message time. It is saved before
        // update_msg_assistant is posted, so a subscriber that reloads the sender store on that
        // event finds the new record.
        MsgSenderBean sender = new MsgSenderBean(null, senderId, senderName, summary, msgTime, false);
        // 插入推送发送者数据库
        MsgSenderRepository msgSenderRepository = new MsgSenderRepository(context);
        msgSenderRepository.saveSender(sender);
        LogUtils.debugInfo("MPS:MessageReceiver", "插入数据库Sender一条：" + sender.toString());
        EventBus.getDefault().post("", "update_msg_assistant");

        // The message keeps the raw data JSON so that sendRequestResult can later read uid from
        // it. It is inserted into the store before update_msg_detail carries the bean itself.
        MsgBean msgBean = new MsgBean(null, id, title, summary, type, senderId, senderName, msgTime, data);
        //存入数据库
        MsgBeanRepository msgBeanRepository = new MsgBeanRepository(context);
        msgBeanRepository.insertMessage(msgBean);
        LogUtils.debugInfo("MPS:MessageReceiver", msgBean.toString());
        //通知消息详情更新
        EventBus.getDefault().post(msgBean, "update_msg_detail");

        // Alarm messages get a bottom toast with the title, summary and hour-minute time. This
        // happens only when the activity list exists and is non-empty and a current activity is
        // set; otherwise nothing is shown, although the message is already stored.
        if (msgBean.getType().equals("ALARM") && AppManager.getAppManager().getActivityList() != null && AppManager.getAppManager().getActivityList().size() > 0 && AppManager.getAppManager().getCurrentActivity() != null) {//告警
            CustomToastManager.getInstance().showBottomToast(msgBean.getTitle(), msgBean.getSummary(), DateTimeUtil.formatHourMinute(msgBean.getMsgTime()), msgBean);
        }

        //更新Alarm详情界面
        EventBus.getDefault().post(msgBean, "update_msg_alarm_detail");

        // The popups are built on the current activity, so the same foreground check guards them;
        // types other than the two below get no popup.
        if (AppManager.getAppManager().getActivityList() != null && AppManager.getAppManager().getActivityList().size() > 0 && AppManager.getAppManager().getCurrentActivity() != null) {

            // A vehicle-bind request opens a two-button confirm popup that does not close on an
            // outside touch. One action sends permit 0 through rejectRequest, and the other sends
            // permit 1 through approveRequest.
            if (msgBean.getType().equals("VHIECLEBIND")) {//车辆绑定申请
                if (activeDialog == null) {
                    activeDialog = new XPopup.Builder(AppManager.getAppManager().getCurrentActivity())
                            .dismissOnTouchOutside(Boolean.valueOf(false))
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onCreated() {
                                }

                                @Override
                                public void beforeShow() {
                                }

                                @Override
                                public void onShow() {
                                }

                                // Clearing the shared field on dismiss is what lets the next
                                // request show a popup; if it were not cleared, no later popup of
                                // either type could appear.
                                @Override
                                public void onDismiss() {
                                    activeDialog = null;
                                }

                                @Override
                                public boolean onBackPressed() {
                                    return false;
                                }
                            })
                            .asConfirm(msgBean.getTitle(), msgBean.getSummary(), context.getString(R.string.btn_refuse), context.getString(R.string.btn_permit),
                                    () -> rejectRequest(context, msgBean),
                                    () -> approveRequest(context, msgBean), false)
                            .bindLayout(R.layout.layout_dialog_msg_ios_xpop)
                            .show();
                }
            } else if (msgBean.getType().equals("VEHICLEDEAL")) {
                // The same single-popup guard applies here; this popup has one labelled button,
                // and its only action is notifyDataUpdate.
                if (activeDialog == null) {
                    activeDialog = new XPopup.Builder(AppManager.getAppManager().getCurrentActivity())
                            .dismissOnTouchOutside(Boolean.valueOf(false))
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onCreated() {
                                }

                                @Override
                                public void beforeShow() {
                                }

                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onDismiss() {
                                    activeDialog = null;
                                }

                                @Override
                                public boolean onBackPressed() {
                                    return false;
                                }
                            })
                            .asConfirm(msgBean.getTitle(), msgBean.getSummary(), context.getString(R.string.btn_refuse), null,
                                    () -> notifyDataUpdate(msgBean), null, false)
                            .bindLayout(R.layout.layout_dialog_msg_ios_has_known_xpop)
                            .show();
                }
            }
        }
        //所有推送消息都处理
        EventBus.getDefault().post(msgBean, "update_msg_home_page");
    }

    /**
     * 无动作通知点击回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtils.debugInfo("AliPushMsgReceiver", "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    /**
     * 通知删除回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils.debugInfo("AliPushMsgReceiver", "onNotificationRemoved");
    }

    /**
     * 通知打开回调
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.debugInfo("AliPushMsgReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    /**
     * 应用内收到通知时回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
        LogUtils.debugInfo("AliPushMsgReceiver", "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap
                + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    /**
     * 同意请求
     */
    private void approveRequest(final Context context, MsgBean msgBean) {
        sendRequestResult(context, msgBean, 1);
    }

    /**
     * Sends the user's answer to a bind request. It reads uid from the message's data JSON and
     * calls dealVehicleBind with that uid, the sender id as a string and permit (1 to approve, 0
     * to reject). A missing uid or unparseable data raises a JSONException, which is caught, and
     * then no request is sent.
     */
    private void sendRequestResult(final Context context, MsgBean msgBean, final int permit) {
        try {
            JSONObject jsonObject = new JSONObject(msgBean.getData());

            String uid = jsonObject.getString("uid");
            ZhijiaApi mpsService = ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()
                    .obtainRetrofitService(ZhijiaApi.class);
            // The call runs on the io scheduler and its result is delivered on the main thread, so
            // the snackbar is shown from the UI thread; errors go to the app's rxErrorHandler
            // rather than to onNext.
            mpsService.dealVehicleBind(uid, msgBean.getSenderId() + "", permit).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber(ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                        @Override
                        public void onNext(Object object) {
                            BaseResponse response = (BaseResponse) object;
                            handleResponse(response);
                        }

                        private void handleResponse(BaseResponse response) {
                            if (response.isSuccessed()) {
                                String text = "";
                                if (permit == 0) {
                                    text = "";
                                } else {
                                    text = "";
                                }
                                ArmsUtils.snackbarText(text);
                            } else {
                                // When the response reports no success, the server's own message
                                // is shown in the snackbar.
                                ArmsUtils.snackbarText(response.getMessage());
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 拒绝请求
     */
    private void rejectRequest(final Context context, MsgBean msgBean) {
        sendRequestResult(context, msgBean, 0);
    }

    /**
     * Called from the VEHICLEDEAL popup's action. Depending on a check of the message summary, it
     * posts true under the update_data tag and does nothing else.
     */
    private static void notifyDataUpdate(MsgBean msgBean) {
        if (msgBean.getSummary().contains("")) {
            EventBus.getDefault().post(true, "update_data");
        }
    }


}
