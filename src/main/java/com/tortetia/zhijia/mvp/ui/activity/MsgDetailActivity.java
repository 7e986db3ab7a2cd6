/*
 * Shows the messages of one sender, who is passed in the intent extra "extra_msg_sender". initData
 * wires pull-to-refresh to presenter.loadMore, hands the sender to the presenter, then builds the
 * adapter; the presenter reports back through setDetailAdapter, refreshMessages, scrollToPosition
 * and markRead. New messages arrive on the EventBus tag "update_msg_detail" and go to
 * presenter.addMessage. The toolbar title is handed to the presenter in every onStart.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerMsgDetailComponent;
import com.tortetia.zhijia.mvp.contract.MsgDetailContract;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.model.entity.MsgSenderBean;
import com.tortetia.zhijia.mvp.presenter.MsgDetailPresenter;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVMsgDetail;
import com.tortetia.zhijia.mvp.ui.widget.DyProgressDialog;
import com.hjq.toast.ToastUtils;
import com.tortetia.zhijia.app.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.simple.eventbus.Subscriber;

public class MsgDetailActivity extends BaseActivity<MsgDetailPresenter> implements MsgDetailContract.View2 {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rv_msg_detail)
    RecyclerView rvMsgDetail;
    @BindView(R.id.srl_msg_detail)
    SmartRefreshLayout srlMsgDetail;
    private AlertDialog dialog;
    /**
     * Null until setDetailAdapter runs, and scrollToPosition dereferences it, so the adapter must
     * be set first.
     */
    LinearLayoutManager layoutManager;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void refreshMessages() {
        // Ends the pull-to-refresh animation that started when the user pulled and loadMore was
        // called.
        srlMsgDetail.finishRefresh();
    }

    @Override
    public void scrollToPosition(int size) {
        // An offset of 0 pins the item to the top edge. For example, a value of 10 puts item 10 at
        // the very top; despite its name, size is used as a position.
        layoutManager.scrollToPositionWithOffset(size,0);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setDetailAdapter(AdapterRVMsgDetail adapter) {
        layoutManager = new LinearLayoutManager(this);
        rvMsgDetail.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(new ColorDrawable(ContextCompat.getColor(this,R.color.bg_page)));
        rvMsgDetail.addItemDecoration(divider);
        rvMsgDetail.setAdapter(adapter);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMsgDetailComponent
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
    public void markRead(int position) {
        // Only performs an animated scroll to the position; unlike scrollToPosition, it does not
        // force the item to the top.
        rvMsgDetail.smoothScrollToPosition(position);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        srlMsgDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull asks the presenter for more messages; refreshMessages must be called
                // afterwards to stop the spinner.
                presenter.loadMore();
            }
        });
        // Null if the extra is absent. The sender is set before initAdapter, so the adapter is
        // built for this sender.
        MsgSenderBean msgSenderBean = getIntent().getParcelableExtra("extra_msg_sender");
        presenter.setSender(msgSenderBean);
        presenter.initAdapter();
    }


    @Override
    public void showLoading() {
        if (dialog == null) {
            dialog = new DyProgressDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.loading))
                    .setTheme(R.style.SpotsDialogDefault)
                    .build();
        }
        if(!dialog.isShowing()&&!isFinishing()){
            dialog.show();
        }
    }


    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after initData, and again each time the screen returns to view, so the
        // presenter fills the title after the sender is known.
        presenter.setTitle(toolbarTitle);
    }

    @Subscriber(tag = "update_msg_detail")
    private void updateMsgDetailFromReceiver(MsgBean msgBean) {
        // Fed by the "update_msg_detail" posts in MsgAssistantActivity.onSysNoticeOpened.
        presenter.addMessage(msgBean);
    }
}
