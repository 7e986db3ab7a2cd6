/*
 * Drives the message assistant's list of senders, read from a local MsgSenderRepository.
 * initAdapter builds the adapter once, wires its item clicks to openDetail and fills it;
 * refreshSenders re-reads the senders later. openDetail launches the detail screen for the clicked
 * sender, marks the sender read in memory and in the repository, and redraws that row. senders,
 * senderCache and adapter are shared by these methods, and both public methods create the
 * repository lazily, so either may be called first.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.tortetia.zhijia.app.utils.MsgSenderRepository;
import com.tortetia.zhijia.mvp.contract.MsgAssistantContract;
import com.tortetia.zhijia.mvp.model.entity.MsgSenderBean;
import com.tortetia.zhijia.mvp.ui.activity.MainActivity;
import com.tortetia.zhijia.mvp.ui.activity.MsgDetailActivity;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVMsgAssistant;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MsgAssistantPresenter extends BasePresenter<MsgAssistantContract.Model, MsgAssistantContract.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    /**
     * The current sender list; openDetail looks up a clicked sender's row position in it.
     */
    List<MsgSenderBean> senders;

    private MsgSenderRepository senderCache;
    private AdapterRVMsgAssistant adapter;

    @Inject
    public MsgAssistantPresenter(MsgAssistantContract.Model model, MsgAssistantContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * After launching the detail screen, the sender is marked read and saved through the
     * repository. Then only its row is redrawn, at the position indexOf finds in senders.
     */
    private void openDetail(View view, MsgSenderBean sender) {
        Intent intent = new Intent(mApplication, MsgDetailActivity.class);
        intent.putExtra("extra_msg_sender", sender);
        mRootView.launchActivity(intent);
        sender.setIsRead(true);
        senderCache.updateSender(sender);
        adapter.notifyItemChanged(senders.indexOf(sender));
    }

    @Override
    public void onDestroy() {
        // With no activity left, fall back to the main screen
        List<Activity> activitys = mAppManager.getActivityList();
        if (activitys == null || activitys.size() <= 0) {
            mRootView.launchActivity(new Intent(mApplication, MainActivity.class));
        }
        // The check above runs before super.onDestroy() and before mAppManager and mApplication are
        // nulled, because it needs both.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void refreshSenders(String query) {
        if (senderCache == null) {
            senderCache = new MsgSenderRepository(mApplication);
        }
        senders = senderCache.querySenders();
        // A null or empty result, or a missing adapter, leaves the adapter's list as it was,
        // although senders still takes the new value.
        if (senders != null && senders.size() > 0 && adapter != null) {
            adapter.setSenders(senders);
        }
    }

    public void initAdapter() {
        if (senderCache == null) {
            senderCache = new MsgSenderRepository(mApplication);
        }
        // The guard stops repeated calls from creating a second adapter or listener. A null query
        // result is replaced by an empty list, so the adapter always receives a list.
        if (adapter == null) {
            adapter = new AdapterRVMsgAssistant(mApplication);
            adapter.setItemClickListener((view, sender) -> openDetail(view, sender));
            mRootView.setAssistantAdapter(adapter);
            senders = senderCache.querySenders();
            if (senders == null) {
                senders = new ArrayList<>();
            }
            adapter.setSenders(senders);
        }
    }
}
