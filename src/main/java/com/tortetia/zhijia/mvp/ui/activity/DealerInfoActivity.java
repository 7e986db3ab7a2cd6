/*
 * Shows a dealer's name, phone and address, taken from the DealerBean in the Intent's
 * "extra_dealer" extra. The presenter does no work here: initData fills the text views directly.
 * Any missing value is replaced by a default placeholder string. Messages appear as a snackbar
 * instead of a toast.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.di.component.DaggerDealerInfoComponent;
import com.tortetia.zhijia.mvp.contract.StubContract;
import com.tortetia.zhijia.mvp.model.entity.DealerBean;
import com.tortetia.zhijia.mvp.presenter.DealerInfoPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class DealerInfoActivity extends BaseActivity<DealerInfoPresenter> implements StubContract.View2 {
    @BindView(R.id.tv_dealer_name) TextView tvDealerName;
    @BindView(R.id.tv_contract) TextView tvContract;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.tv_address) TextView tvAddress;

    /**
     * Each field falls back to default_data when the dealer is null or that value is null or
     * empty. For example, a dealer with an empty phone still shows its name and address, and the
     * phone line shows the placeholder.
     */
    private void showDealerInfo(DealerBean dealerInfo) {
        tvDealerName.setText(null != dealerInfo && !TextUtils.isEmpty(dealerInfo.getName()) ?
                dealerInfo.getName() : getString(R.string.default_data));
        tvPhone.setText(null != dealerInfo && !TextUtils.isEmpty(dealerInfo.getPhone()) ?
                dealerInfo.getPhone() : getString(R.string.default_data));
        tvAddress.setText(null != dealerInfo && !TextUtils.isEmpty(dealerInfo.getAddress()) ?
                dealerInfo.getAddress() : getString(R.string.default_data));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dealer_info;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // This component's builder takes the view through dealerInfoView and not view, unlike the
        // other screens.
        DaggerDealerInfoComponent
                .builder()
                .appComponent(appComponent)
                .dealerInfoView(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra gives null, and all three lines then show the placeholder.
        showDealerInfo((DealerBean) getIntent().getParcelableExtra("extra_dealer"));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
