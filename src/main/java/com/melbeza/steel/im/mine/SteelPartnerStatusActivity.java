/*
 * Shows the state of the user's partner order. Each onResume calls loadData, which calls
 * presenter.prepare and then asks SteelPartnerPresenter for the partner info through
 * PartnerInfoCallback. applyPartnerInfo copies a SteelPartnerInfo into fields. It then puts either
 * BuySteelPartnerFragment or SellerFragment into fragment_container and sets the step indicator.
 * The bizStatus string drives both choices. Instance state is never saved, and fragments are
 * committed with commitAllowingStateLoss.
 */
package com.melbeza.steel.im.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.mine.presenter.SteelPartnerPresenter;
import com.melbeza.steel.im.model.SteelPartnerConstants;
import com.melbeza.steel.im.model.SteelPartnerInfo;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.view.BuyPartenerStepView;
import com.melbeza.steel.view.ListExceptionView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍档状态页面activity
 */
public class SteelPartnerStatusActivity extends BaseActivity {
    /**
     * Created in onCreate. loadData creates it again if it is still null.
     */
    private SteelPartnerPresenter presenter;
    /**
     * Passed to the buy fragment as "extra_price".
     */
    private float extraPrice;
    /**
     * Compared against the toString of SteelPartnerStatus constants. Null or an unknown value
     * matches none of them, which gives SellerFragment and a hidden step view.
     */
    private String bizStatus;
    private String threeCardFailReason;
    private String authReason;
    private String endTime;//凭证领取日期
    private BuyPartenerStepView stepView;

    View coverView;
    //网络错误界面
    ListExceptionView errorView;

    /**
     * 根据不同的用户订单状态选择相应的Fragment，动态加载
     */
    private void chooseStatusFragment() {
        //选择对应的详情展示页面
        if (SteelPartnerConstants.SteelPartnerStatus.payment.toString().equals(bizStatus)
                || SteelPartnerConstants.SteelPartnerStatus.paymentRenew.toString().equals(bizStatus)) {
            // Both payment and paymentRenew show the buy page. Every other status shows
            // SellerFragment.
            showBuyFragment();
        } else {
            showReasonFragment();
        }
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        presenter = new SteelPartnerPresenter(this);
    }

    /**
     * 根据不同的用户订单状态设置相应的不同状态的步骤View
     */
    private void updateStepView() {
        stepView.setVisibility(View.VISIBLE);
        // payment maps to step 1 and the five authentication states map to step 2. bankNotOpen
        // maps to step 3, and anything else hides the view. For example, paymentRenew shows the
        // buy fragment but has no step indicator.
        if (SteelPartnerConstants.SteelPartnerStatus.payment.toString().equals(bizStatus)) {
            //未购买
            stepView.setStep(1);
        } else if (SteelPartnerConstants.SteelPartnerStatus.threeCardUnAuth.toString().equals(bizStatus)
                || SteelPartnerConstants.SteelPartnerStatus.authorizationUnAuth.toString().equals(bizStatus)
                || SteelPartnerConstants.SteelPartnerStatus.threeCardOrAuthorizationIng.toString().equals(bizStatus)
                || SteelPartnerConstants.SteelPartnerStatus.threeCardFail.toString().equals(bizStatus)
                || SteelPartnerConstants.SteelPartnerStatus.authorizationFail.toString().equals(bizStatus)) {
            //待认证
            stepView.setStep(2);
        } else if (SteelPartnerConstants.SteelPartnerStatus.bankNotOpen.toString().equals(bizStatus)) {
            stepView.setStep(3);
        } else {
            stepView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化界面View
     */
    private void initViews() {
        stepView = (BuyPartenerStepView) findViewById(R.id.step_view);

        coverView = findViewById(R.id.cover);

        errorView = (ListExceptionView) findViewById(R.id.error_view);
        errorView.setRefreshListener(new ErrorRefreshListener(this));
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // Keeps loadData from calling into a null presenter.
        if (presenter == null) {
            initPresenter();
        }
        presenter.prepare();
        presenter.loadPartnerInfo(new PartnerInfoCallback(this));
    }

    /**
     * 显示购买页面
     */
    private void showBuyFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new BuySteelPartnerFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat("extra_price", extraPrice);
        bundle.putString("extra_status", bizStatus);
        // The buy fragment is told not to show its progress dialog.
        bundle.putBoolean("show_progress_dialog", false);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment_container, fragment);
        // The data arrives through a callback that may run after onSaveInstanceState.
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit would throw
        // there.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示详情页面
     */
    private void showReasonFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SellerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_status", bizStatus);
        bundle.putString("extra_tc_reason", threeCardFailReason);
        bundle.putString("extra_auth_reason", authReason);
        // Passes the voucher date already formatted by applyPartnerInfo, not the raw timestamp.
        bundle.putString("extra_end_time", endTime);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //联系拍档专线
            case R.id.conn_service:
                // Opens the chat screen with AppConstants.ENV_KEY_2 and a fixed title.
                ChatActivity.startChat(this, AppConstants.ENV_KEY_2, "拍档专线");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steel_partner_status);
        initViews();
        initPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次显示时都加载数据
        loadData();
    }

    // 不调用super，不保存实例状态
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    void applyPartnerInfo(SteelPartnerInfo info) {
        // getPartnerOrdOrderItem is called twice below without a null check, so info must carry an
        // order item.
        extraPrice = info.getTotalFairAmount();
        bizStatus = info.getBizStatus();
        threeCardFailReason = info.getThreeCardFailMessage();
        authReason = info.getPartnerOrdOrderItem().getAuthorizationReason();
        long time = info.getPartnerOrdOrderItem().getGmtVoucherReceive();
        // Date(long) takes milliseconds since the epoch. The format uses the device's default time
        // zone, so 0 prints as 1970年01月01日 in UTC.
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        endTime = dateFormat.format(date);
        // Both calls read the bizStatus just assigned, so the fields must be set before them.
        chooseStatusFragment();
        updateStepView();
    }
}
