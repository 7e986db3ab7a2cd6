/*
 * Shows the conversation with one sender, read page by page from a local MsgBeanRepository into a
 * list shared with the adapter. setSender must come first, because it sets the sender and a fresh
 * message list that initAdapter, addMessage and loadMore all use. initAdapter builds the adapter
 * once and loads the first page scrolled to the bottom. loadMore puts the next page of older
 * messages in front. addMessage appends a live message from the same sender and marks it read.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.widget.TextView;

import com.tortetia.zhijia.app.utils.MsgBeanRepository;
import com.tortetia.zhijia.mvp.contract.MsgDetailContract;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.MsgSenderBean;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVMsgDetail;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MsgDetailPresenter extends BasePresenter<MsgDetailContract.Model, MsgDetailContract.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    private AdapterRVMsgDetail adapter;

    private MsgSenderBean sender;
    private MsgBeanRepository msgCache;
    private List<MsgBean> messages;
    /**
     * page counts the pages loaded, starting at 0. pageSize starts at 0 and grows by one for each
     * live message added, and both are passed to queryMessages.
     */
    private int page = 0;
    private int pageSize = 0;

    @Inject
    public MsgDetailPresenter(MsgDetailContract.Model model, MsgDetailContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * The local list shadows the field: messages is the page just read, this.messages is the whole
     * conversation. Example: with 10 messages shown and 4 older ones returned, the list becomes 14
     * long. With scroll2Bottom it scrolls to index 13, the newest; otherwise it scrolls to index
     * 4, the message that was at the top before. refreshMessages runs even when no messages came
     * back.
     */
    private void loadMessages(int page, boolean scroll2Bottom) {
        List<MsgBean> messages = msgCache.queryMessages(sender.getSenderId(), page, pageSize);
        if (messages != null && messages.size() > 0) {
            // older messages go to the top of the list
            this.messages.addAll(0, messages);
            adapter.setMessages(this.messages);
        }
        mRootView.refreshMessages();
        if (scroll2Bottom) {
            if (this.messages != null && this.messages.size() > 0) {
                mRootView.scrollToPosition(this.messages.size() - 1);
            }
        } else if (messages != null && messages.size() > 0) {
            mRootView.scrollToPosition(messages.size());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void setTitle(TextView tvTitle) {
        if (this.sender != null && !TextUtils.isEmpty(sender.getSenderName())) {
            tvTitle.setText(sender.getSenderName());
        }
    }

    public void addMessage(MsgBean message) {
        // Messages from other senders are dropped, and setSender must have run because the
        // sender's id is compared. Without an adapter the message is only stored in the list and
        // is not marked read.
        if (message != null && message.getSenderId().equals(this.sender.getSenderId())) {
            if (messages == null) {
                messages = new ArrayList<>();
            }
            pageSize++;
            messages.add(message);
            if (adapter != null) {
                adapter.setMessages(messages);
                mRootView.markRead(messages.size() - 1);
            }
        }
    }

    public void setSender(MsgSenderBean sender) {
        this.sender = sender;
        messages = new ArrayList<>();
    }

    /**
     * Runs only once. The repository is created here before loadMessages needs it, so loadMore
     * must not be called before initAdapter.
     */
    public void initAdapter() {
        if (adapter == null) {
            adapter = new AdapterRVMsgDetail(mApplication);
            adapter.setListener(new AdapterRVMsgDetail.OnDetailItemListener() {});
            mRootView.setDetailAdapter(adapter);
            if (msgCache == null) {
                msgCache = new MsgBeanRepository(mApplication);
            }
            loadMessages(page, true);

        }
    }

    /**
     * Each call advances page before loading, so the first call here fetches page 1; page 0 comes
     * from initAdapter.
     */
    public void loadMore() {
        page++;
        loadMessages(page, false);
    }
}
