/*
 * Shows the list of latest message senders and turns opened push notifications into stored data
 * plus EventBus broadcasts. initData asks the presenter to build the list, and the adapter arrives
 * through setAssistantAdapter. onSysNoticeOpened reads the notification extras, saves a sender row
 * and a message row, then posts tagged events for the other message screens. Its own
 * "update_msg_assistant" post comes back to updateMsgAssistant, which asks the presenter to
 * refresh the senders. The loading dialog is built once and reused across showLoading and
 * hideLoading.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.BaseActivity;
import com.tortetia.zhijia.app.utils.CustomToastManager;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.app.utils.MsgBeanRepository;
import com.tortetia.zhijia.app.utils.MsgSenderRepository;
import com.tortetia.zhijia.di.component.DaggerMsgAssistantComponent;
import com.tortetia.zhijia.mvp.contract.MsgAssistantContract;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.MsgSenderBean;
import com.tortetia.zhijia.mvp.presenter.MsgAssistantPresenter;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVMsgAssistant;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.Preconditions;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MsgAssistantActivity extends BaseActivity<MsgAssistantPresenter> implements MsgAssistantContract.View2 {

    /**
     * Set by MsgAssistantActivity_ViewBinding and cleared to null again on unbind.
     */
    @BindView(R.id.rv_latest_msg)
    RecyclerView rvLatestMsg;
    /**
     * Null until the first showLoading call; the same instance is then shown and cancelled again
     * and again.
     */
    private AlertDialog dialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource id instead of inflating the view here.
        return R.layout.activity_msg_assistant;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws on a null intent before anything is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setAssistantAdapter(AdapterRVMsgAssistant adapter) {
        // Each call adds one more divider decoration, so calling it twice would draw two dividers
        // per gap.
        rvLatestMsg.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(new ColorDrawable(ContextCompat.getColor(this,R.color.white)));
        rvLatestMsg.addItemDecoration(divider);
        rvLatestMsg.setAdapter(adapter);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // activity; presenter is only usable after this runs.
        DaggerMsgAssistantComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.show(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The list has no adapter until setAssistantAdapter is called.
        presenter.initAdapter();
    }


    @Override
    public void showLoading() {
        // Lazy creation means the dialog captures this activity as its context the first time
        // loading is shown.
        if (dialog == null) {
            dialog = new DyProgressDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }
        // Skips the call when the dialog is already up or the activity is finishing, so no dialog
        // is shown over a window that is going away.
        if(!dialog.isShowing()&&!isFinishing()){
            dialog.show();
        }
    }


    @Override
    public void hideLoading() {
        if (dialog != null) {
            // The dialog is cancelled but kept, so the next showLoading reuses it.
            dialog.cancel();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        LogUtils.debugInfo(tag, "alipush Receive ThirdPush notification, title: " + title + ", content: " + summary + ", extraMap: " + extraMap);
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                LogUtils.debugInfo(tag, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            LogUtils.debugInfo(tag, "@收到通知 && 自定义消息为空");
        }
        // Defaults for when the extras or JSON lack a field: -1 for sender id and time, empty
        // strings for the text fields.
        Long senderId = -1L;
        Long msgTime = -1L;
        String senderName = "";
        String type = "";
        String data = "";
        if (extraMap != null && extraMap.containsKey("type")) {
            type = extraMap.get("type");
        }
        if (extraMap != null && extraMap.containsKey("data")) {
            data = extraMap.get("data");
            // If data is not valid JSON, the exception is only logged. The defaults stay in place,
            // but data is still non-empty, so the message is saved below with sender id -1 and
            // time -1.
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("senderId")) {
                    senderId = jsonObject.getLong("senderId");
                }
                if (jsonObject.has("senderName")) {
                    senderName = jsonObject.getString("senderName");
                }
                // msgTime wins over serverTime; the ISO date string becomes epoch milliseconds
                // through getTime.
                if (jsonObject.has("msgTime")) {
                    msgTime = DateTimeUtil.parseIsoDate(jsonObject.getString("msgTime")).getTime();
                }else if (jsonObject.has("serverTime")) {
                    msgTime = DateTimeUtil.parseIsoDate(jsonObject.getString("serverTime")).getTime();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // All three of type, data and title must be non-empty. For example, extras with data but
        // no type store nothing and post no events.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(title)) {
            MsgSenderBean msgSenderBean = new MsgSenderBean(null, senderId, senderName, summary, msgTime, false);
            MsgSenderRepository senderRepository = new MsgSenderRepository(this);
            senderRepository.saveSender(msgSenderBean);
            LogUtils.debugInfo(tag, "插入数据库Sender一条：" + msgSenderBean.toString());
            // The payload is an empty string, so updateMsgAssistant receives "" as trueType.
            EventBus.getDefault().post("", "update_msg_assistant");
            MsgBean msgBean = new MsgBean(null, null, title, summary, type, senderId, senderName, msgTime, data);
            MsgBeanRepository beanRepository = new MsgBeanRepository(this);
            beanRepository.insertMessage(msgBean);
            LogUtils.debugInfo(tag, "插入数据库通知一条：" + msgBean.toString());
            // MsgDetailActivity picks this up and passes the bean to its presenter's addMessage.
            EventBus.getDefault().post(msgBean, "update_msg_detail");
            // getType() cannot be null here because type was checked as non-empty. The toast needs
            // at least one tracked activity and a current activity.
            if (msgBean.getType().equals("ALARM") && AppManager.getAppManager().getActivityList() != null && AppManager.getAppManager().getActivityList().size() > 0 && AppManager.getAppManager().getCurrentActivity() != null) {
              CustomToastManager.getInstance().showBottomToast(msgBean.getTitle(),msgBean.getSummary(),DateTimeUtil.formatHourMinute(msgBean.getMsgTime()),msgBean);
            }
            // Posted for every stored message, whatever its type.
            EventBus.getDefault().post(msgBean, "update_msg_alarm_detail");
            if (AppManager.getAppManager().getActivityList() != null && AppManager.getAppManager().getActivityList().size() > 0 && AppManager.getAppManager().getCurrentActivity() != null && !msgBean.getType().equals("VHIECLEBIND")) {
                msgBean.getType().equals("VEHICLEDEAL");
            }
            // Also posted for every stored message.
            EventBus.getDefault().post(msgBean, "update_msg_home_page");
        }

    }

    @Subscriber(tag = "update_msg_assistant")
    private void updateMsgAssistant(String trueType) {
        presenter.refreshSenders(trueType);
    }
}
