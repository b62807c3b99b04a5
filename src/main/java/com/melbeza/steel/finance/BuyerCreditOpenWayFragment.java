/*
 * Shows the page for opening buyer credit service. onCreate reads the admission flag, blacklist
 * flag, company name and reject remark from the arguments. onCreateView inflates the layout only
 * once and reapplies the blacklist or normal state on every call. A debounced click on the open
 * button either shows a reject dialog or shows a loading dialog and starts a credit application
 * through CreditApplyHelper with request code 10001. OpenCreditListener dismisses that loading
 * dialog, and onActivityResult finishes the host activity when either open request code returns
 * RESULT_OK.
 */
package com.melbeza.steel.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.utils.CommonDialog;

/**
 * 开通赊购服务Fragment
 */

public class BuyerCreditOpenWayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Cached root view, so a recreated view hierarchy reuses the same inflated layout and its
     * bound listeners.
     */
    private View mView;
    private TextView openButton;
    private TextView topTipView;
    private boolean admitted;
    private boolean inBlackList;
    private String rejectRemark;
    private String companyName;
    private CommonDialog rejectDialog;
    private CommonDialog pendingDialog;
    /**
     * Starts at 0, so the first click always passes the debounce check.
     */
    private long lastClickTime;
    private final long clickIntervalMs = 3 * 1000;

    /**
     * 是否符合准入标准
     */
    public final static String EXTRA_IS_ADMITTANCE = "isAdmittance";
    /**
     * 是否处于黑名单
     */
    public final static String EXTRA_IS_IN_BLACK_LIST = "isInBlackList";

    /**
     * 公司名称
     */
    public final static String EXTRA_COMPANY_NAME = "company_name";
    /**
     * 驳回原因
     */
    public final static String EXTRA_REJECT_REMARK = "reject_remark";
    /**
     * 开通回调ID
     */
    public final static int REQUEST_CODE_OPEN = 10000;

    /**
     * 加载对话框。
     */
    LoadingDialogHelper loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate and bind only the first time; later calls return the same view, so listeners are
        // never attached twice.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_buyer_credit_open_way, container, false);
            bindViews(mView);
        }
        // Runs on every call, so a reused view still shows the state of the current flags.
        refreshViews();
        return mView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments both flags stay false: the normal state is shown, and a click leads to
        // the reject dialog because admitted is false.
        if (null != bundle) {
            admitted = bundle.getBoolean(EXTRA_IS_ADMITTANCE);
            inBlackList = bundle.getBoolean(EXTRA_IS_IN_BLACK_LIST);
            companyName = bundle.getString(EXTRA_COMPANY_NAME);
            rejectRemark = bundle.getString(EXTRA_REJECT_REMARK);
        }
    }

    private void bindViews(View view) {
        openButton = view.findViewById(R.id.normal_open);
        openButton.setOnClickListener(this);
        topTipView = view.findViewById(R.id.top_tip);
    }

    /**
     * 控制展示
     */
    private void refreshViews() {
        // Blacklist takes priority: the open button is disabled, so onClick cannot reach
        // handleOpenRequest in this state.
        if (inBlackList) {
            showBlackListState();
        } else {
            showNormalState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_OPEN: {
                if (resultCode == Activity.RESULT_OK) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                break;
            }
            // 10001 is the request code that startIdentityVerify passes to
            // CreditApplyHelper.applyCredit, so its successful result also closes the page.
            case 10001: {
                if (resultCode == Activity.RESULT_OK) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.normal_open) {
            // Debounce: clicks within 3000 ms of the last accepted one are dropped. For example,
            // clicks at 10000 and 11500 ms accept only the first; one at 13500 ms is accepted.
            long currentClickTime = System.currentTimeMillis();
            long timeInterval = currentClickTime - lastClickTime;
            if (timeInterval > clickIntervalMs) {
                lastClickTime = currentClickTime;
                UmengTracker.trackEvent("我的赊购额度-申请开通赊购服务-点击");
                handleOpenRequest();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still held, so it is not left showing after the fragment is gone.
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        if (rejectDialog != null) {
            rejectDialog.dismiss();
        }
    }

    private void handleOpenRequest() {
        // A user who fails admission sees the reject dialog instead of starting the application.
        if (!admitted) {
            showRejectDialog();
        } else {
            startIdentityVerify();
        }
    }

    /**
     * 处于黑名单
     */
    private void showBlackListState() {
        String tip;
        topTipView.setVisibility(View.VISIBLE);
        // A null or empty remark falls back to the default credit-insufficient text.
        if (TextUtils.isEmpty(rejectRemark)) {
            tip = "你的信用不足，暂时无法申请赊购服务";
        } else {
            tip = rejectRemark;
        }
        topTipView.setText(tip);
        openButton.setEnabled(false);
    }

    private void showNormalState() {
        topTipView.setVisibility(View.GONE);
        openButton.setEnabled(true);
    }

    private void showRejectDialog() {
        String tip;
        if (TextUtils.isEmpty(rejectRemark)) {
            tip = "不符合准入标准，暂不可申请开通赊购服务";
        } else {
            tip = rejectRemark;
        }
        // Single-button dialog with the reason as its title and no message. Touching outside does
        // not close it, and the field keeps the latest one for onDestroy.
        rejectDialog = new CommonDialog.DialogBuilder(getActivity())
                .setTitle(tip)
                .setTitleSize(15)
                .setCanceledOnTouchOutside(false)
                .setShowMessage(false)
                .setShowCancel(false)
                .setConfirmText("知道了")
                .create(CommonDialog.class);
        rejectDialog.show();
    }

    private void startIdentityVerify() {
        // Created lazily and reused; OpenCreditListener dismisses this field, so it must exist
        // before applyCredit is called.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper();
        }
        loadingDialog.show(getActivity(), "");
        CreditApplyHelper.applyCredit(getActivity(), companyName, 10001, false, "我的身份买家", new OpenCreditListener(this));
    }
}
