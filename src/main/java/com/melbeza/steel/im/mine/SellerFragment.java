/*
 * Shows one seller partner status as an image, a title, an optional text and an optional action
 * button. onCreate copies the status and its detail strings from the fragment arguments.
 * onCreateView matches the status against the SteelPartnerStatus names and calls the matching show
 * method. Every show method goes through showStatus, which hides the text or the button when given
 * an empty string; only the four states that pass button text attach a click listener.
 */
package com.melbeza.steel.im.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.SteelPartnerConstants;
import com.melbeza.steel.libutils.BaseFragment;

public class SellerFragment extends BaseFragment {
    /**
     * Kept across view recreation: onCreateView inflates only while this is null and otherwise
     * returns the same view.
     */
    private View rootView;

    private String status;
    private String tcFailReason;
    private String authFailReason;
    private String endTime;

    private ImageView statusImage;
    private TextView statusTitle;
    private TextView statusContent;
    private Button actionButton;

    private void bindViews(View view) {
        statusImage = (ImageView) view.findViewById(R.id.status_img);
        statusTitle = (TextView) view.findViewById(R.id.status_title);
        statusContent = (TextView) view.findViewById(R.id.status_content);
        actionButton = (Button) view.findViewById(R.id.status_btn);
    }

    /**
     * Compares with each enum constant's toString; a null or unmatched status calls no show
     * method, so the views keep their layout defaults or whatever an earlier pass set.
     */
    private void updateByStatus() {
        if (SteelPartnerConstants.SteelPartnerStatus.threeCardUnAuth.toString().equals(status)) {
            showThreeCardUnAuth();
        } else if (SteelPartnerConstants.SteelPartnerStatus.authorizationUnAuth.toString().equals(status)) {
            showAuthLetterUnAuth();
        } else if (SteelPartnerConstants.SteelPartnerStatus.threeCardOrAuthorizationIng.toString().equals(status)) {
            showAuthenticating();
        } else if (SteelPartnerConstants.SteelPartnerStatus.threeCardFail.toString().equals(status)) {
            showEnterpriseAuthFail();
        } else if (SteelPartnerConstants.SteelPartnerStatus.authorizationFail.toString().equals(status)) {
            showAuthLetterFail();
        } else if (SteelPartnerConstants.SteelPartnerStatus.bankNotOpen.toString().equals(status)) {
            showOpenBank();
        } else if (SteelPartnerConstants.SteelPartnerStatus.issue_ready.toString().equals(status)) {
            showIssueReady();
        } else if (SteelPartnerConstants.SteelPartnerStatus.service.toString().equals(status)) {
            showService();
        } else if (SteelPartnerConstants.SteelPartnerStatus.renewSuccess.toString().equals(status)) {
            showRenewSuccess();
        }
    }

    private void showIssueReady() {
        showStatus(
                R.drawable.icon_status_success,
                getString(R.string.already_open_partner_title),
                getString(R.string.already_open_partner_not_effect_content), "");
    }

    /**
     * A null endTime is printed as the text "null" after the prefix, because %s formats null that
     * way.
     */
    private void showService() {
        showStatus(
                R.drawable.icon_status_success,
                getString(R.string.already_open_partner_title),
                String.format("%s%s","服务期至", endTime), "");
    }

    /**
     * Empty content and button text hide both, leaving only the image and title.
     */
    private void showRenewSuccess() {
        showStatus(
                R.drawable.icon_status_success,
                getString(R.string.already_renew_success_title),
                "",
                "");
    }

    private void showAuthLetterUnAuth() {
        showStatus(R.drawable.icon_status_success, getString(R.string.commit_auth_letter_title),
                getString(R.string.commit_auth_letter_content), getString(R.string.commit_auth_letter_btn));
        actionButton.setOnClickListener(new SubmitCertificateClickListener(this));
    }

    private void showThreeCardUnAuth() {
        showStatus(R.drawable.icon_status_success,
                getString(R.string.commit_auth_letter_title),
                getString(R.string.commit_auth_letter_content),
                getString(R.string.commit_three_card_auth_letter_btn));
        actionButton.setOnClickListener(new IdentifyEntryClickListener(this));
    }

    /**
     * The reason follows a full-width colon; a null reason appears as "null".
     */
    private void showEnterpriseAuthFail() {
        showStatus(R.drawable.audit_failure, getString(R.string.enterprise_auth_fail_title),
                String.format("%s：%s", "企业认证失败由于", tcFailReason), getString(R.string.enterprise_auth_fail_btn));
        actionButton.setOnClickListener(new ReuploadIdentifyClickListener(this));
    }

    private void showAuthenticating() {
        showStatus(R.drawable.auditing, getString(R.string.authentication_ing_title),
                getString(R.string.authentication_ing_content), "");
    }

    private void showAuthLetterFail() {
        showStatus(R.drawable.audit_failure, getString(R.string.letter_of_auth_fail_title),
                String.format("%s：%s", "失败原因", authFailReason), getString(R.string.letter_of_auth_fail_btn));
        actionButton.setOnClickListener(new ReuploadCertificateClickListener(this));
    }

    /**
     * Uses a banner drawable instead of a status icon and hides the button.
     */
    private void showOpenBank() {
        showStatus(R.drawable.bg_sale_credit_open_way_top, getString(R.string.open_bank_title),
                getString(R.string.open_bank_content), "");
    }

    /**
     * The argument keys are read once here; without arguments all four strings stay null and
     * updateByStatus matches nothing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("extra_status");
            tcFailReason = bundle.getString("extra_tc_reason");
            authFailReason = bundle.getString("extra_auth_reason");
            endTime = bundle.getString("extra_end_time");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_steel_partener_status, container, false);
            bindViews(rootView);
        }
        // Runs on every view creation, including reuse of the kept rootView, so the views are set
        // again from the same argument values each time.
        updateByStatus();
        return rootView;
    }

    /**
     * The image and title are always set. The content and the button are shown only for non-empty
     * strings and hidden otherwise, so text from an earlier state is not left visible.
     */
    private void showStatus(int imgResId, String title, String content, String buttonText) {
        statusImage.setImageResource(imgResId);

        statusTitle.setText(title);

        if (TextUtils.isEmpty(content)) {
            statusContent.setVisibility(View.GONE);
        } else {
            statusContent.setVisibility(View.VISIBLE);
            statusContent.setText(content);
        }

        if (TextUtils.isEmpty(buttonText)) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(buttonText);
        }
    }
}
