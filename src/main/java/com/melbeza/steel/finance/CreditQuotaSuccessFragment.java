/*
 * Shows a granted credit quota as a card. onCreate reads the identity, three quota strings and a
 * status from the arguments, and onCreateView inflates the layout once per instance but refreshes
 * texts and card style on every call. submitIncreaseQuota shows progressDialog and sends the
 * upgrade request. Its UpQuotaCallback dismisses that dialog and routes the reply to
 * navigateToSellerIncrease or navigateToBuyerIncrease, which open an increase screen or a
 * rejection dialog.
 */
package com.melbeza.steel.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.finance.model.UpQuotaModel;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.CommonDialog;

public class CreditQuotaSuccessFragment extends BaseFragment {
    public static final String IDENTITY_KEY = "identity";
    public static final String TOTAL_QUOTA_KEY = "creditTotalQuota";
    public static final String SURPLUS_QUOTA_KEY = "creditSurplusQuota";
    public static final String OCCUPIED_QUOTA_KEY = "creditOccupiedQuota";
    public static final String STATUS_KEY = "status";
    /**
     * updateView compares status only with STATUS_DONE. Any other value, including the 0 that
     * getInt returns for a missing key, gets the normal card.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DONE = 2;
    /**
     * An identity equal to ROLE_BUYING selects the buyer texts. Any other value, null included,
     * selects the seller texts.
     */
    public static final String ROLE_BUYING = "buying";
    public static final String ROLE_SALE = "sale";
    private TextView topTipView;
    private TextView describeView;
    private TextView increaseQuotaButton;
    private TextView creditQuotaNumber;
    private TextView usedQuotaNumber;
    private TextView allQuotaNumber;
    private RelativeLayout cardView;
    /**
     * Kept across onCreateView calls so the layout is inflated and bound only once.
     */
    private View mView;
    String identity;
    private String creditTotalQuota;
    private String creditSurplusQuota;
    private String creditOccupiedQuota;
    private int status;
    /**
     * Created lazily in submitIncreaseQuota and dismissed by UpQuotaCallback.
     */
    LoadingDialogHelper progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the strings stay null and status stays 0, so the seller texts and the
        // normal card are shown with empty numbers.
        if (bundle != null) {
            identity = bundle.getString(IDENTITY_KEY);
            creditTotalQuota = bundle.getString(TOTAL_QUOTA_KEY);
            creditSurplusQuota = bundle.getString(SURPLUS_QUOTA_KEY);
            creditOccupiedQuota = bundle.getString(OCCUPIED_QUOTA_KEY);
            status = bundle.getInt(STATUS_KEY);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_credit_quota_success, container, false);
            bindViews(mView);
        }
        updateView();
        return mView;
    }

    private void bindViews(View view) {
        topTipView = view.findViewById(R.id.top_tip);
        describeView = view.findViewById(R.id.describe_credit_quota);
        increaseQuotaButton = view.findViewById(R.id.increase_credit_quota);
        creditQuotaNumber = view.findViewById(R.id.credit_quota_number);
        usedQuotaNumber = view.findViewById(R.id.used_credit_quota_number);
        allQuotaNumber = view.findViewById(R.id.all_quota_number);
        cardView = view.findViewById(R.id.card_view);
        increaseQuotaButton.setOnClickListener(new QuotaIncreaseClickListener(this));
    }

    private void updateView() {
        if (ROLE_BUYING.equals(identity)) {
            showBuyerContent();
        } else {
            showSellerContent();
        }
        // STATUS_DONE greys the card, shows the top tip and hides the increase button. Every other
        // status reverses all three.
        if (STATUS_DONE == status) {
            showGrayCard();
        } else {
            showNormalCard();
        }
        // The quota strings are shown exactly as passed. The large number is the surplus quota,
        // not the total.
        creditQuotaNumber.setText(creditSurplusQuota);
        allQuotaNumber.setText(creditTotalQuota);
        usedQuotaNumber.setText(creditOccupiedQuota);
    }

    private void showGrayCard() {
        topTipView.setVisibility(View.VISIBLE);
        cardView.setBackgroundResource(R.drawable.credit_quota_success_bg_gray);
        increaseQuotaButton.setVisibility(View.GONE);
    }

    private void showNormalCard() {
        topTipView.setVisibility(View.GONE);
        cardView.setBackgroundResource(R.drawable.credit_quota_success_bg);
        increaseQuotaButton.setVisibility(View.VISIBLE);
    }

    private void showBuyerContent() {
        describeView.setText(getString(R.string.describe_credit_quota_buy));
        topTipView.setText("您当前的赊购账户状态异常，暂停使用该服务，如有问题，请联系客服热线");
        increaseQuotaButton.setText("提高赊购额度");
    }

    private void showSellerContent() {
        describeView.setText(getString(R.string.describe_credit_quota_seller));
        topTipView.setText("您当前的赊销账户状态异常，暂停使用该服务，如有问题，请联系客服热线");
        increaseQuotaButton.setText("提高赊销额度");
    }

    /**
     * quotaType goes both to the request and to UpQuotaCallback, which treats "1" as seller and
     * anything else as buyer.
     */
    final void submitIncreaseQuota(String quotaType) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialogHelper();
        }
        progressDialog.show(getActivity(), "");
        ServiceFactory.create(ImNetService.class).increaseQuoteProcessData(
                ApiEndpoints.UPGRADE_PROCESS_DATA_URL, quotaType).enqueue(new UpQuotaCallback(this, quotaType));
    }

    /**
     * Opens the increase screen, with the model as "extra_data", when the reply succeeded or was
     * not investigated. Only an unsuccessful, investigated reply shows the rejection message
     * instead; for example, isSuccess false with isInvestigated true gives the dialog.
     */
    void navigateToBuyerIncrease(UpQuotaModel data) {
        if (data.isSuccess() || !data.isInvestigated()) {
            Intent intent = new Intent(getActivity(), IncreaseBuyerQuotaActivity.class);
            intent.putExtra("extra_data", data);
            startActivity(intent);
        } else {
            showRejectionDialog(data.getRejectionMessage());
        }
    }

    final void navigateToSellerIncrease(UpQuotaModel data) {
        if (data.isSuccess() || !data.isInvestigated()) {
            Intent intent = new Intent(getActivity(), IncreaseSellerQuotaActivity.class);
            intent.putExtra("extra_data", data);
            startActivity(intent);
        } else {
            showRejectionDialog(data.getRejectionMessage());
        }
    }

    private void showRejectionDialog(String message) {
        // The dialog needs an attached activity, so a detached fragment shows nothing.
        if (getActivity() == null) {
            return;
        }
        // The rejection text is carried in the title, the message area is disabled and only the
        // confirm button is shown.
        new CommonDialog.DialogBuilder(getActivity())
                .setTitle(message)
                .setMessageEnabled(false)
                .setTitleSize(17)
                .setConfirmText("我知道了")
                .setShowCancel(false)
                .create(CommonDialog.class)
                .show();
    }
}
