/*
 * Shows the review state of a quick credit-limit increase and lets the user act on it. newInstance
 * packs a state string, a list of UpLimitStateInfo and a material id into arguments. onCreateView
 * binds the views, then readArguments copies the arguments into fields and calls updateStateView,
 * which draws either the under-review layout with one row per list entry or the rejected layout
 * from the first entry. refreshState redraws with new data later. The resubmit, retry and service
 * buttons start other screens, and their results come back through onActivityResult to reload the
 * buyer quota process.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melbeza.steel.R;
import com.melbeza.steel.finance.CustomerServiceHelper;
import com.melbeza.steel.finance.IncreaseBuyerQuotaActivity;
import com.melbeza.steel.finance.IncreaseSellerQuotaActivity;
import com.melbeza.steel.finance.LegalIdentityActivity;
import com.melbeza.steel.finance.model.UpLimitStateInfo;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseFragment;
import com.melbeza.steel.libutils.data.PreferenceKeys;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

import java.util.ArrayList;
import java.util.List;

public class QuickUpLimitStateFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key for the state; newInstance writes the three argument keys and readArguments
     * reads them back.
     */
    public static final String STATE_KEY = "state";

    /**
     * Only STATE_VERIFY_ING selects the under-review layout; STATE_MATERIAL_REFUSED adds the
     * resubmit button, and any other value, including STATE_APPLY_REFUSED or null, shows the plain
     * rejection.
     */
    public static final String STATE_VERIFY_ING = "state_verify_ing";
    public static final String STATE_MATERIAL_REFUSED = "state_material_refused";
    public static final String STATE_APPLY_REFUSED = "state_apply_refused";

    /**
     * Deal actions carried by UpLimitStateInfo; updateStateView tests only company_material and
     * onClick tests only legal_identity, so every other value takes the default branch in each.
     */
    public static final String DEAL_ACTION_COMPANY_MATERIAL = "company_material";
    public static final String DEAL_ACTION_TAX_CERTIFICATE = "tax_certificate";
    public static final String DEAL_ACTION_PARTNER_CERTIFICATE = "partner_certificate";
    public static final String DEAL_ACTION_LEGAL_IDENTITY = "legal_identity";
    /**
     * Request codes for startActivityForResult; onActivityResult handles all three the same way
     * and passes any other code to the superclass.
     */
    public static final int REQUEST_CODE_IDENTIFY = 1000;
    public static final int REQUEST_CODE_PARTNER_CERTIFICATE = 1001;
    public static final int REQUEST_CODE_LEGAL_IDENTITY = 1002;

    public static final String STATE_DATA_LIST_KEY = "state_data_list";
    public static final String MATERIAL_ID_KEY = "material_id";

    private ImageView statusImage;
    private TextView messageDesc;
    private TextView failReason;
    private TextView resetButton;
    private TextView messageTitle;
    private LinearLayout authingContainer;
    private FloatingActionButton connServiceButton;

    /**
     * Null when the arguments lack the list; refreshState replaces null with an empty list before
     * filling it.
     */
    private List<UpLimitStateInfo> stateDataList;
    private String state;
    private String materialId;
    private String userId;
    /**
     * Read in bindViews with buyer as the default; any other value takes the seller tracking and
     * service paths.
     */
    private String userRole;

    /**
     * Must run before readArguments, because updateStateView writes into the views bound here.
     */
    private void bindViews(View view) {
        statusImage = (ImageView) view.findViewById(R.id.img);
        messageDesc = view.findViewById(R.id.message_desc);
        messageTitle = view.findViewById(R.id.message_title);

        failReason = view.findViewById(R.id.fail_reason);
        resetButton = view.findViewById(R.id.reset_commit);
        resetButton.setOnClickListener(this);

        authingContainer = view.findViewById(R.id.authing_container);
        // Hidden until updateStateView finds rows to show in the under-review layout.
        authingContainer.setVisibility(View.GONE);

        connServiceButton = view.findViewById(R.id.conn_service);
        CustomerServiceHelper.setupCustomerService(getActivity(), connServiceButton);
        connServiceButton.setOnClickListener(this);

        userId = AccountHelper.getInstance(getActivity()).getUserId();
        // The preference key is built from the current user id; with no stored value, the fragment
        // acts as a buyer.
        userRole = PreferenceStore.getDefaultInstanceCompat(getActivity()).getString(PreferenceKeys.localHomePageStatusKey(userId), "buyer");
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments nothing is read and updateStateView is not called, so the layout keeps
        // its initial look.
        if (getArguments() == null) {
            return;
        }
        stateDataList = bundle.getParcelableArrayList(STATE_DATA_LIST_KEY);
        materialId = bundle.getString(MATERIAL_ID_KEY);
        state = bundle.getString(STATE_KEY);
        updateStateView();
    }

    /**
     * Redraws from state and stateDataList; it uses the bound views, so it is only valid after
     * bindViews.
     */
    private void updateStateView() {
        if (STATE_VERIFY_ING.equals(state)) {
            // Rows from a previous call are removed first, so repeated refreshState calls do not
            // stack duplicate rows.
            authingContainer.removeAllViews();
            messageTitle.setText("资料审核中");
            statusImage.setImageResource(R.drawable.auditing);
            resetButton.setVisibility(View.GONE);
            failReason.setVisibility(View.GONE);

            // A missing or empty list shows the generic waiting message instead of rows.
            if (stateDataList == null || stateDataList.size() <= 0) {
                authingContainer.setVisibility(View.GONE);
                messageDesc.setText("您的信息提交成功，请耐心等待审核，如有问题可咨询客服为您解答");
                messageDesc.setVisibility(View.VISIBLE);
            } else {
                authingContainer.setVisibility(View.VISIBLE);
                messageDesc.setVisibility(View.GONE);

                // One row per entry, and each row's tag holds its UpLimitStateInfo.
                for (int i = 0; i < stateDataList.size(); i++) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.up_limit_fail_item, authingContainer, false);
                    view.setTag(stateDataList.get(i));
                    TextView listFailReasonDesc = (TextView) view.findViewById(R.id.list_fail_reason_desc);
                    TextView listFailReasonTip = (TextView) view.findViewById(R.id.list_fail_reason_tip);
                    TextView commitAgain = (TextView) view.findViewById(R.id.commit_again);
                    listFailReasonDesc.setText(stateDataList.get(i).getMessageDesc());
                    listFailReasonTip.setText(stateDataList.get(i).getMessageTip());
                    // Only company_material rows resubmit company materials through
                    // IdentifyActivity; every other deal action gets the declaration upload
                    // through SubmitPartnerCertificateActivity.
                    if (DEAL_ACTION_COMPANY_MATERIAL.equals(stateDataList.get(i).getDealAction())) {
                        // Each tracking event fires when its row's button is clicked.
                        commitAgain.setText("重新提交企业资料");
                        commitAgain.setOnClickListener(trackedClick(new QuickUpLimitIdentifyClickListener(this), "提高赊购额度_重新提交企业资料_点击"));
                    } else {
                        commitAgain.setText("重新上传声明书");
                        commitAgain.setOnClickListener(trackedClick(new PartnerCertificateClickListener(this), "提高赊购额度_重新上传声明书_点击"));
                    }
                    authingContainer.addView(view);
                }
            }
        } else {
            authingContainer.setVisibility(View.GONE);
            statusImage.setImageResource(R.drawable.audit_failure);
            // Rejected layouts read only the first entry; an empty description or tip hides its
            // text view.
            if (stateDataList != null && stateDataList.size() > 0) {
                UpLimitStateInfo upLimitStateInfo = stateDataList.get(0);
                String messageDescText = upLimitStateInfo.getMessageDesc();
                String messageTipText = upLimitStateInfo.getMessageTip();

                if (TextUtils.isEmpty(messageDescText)) {
                    messageDesc.setVisibility(View.GONE);
                } else {
                    messageDesc.setText(messageDescText);
                    messageDesc.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(messageTipText)) {
                    failReason.setVisibility(View.GONE);
                } else {
                    failReason.setText(messageTipText);
                    failReason.setVisibility(View.VISIBLE);
                }
            } else {
                // With no entries only the description is hidden; failReason is settled by the
                // block below.
                messageDesc.setVisibility(View.GONE);
            }
            // This block runs after the tip check and overrides failReason visibility: a material
            // rejection always shows it with the resubmit button, and other rejections always hide
            // it. Example: state_apply_refused with a non-empty tip still hides failReason.
            if (STATE_MATERIAL_REFUSED.equals(state)) {
                messageTitle.setText("资料驳回");
                failReason.setVisibility(View.VISIBLE);
                resetButton.setVisibility(View.VISIBLE);
                resetButton.setOnClickListener(this);
            } else {
                messageTitle.setText("申请驳回");
                resetButton.setVisibility(View.GONE);
                failReason.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wraps a listener so the tracking event is sent before the wrapped click runs; each row
     * captures its own listener and event.
     */
    private static View.OnClickListener trackedClick(final View.OnClickListener listener, final String event) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengTracker.trackEvent(event);
                listener.onClick(v);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: the identify screen returning RESULT_OK inside IncreaseBuyerQuotaActivity
        // reloads its process data; the same result inside IncreaseSellerQuotaActivity, or a
        // cancelled result, does nothing.
        if (requestCode == REQUEST_CODE_IDENTIFY) {
            if (resultCode == Activity.RESULT_OK && getActivity() != null && getActivity() instanceof IncreaseBuyerQuotaActivity) {
                ((IncreaseBuyerQuotaActivity) getActivity()).loadProcessData();
            }
        } else if (requestCode == REQUEST_CODE_PARTNER_CERTIFICATE) {
            if (resultCode == Activity.RESULT_OK && getActivity() != null && getActivity() instanceof IncreaseBuyerQuotaActivity) {
                ((IncreaseBuyerQuotaActivity) getActivity()).loadProcessData();
            }
        } else if (requestCode == REQUEST_CODE_LEGAL_IDENTITY) {
            if (resultCode == Activity.RESULT_OK && getActivity() != null && getActivity() instanceof IncreaseBuyerQuotaActivity) {
                ((IncreaseBuyerQuotaActivity) getActivity()).loadProcessData();
            }
        } else {
            // Only request codes not handled above reach the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.reset_commit) {
            // Buyers and non-buyers send different tracking events for the same resubmit click.
            if ("buyer".equals(userRole)) {
                UmengTracker.trackEvent("提高赊购额度_重新提交资料_点击");
            } else {
                UmengTracker.trackEvent("提高赊销额度-重新提交资料-点击");
            }
            // With no entries the click is only tracked; otherwise the first entry's deal action
            // picks the target.
            if (stateDataList != null && stateDataList.size() > 0) {
                if (DEAL_ACTION_LEGAL_IDENTITY.equals(stateDataList.get(0).getDealAction())) {
                    Intent intent = new Intent(getActivity(), LegalIdentityActivity.class);
                    intent.putExtra("START_FROM", "START_FROM_QUICK_UP");
                    // materialId is passed as legal_id only when non-empty; otherwise the extra is
                    // left out.
                    if (!TextUtils.isEmpty(materialId)) {
                        intent.putExtra("legal_id", materialId);
                    }
                    startActivityForResult(intent, REQUEST_CODE_LEGAL_IDENTITY);
                    return;
                }
                // Any action other than legal_identity asks the host activity to show its tax
                // fragment; hosts of other types ignore the click.
                if (getActivity() != null) {
                    if (getActivity() instanceof IncreaseBuyerQuotaActivity) {
                        ((IncreaseBuyerQuotaActivity) getActivity()).showTaxFragment();
                    } else if (getActivity() instanceof IncreaseSellerQuotaActivity) {
                        ((IncreaseSellerQuotaActivity) getActivity()).showTaxFragment();
                    }
                }
            }
        } else if (id == R.id.conn_service) {
            // Buyers chat on the ENV_KEY_1 line and every other role on ENV_KEY_2.
            if ("buyer".equals(userRole)) {
                ChatActivity.startChat(getActivity(), AppConstants.ENV_KEY_1, "买家专线");
            } else {
                ChatActivity.startChat(getActivity(), AppConstants.ENV_KEY_2, "拍档专线");
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.quick_up_limit_state_activity_layout, null);
        // Views are bound before the arguments are read, because readArguments draws into them.
        bindViews(view);
        readArguments();
        return view;
    }

    /**
     * dataList may be null; readArguments then leaves stateDataList null, and updateStateView
     * treats that as an empty list.
     */
    public static QuickUpLimitStateFragment newInstance(String state, ArrayList<UpLimitStateInfo> dataList, String materialId) {
        QuickUpLimitStateFragment fragment = new QuickUpLimitStateFragment();
        Bundle data = new Bundle();
        data.putParcelableArrayList(STATE_DATA_LIST_KEY, dataList);
        data.putString(MATERIAL_ID_KEY, materialId);
        data.putString(STATE_KEY, state);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Call only after onCreateView, because updateStateView touches the views. The existing list
     * is reused: a null dataList just clears it, otherwise the new entries are copied in.
     */
    public void refreshState(String state, ArrayList<UpLimitStateInfo> dataList) {
        this.state = state;
        if (stateDataList == null) {
            stateDataList = new ArrayList<>();
        }
        stateDataList.clear();
        if (dataList != null) {
            stateDataList.addAll(dataList);
        }
        updateStateView();
    }
}
