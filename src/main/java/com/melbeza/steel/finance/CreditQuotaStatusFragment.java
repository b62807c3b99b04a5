/*
 * Fragment that draws one credit-quota status page from its arguments. onCreate reads the status
 * code, the quota model and an unlock time. onCreateView inflates a shared layout and fills its
 * icon, hint, error reason and button to match that code. Only the audit-failed page wires the
 * button, to a resubmit listener that starts another screen with request code 1. When that screen
 * returns RESULT_OK, the hosting activity is finished.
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

public class CreditQuotaStatusFragment extends BaseFragment {
    public static final String KEY_STATUS = "status";
    public static final String KEY_UNLOCK_TIME = "unlock_time";
    public static final String KEY_AUDITING_FAIL_TYPE = "auditing_fail_type";
    public static final String KEY_AUDITING_FAIL_REASON = "auditing_fail_reason";
    public static final String KEY_CREDIT_QUOTA_STATUS = "credit_quota_status";

    /**
     * Codes expected under KEY_STATUS. STATUS_UNSET is the fallback when the argument is absent;
     * it matches no case in bindStatusView, so the layout stays as inflated.
     */
    public static final int STATUS_UNSET = -1;
    public static final int STATUS_AUDITING = 0;
    public static final int STATUS_AUDIT_FAILED = 1;
    public static final int STATUS_APPLYING_FAILED = 2;
    /**
     * Must equal the literal 1 that ResubmitClickListener passes to startActivityForResult, or the
     * finish-on-success branch in onActivityResult never runs.
     */
    private static final int REQUEST_CODE_RESUBMIT = 1;

    private int status = STATUS_UNSET;
    /**
     * Package-visible so ResubmitClickListener can forward it as an extra; it stays null when the
     * fragment has no arguments.
     */
    CreditQuotaStatusModel quotaStatus;
    private String unlockTime;

    /**
     * Puts the drawable above the text as the top compound drawable and uses the string resource
     * as the label.
     */
    private void setStatusIcon(final View view, int icon, int tip) {
        TextView statusView = view.findViewById(R.id.status);
        statusView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        statusView.setText(tip);
    }

    private void setHintRes(final View view, int res) {
        setHint(view, getText(res));
    }

    private void setHint(final View view, CharSequence text) {
        TextView hintView = view.findViewById(R.id.hint);
        hintView.setText(text);
    }

    /**
     * Null or empty text hides the reason row. Any other text is formatted into the audit-failure
     * template and shown.
     */
    private void setErrorReason(View view, String reason) {
        TextView errorView = view.findViewById(R.id.error_reason);
        if (TextUtils.isEmpty(reason)) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.audit_failure_reason, reason));
        }
    }

    /**
     * A null listener hides the button. Any other listener makes it visible and replaces the click
     * listener set before.
     */
    protected void setButtonAction(View view, View.OnClickListener clickListener) {
        View button = view.findViewById(R.id.btn);
        if (clickListener == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(clickListener);
        }
    }

    protected void showAuditingView(View view) {
        setStatusIcon(view, R.drawable.auditing, R.string.auditing_data);
        setHintRes(view, R.string.auditing_data_hint);
    }

    protected void showApplyingFailView(View view) {
        setStatusIcon(view, R.drawable.audit_failure, R.string.applying_fail);
        // A missing unlock time becomes an empty string, so the formatted hint never contains the
        // word null.
        setHint(view, getString(R.string.credit_quota_applying_fail_hint, unlockTime != null ? unlockTime : ""));
    }

    protected void showAuditFailView(final View view) {
        setStatusIcon(view, R.drawable.audit_failure, R.string.audit_failure);
        setHintRes(view, R.string.credit_quota_auditing_fail_hint);

        // The reason row is only touched when the model carries a reason; otherwise it keeps the
        // visibility the layout gives it.
        if (quotaStatus != null && quotaStatus.getAuditReasons() != null) {
            setErrorReason(view, quotaStatus.getAuditReasons());
        }
        setButtonAction(view, new ResubmitClickListener(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing status falls back to STATUS_UNSET. The model is read with getSerializable,
            // so the host must store a Serializable CreditQuotaStatusModel under
            // KEY_CREDIT_QUOTA_STATUS.
            status = args.getInt(KEY_STATUS, STATUS_UNSET);
            quotaStatus = (CreditQuotaStatusModel) args.getSerializable(KEY_CREDIT_QUOTA_STATUS);
            unlockTime = args.getString(KEY_UNLOCK_TIME);
        }
    }

    protected void bindStatusView(View view) {
        // Dispatches on the code read in onCreate. Any other value, STATUS_UNSET included, leaves
        // the inflated view untouched.
        switch (status) {
            case STATUS_AUDITING:
                showAuditingView(view);
                break;
            case STATUS_AUDIT_FAILED:
                showAuditFailView(view);
                break;
            case STATUS_APPLYING_FAILED:
                showApplyingFailView(view);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_credit_quota_status_fragment, container, false);
        bindStatusView(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_RESUBMIT: {
                // Only a successful return from the resubmit screen closes the host; a cancelled
                // one keeps this page. getActivity can be null if the fragment has already been
                // detached.
                if (resultCode == Activity.RESULT_OK) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                break;
            }
            default:
                // Request codes this fragment did not start go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
