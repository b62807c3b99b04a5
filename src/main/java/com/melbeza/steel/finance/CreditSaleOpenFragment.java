/*
 * Shows the credit-sale opening screen for one quota status passed in as a serialized argument.
 * onCreate reads the model, onCreateView inflates the layout once, and refreshState then picks
 * exactly one display state from the model's flags, setting texts, enabled states and click
 * listeners. The click listeners receive this fragment and read quotaStatus from it. A successful
 * result for REQUEST_CODE closes the host activity.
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
import com.melbeza.steel.finance.model.CreditQuotaStatusModel;
import com.melbeza.steel.libutils.BaseFragment;

public class CreditSaleOpenFragment extends BaseFragment {

    /**
     * Only a RESULT_OK delivered for this request code finishes the host activity; any other code
     * or result gets only the base class handling.
     */
    public static final int REQUEST_CODE = 10001;
    public static final String EXTRA_MODEL = "creditSaleModel";
    /**
     * Package-private so QuickOpenClickListener can read the company and legal person names.
     * refreshState dereferences it without a null check, so the EXTRA_MODEL argument must be
     * present.
     */
    CreditQuotaStatusModel quotaStatus;
    private View mView;
    private TextView hintView;
    private TextView actionButton;
    private TextView topTipView;
    private TextView fastOpenButton;
    private View fastOpenContainer;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            quotaStatus = (CreditQuotaStatusModel) args.getSerializable(EXTRA_MODEL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so views are found and bound only
        // once, while refreshState still runs on every call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_sale_credit_quota_open, container, false);
            bindViews(mView);
        }
        refreshState();
        return mView;
    }

    private void bindViews(View mView) {
        hintView = (TextView) mView.findViewById(R.id.hint_open_sale_credit);
        actionButton = (TextView) mView.findViewById(R.id.button);
        topTipView = (TextView) mView.findViewById(R.id.top_tip);
        fastOpenButton = (TextView) mView.findViewById(R.id.button_fast);
        fastOpenContainer = mView.findViewById(R.id.fast_open_container);
    }

    /**
     * The checks run in priority order, so the first failing condition wins. For example, a model
     * that is admitted, three-card authenticated and bank-open but blacklisted lands in the
     * blacklist state; only a model passing all four checks reaches the openable state.
     */
    private void refreshState() {
        // The container is reset to visible first because the three-card, bank-hint and non-speed
        // openable states hide it, and a later refresh into another state needs it shown again.
        fastOpenContainer.setVisibility(View.VISIBLE);
        if (!quotaStatus.isAdmittanceStatus()) {
            showRejectedState();
        } else if (!quotaStatus.isThreeCardAuth()) {
            showThreeAuthState();
        } else if (!quotaStatus.isMybankOpen()) {
            showHankHintState();
        } else if (quotaStatus.isBlackList()) {
            showBlacklistState();
        } else {
            showOpenableState();
        }
    }

    private void showOpenableState() {
        topTipView.setVisibility(View.GONE);
        hintView.setText("赊销不再有担心");

        actionButton.setEnabled(true);
        actionButton.setText("申请普通开通");
        actionButton.setOnClickListener(new ApplyOpenClickListener(this));
        // Fast opening is offered only to speed-eligible sellers; for anyone else the whole
        // fast-open container is hidden rather than showing a disabled button.
        if (quotaStatus.isCanBeSpeedCreditSeller()) {
            fastOpenButton.setEnabled(true);
            fastOpenButton.setTextColor(getResources().getColor(R.color.textColorButton));
            fastOpenButton.setOnClickListener(new QuickOpenClickListener(this));
        } else {
            fastOpenContainer.setVisibility(View.GONE);
        }
    }

    private void showBlacklistState() {
        topTipView.setVisibility(View.VISIBLE);
        topTipView.setText("你的信用不足, 暂不可申请开通赊销服务");
        hintView.setText("赊销不再有担心");

        actionButton.setEnabled(false);
        actionButton.setText("申请普通开通");

        fastOpenButton.setEnabled(false);
        // A disabled fast button gets white text, whereas the enabled one in the openable state
        // uses textColorButton.
        fastOpenButton.setTextColor(getResources().getColor(R.color.white));
    }

    private void showThreeAuthState() {
        topTipView.setVisibility(View.GONE);
        hintView.setText(R.string.sale_credit_open_three_auth_hint);
        fastOpenContainer.setVisibility(View.GONE);

        actionButton.setEnabled(true);
        actionButton.setText("企业三证认证");
        actionButton.setOnClickListener(new EnterpriseAuthClickListener(this));
    }

    private void showRejectedState() {
        topTipView.setVisibility(View.VISIBLE);
        String rejectionMessage = quotaStatus.getRejectionMessage();
        // TextUtils.isEmpty treats both null and an empty string as missing, so either case falls
        // back to the fixed not-admitted text.
        topTipView.setText(TextUtils.isEmpty(rejectionMessage) ? "不符合准入标准, 暂不可申请开通赊销服务" : rejectionMessage);
        hintView.setText("赊销不再有担心");

        actionButton.setEnabled(false);
        actionButton.setText("申请普通开通");

        fastOpenButton.setEnabled(false);
        fastOpenButton.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Shows only the hint text; both the normal and the fast open actions are hidden.
     */
    private void showHankHintState() {
        topTipView.setVisibility(View.GONE);
        hintView.setText(R.string.sale_credit_open_hank_hint);
        actionButton.setVisibility(View.GONE);
        fastOpenContainer.setVisibility(View.GONE);
    }
}
