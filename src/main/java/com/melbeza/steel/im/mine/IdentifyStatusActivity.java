/*
 * Shows where the company certification stands and routes the user onward. A status passed in the
 * intent is shown at once. Without one, requestIdentityInfo queries the server under a buyer or
 * seller role and hands the response to IdentifyStatusInfoCallback. handleIdentityInfo picks the
 * success flag and stage for that role, and routeAuthStatus maps the stage to either a status
 * screen or another activity. Each status screen is inflated into a single ViewStub, and
 * StatusClickListener reads currentStatus to decide what the main button does.
 */
package com.melbeza.steel.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.finance.BuyerAuthActivity;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceKeys;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.view.ListExceptionView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 认证状态的结果页面
 *
 */
public class IdentifyStatusActivity extends BaseActivity {

    /**
     * Default when the intent has no status extra; onCreate then queries the server instead of
     * showing a screen.
     */
    public static final int STATUS_UNKNOWN = -1;

    public static final int STATUS_IDENTIFYING_CERT = 0;

    public static final int STATUS_CERT_FAILURE = 1;

    public static final int STATUS_CERT_SUCCESS = 2;

    public static final int STATUS_IDENTIFYING_BANK = 3;

    public static final int STATUS_BANK_FAILURE = 4;

    public static final int STATUS_SUCCESS = 5;

    public static final String EXTRA_STATUS = "status";

    public static final String EXTRA_ERROR_REASON = "com.melbeza.steel.extra.ERROR_REASON";

    /**
     * Request code for reopening IdentifyActivity after a failed certification. An OK result from
     * it closes this screen with OK as well.
     */
    private static final int REQUEST_CODE_REEDIT = 100;

    /**
     * Key of the Annotation spans in the guide string; each annotation's value picks a click
     * handler from the links map built in showBankFailure.
     */
    private static final String LINK_ANNOTATION_KEY = "link";
    /**
     * 联系客服
     */
    private static final String CONSULT_CUSTOMER_SERVICE = "consult_customer_service";
    /**
     * Like CONSULT_CUSTOMER_SERVICE, this is an annotation value used to link the bank failure
     * guide; this one maps to PhoneServiceClickListener.
     */
    private static final String CHANGE_VALIDATING_WAY = "change_validating_way";
    private String errorReason;
    /**
     * Read by StatusClickListener, so it must match the screen on display; showStatus sets it
     * before drawing.
     */
    private int currentStatus;
    private View onlineServiceView;

    LoadingDialogHelper loadingDialog;
    /**
     * Kept so onDestroy can cancel a request still in flight; each requestIdentityInfo call
     * replaces it.
     */
    Call<BaseModelIM<IdentityInfo>> identityCall;

    private ViewStub errorViewStub;
    private ListExceptionView errorView;

    /**
     * Role read from preferences on the first request and reused by every retry.
     */
    private String userType;
    /**
     * 入口类型
     */
    private String fromView;

    /**
     * One listener for the main button and the online service view, dispatching by view id.
     */
    private StatusClickListener clickListener = new StatusClickListener();

    @Override
    protected void handleRequestCode(int code) {
    }

    /**
     * A ViewStub inflates only once and then leaves the hierarchy, so a second lookup of
     * R.id.content_stub finds nothing. showStatus can therefore draw a screen at most once per
     * activity instance.
     */
    private View inflateContent(int resId) {
        ViewStub viewStub = findViewById(R.id.content_stub);
        viewStub.setLayoutResource(resId);
        return viewStub.inflate();
    }

    private void showStatus(int status) {
        currentStatus = status;
        // Only the two certificate states send tracking events. Any value outside 0 to 5,
        // including STATUS_UNKNOWN, closes the activity.
        switch (status) {
            case STATUS_IDENTIFYING_CERT:
                UmengTracker.trackIdentifyingCert();
                showIdentifyingCert();
                break;
            case STATUS_CERT_FAILURE:
                UmengTracker.trackCertFailure();
                showCertFailure();
                break;
            case STATUS_CERT_SUCCESS:
                showCertSuccess();
                break;
            case STATUS_IDENTIFYING_BANK:
                showIdentifyingBank();
                break;
            case STATUS_BANK_FAILURE:
                showBankFailure();
                break;
            case STATUS_SUCCESS:
                showCompanySuccess();
                break;
            default:
                finish();
        }
    }

    private void initErrorView() {
        // Inflation replaces the stub, and the field is cleared so the stub is not used again. A
        // refresh repeats the whole identity request.
        errorView = (ListExceptionView) errorViewStub.inflate();
        errorViewStub = null;
        errorView.setRefreshListener(new ListExceptionView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestIdentityInfo();
            }
        });
    }

    protected void showErrorView(boolean isRepError) {
        // The first call inflates the view, which leaves it visible; later calls only unhide it.
        // isRepError selects the response-error display over the network-error display.
        if (errorView == null) {
            initErrorView();
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        if (isRepError) {
            errorView.showRepError();
        } else {
            errorView.showNetError();
        }
    }

    private void showBankFailure() {
        final View contentView = inflateContent(R.layout.identify_status_identify_bank_account_failure);
        setStatusView(contentView, R.string.identify_bank_account_failure, R.drawable.audit_failure);
        TextView hint = contentView.findViewById(R.id.hint);
        // This layout's hint is hidden; the guide text carries the message instead.
        hint.setVisibility(View.GONE);
        TextView guide = contentView.findViewById(R.id.guide);
        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
        guide.setMovementMethod(new LinkMovementMethod());
        CharSequence text = getText(R.string.identify_bank_account_failure_guide);
        // getText returns a Spanned only when the string resource keeps its markup; plain text is
        // shown without links.
        if (text instanceof Spanned) {
            Map<String, ClickableSpan> links = new HashMap<>();
            links.put(CONSULT_CUSTOMER_SERVICE, new ContactServiceClickListener(this, this));
            links.put(CHANGE_VALIDATING_WAY, new PhoneServiceClickListener(this, this));
            text = linkifyText((Spanned) text, links,
                    getResources().getColor(R.color.textColorButton));
        }
        guide.setText(text);
        showOnlineService();
    }

    private void showCertFailure() {
        final View contentView = inflateContent(R.layout.identify_status_identify_cert_failure);
        setStatusView(contentView, R.string.audit_failure, R.drawable.audit_failure);
        setHintText(contentView, R.string.audit_failure_hint);
        TextView errorReasonView = contentView.findViewById(R.id.error_reason);
        // A null or empty reason hides the line; otherwise the reason fills the
        // audit_failure_reason format.
        if (TextUtils.isEmpty(errorReason)) {
            errorReasonView.setVisibility(View.GONE);
        } else {
            errorReasonView.setText(getString(R.string.audit_failure_reason, errorReason));
        }
        Button button = contentView.findViewById(R.id.btn);
        button.setOnClickListener(clickListener);
        showOnlineService();
    }

    private void showCertSuccess() {
        final View contentView = inflateContent(R.layout.identify_status_identify_cert_success);
        setStatusView(contentView, R.string.identify_cert_success, R.drawable.icon_status_success);
        setHintText(contentView, R.string.validate_bank_account_hint);
        Button button = contentView.findViewById(R.id.btn);
        // In this state the button leads to CompanyIdentifyActivity through StatusClickListener;
        // no online service entry is shown.
        button.setOnClickListener(clickListener);
    }

    private void showCompanySuccess() {
        final View contentView = inflateContent(R.layout.identify_status_success);
        setStatusView(contentView, R.string.company_identify_success, R.drawable.icon_status_success);
        // Final state: no button and no online service entry.
        setHintText(contentView, R.string.company_identify_success_hint);
    }

    private void showIdentifyingBank() {
        // Shares its layout with showIdentifyingCert; only the status text and hint differ.
        final View contentView = inflateContent(R.layout.identify_status_identifying);
        setStatusView(contentView, R.string.identifying_bank_account, R.drawable.auditing);
        setHintText(contentView, R.string.identifying_bank_account_hint);
        showOnlineService();
    }

    private void showIdentifyingCert() {
        final View contentView = inflateContent(R.layout.identify_status_identifying);
        setStatusView(contentView, R.string.identifying_cert, R.drawable.auditing);
        setHintText(contentView,  R.string.identifying_cert_hint);
        showOnlineService();
    }

    final void requestIdentityInfo() {
        // Created lazily because onCreate may go straight to showStatus and never need it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper();
        }
        if (userType == null) {
            // The role defaults to "buyer" when the preference keyed by this user id is unset.
            String steelId = AccountHelper.getInstance(this).getUserId();
            userType = PreferenceStore.getInstance(this).getString(PreferenceKeys.localHomePageStatusKey(steelId), "buyer");
        }
        // The dialog takes IdentifyCancelListener for cancellation.
        loadingDialog.showWithListener(this, getString(R.string.loading), new IdentifyCancelListener(this));
        ImNetService steelNetService = ServiceFactory.create(ImNetService.class);
        //从"提交企业资料"等入口进入时按卖家查询
        String role;
        // The query uses BUYER only when the stored role is exactly "buyer" and the entry view is
        // empty or matches neither listed value. For example, a buyer arriving with
        // "buyer_into_gragdetail_identity" is queried as SELLER, and so is any role other than
        // buyer.
        if ("buyer".equals(userType) && (TextUtils.isEmpty(fromView)
                || !("qucik_up_limit_identity".equals(fromView) || "buyer_into_gragdetail_identity".equals(fromView)))) {
            role = "BUYER";
        } else {
            role = "SELLER";
        }
        identityCall = steelNetService.getIdentityInfo(ApiEndpoints.MY_MEMBER_IDENTITY_URL,
                AccountHelper.getInstance(this).getLoginKey(), role);
        // Asynchronous; the callback gets this activity both as context and as target.
        identityCall.enqueue(new IdentifyStatusInfoCallback(this, this));
    }

    private void showOnlineService() {
        onlineServiceView.setVisibility(View.VISIBLE);
    }

    private void navigateToIdentify() {
        // No extras are passed, so IdentifyActivity starts without an entry view or re-upload
        // flag, and this screen closes.
        Intent intent = new Intent(this, IdentifyActivity.class);
        startActivity(intent);
        finish();
    }

    final void hideErrorView() {
        // Does nothing until showErrorView has inflated the error view.
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and results are ignored, and super is not called.
        if (requestCode == REQUEST_CODE_REEDIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing status extra yields STATUS_UNKNOWN, which triggers the server query below.
        currentStatus = intent.getIntExtra(EXTRA_STATUS, STATUS_UNKNOWN);
        errorReason = intent.getStringExtra(EXTRA_ERROR_REASON);
        fromView = getIntent().getStringExtra(IdentifyActivity.EXTRA_FROM_VIEW);
        setContentView(R.layout.identify_status_activity);
        if (!TextUtils.isEmpty(fromView)) {
            if ("qucik_up_limit_identity".equals(fromView)) {
                Titlebar titlebar = findViewById(R.id.title_bar);
                titlebar.setTitle("提交企业资料");
            }
        }
        onlineServiceView = findViewById(R.id.online_customer_service);
        onlineServiceView.setOnClickListener(clickListener);
        // Stays hidden until a status screen calls showOnlineService: the two identifying states
        // and both failure states do.
        onlineServiceView.setVisibility(View.GONE);
        // Bound before requestIdentityInfo can run, so a failed request can inflate the error
        // view.
        errorViewStub = findViewById(R.id.error_view_stub);
        if (currentStatus == STATUS_UNKNOWN) {
            requestIdentityInfo();
        } else {
            showStatus(currentStatus);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight and drops the reference.
        if (identityCall != null) {
            identityCall.cancel();
            identityCall = null;
        }
    }

    private void handleAuthResult(String stage, IdentityInfo identityInfo) {
        if (TextUtils.isEmpty(stage)) {
            //没有认证状态时进入认证页
            navigateToIdentify();
            return;
        }
        routeAuthStatus(stage, identityInfo);
    }

    private void setStatusView(View contentView, int resId, int drawableResId) {
        TextView textView = contentView.findViewById(R.id.status);
        textView.setText(resId);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableResId, 0, 0);
    }

    private void setHintText(View contentView, int resId) {
        TextView textView = contentView.findViewById(R.id.hint);
        textView.setText(resId);
    }

    /**
     * Copies text into a SpannableString. For each Annotation whose key is "link", it looks the
     * annotation's value up in links; a hit adds the clickable span and a color span over the
     * annotation's range. Unknown values and other keys stay plain. For example, an annotation
     * with value consult_customer_service over characters 4 to 8 makes just that range clickable
     * and colored. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the spans.
     */
    @androidx.annotation.NonNull
    private static SpannableString linkifyText(Spanned text,
                                               Map<String, ClickableSpan> links,
                                               int color) {
        SpannableString value = new SpannableString(text);
        final int length = text.length();
        Annotation[] annotations = text.getSpans(0, length, Annotation.class);
        for (Annotation annotation : annotations) {
            if (annotation == null || !LINK_ANNOTATION_KEY.equals(annotation.getKey())) {
                continue;
            }
            ClickableSpan clickableSpan = links.get(annotation.getValue());
            if (clickableSpan != null) {
                int start = text.getSpanStart(annotation);
                int end = text.getSpanEnd(annotation);
                value.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return value;
    }

    void handleIdentityInfo(IdentityInfo identityInfo) {
        // The buyer role normally reads the buyer fields, but a buyer arriving from either listed
        // entry reads the seller fields, following the same entry rule as the role queried in
        // requestIdentityInfo. Every other role reads the seller fields.
        IdentityInfo.AuthResultModelBean resultModel = identityInfo.getAuthResultModel();
        boolean success;
        String stage;
        if ("buyer".equalsIgnoreCase(userType)) {
            success = resultModel.getAuthBuyer();
            stage = resultModel.getAuthBuyerStatus();
            if (!TextUtils.isEmpty(fromView) && ("qucik_up_limit_identity".equals(fromView)
                    || "buyer_into_gragdetail_identity".equals(fromView))) {
                success = resultModel.getAuthSeller();
                stage = resultModel.getAuthSellerStatus();
            }
        } else {
            success = resultModel.getAuthSeller();
            stage = resultModel.getAuthSellerStatus();
        }
        // Success overrides any stage value and shows the final screen.
        if (success) {
            showStatus(STATUS_SUCCESS);
        } else {
            handleAuthResult(stage, identityInfo);
        }
    }

    /**
     * "-1" is tested first, so a failure shows even when the company name check is set. That check
     * in turn comes before all other stages. A stage matching none of the branches shows nothing
     * and leaves the activity open with its stub uninflated.
     */
    private void routeAuthStatus(String stage, IdentityInfo identityInfo) {
        if ("-1".equals(stage)) {
            errorReason = identityInfo.getAuthResultModel().getAuthErrorReason();
            showStatus(STATUS_CERT_FAILURE);
        } else if (identityInfo.getCheckCompanyName()) {
            //弹修改公司名称页面
            Intent intent = new Intent(this, ModifyCompanyDisplayNameActivity.class);
            intent.putExtra("com.melbeza.intent.extra.COMPANY_NAME",
                    identityInfo.getCompanyName());
            // Passes the company name and this flag set to true; this screen then closes.
            intent.putExtra("com.melbeza.intent.extra.IS_IDENTIFYING_CERT", true);
            startActivity(intent);
            finish();
        } else if ("0".equals(stage)) {
            showStatus(STATUS_IDENTIFYING_CERT);
        }else if("auth_pass".equals(stage) || "av_ing".equals(stage)
                || "av_pass".equals(stage)
                || "av_fail".equals(stage)){
            // The four listed stages move on to BuyerAuthActivity, tagged with FROM
            // "from_identify_status", and this screen closes.
            Intent intent = new Intent(this, BuyerAuthActivity.class);
            intent.putExtra("FROM", "from_identify_status");
            startActivity(intent);
            finish();
        }else if ("jr_ing".equals(stage)) {
            startActivity(new Intent(this, CompanyIdentifyActivity.class));
            finish();
        } else if ("bank_ing".equals(stage)) {
            showStatus(STATUS_IDENTIFYING_BANK);
        } else if ("bank_fail".equals(stage)) {
            showStatus(STATUS_BANK_FAILURE);
        }
    }

    void openCustomerChat(Context context) {
        // Reads the role from preferences again instead of using userType, so it reflects the
        // value stored now. "buyer" opens the buyer line; anything else opens the partner line.
        String type = PreferenceStore.getDefaultInstanceCompat(this).getString(
                PreferenceKeys.localHomePageStatusKey(AccountHelper.getInstance(this).getUserId()), "buyer");
        if ("buyer".equals(type)) {
            // 买家身份
            ChatActivity.startChat(context,AppConstants.ENV_KEY_1, context.getString(R.string.buyers_line));
        }else {
            // 卖家身份
            ChatActivity.startChat(context,AppConstants.ENV_KEY_2, context.getString(R.string.partner_line));
        }
    }

    private class StatusClickListener implements View.OnClickListener {

        /**
         * Only the two certificate states act; in any other state the button does nothing. After a
         * failure, IdentifyActivity reopens for a result and receives the entry view only when it
         * is "qucik_up_limit_identity".
         */
        void handleStatusAction(Context context) {
            switch (currentStatus) {
                case STATUS_CERT_FAILURE:
                    UmengTracker.trackEvent("企业认证-重新提交资料-点击");
                    Intent intent = new Intent(context, IdentifyActivity.class);
                    if (!TextUtils.isEmpty(fromView)) {
                        if ("qucik_up_limit_identity".equals(fromView)) {
                            intent.putExtra(IdentifyActivity.EXTRA_FROM_VIEW, "qucik_up_limit_identity");
                        }
                    }
                    startActivityForResult(intent, REQUEST_CODE_REEDIT);
                    break;
                case STATUS_CERT_SUCCESS:
                    UmengTracker.trackEvent("企业认证-验证公司银行账号-点击");
                    startActivity(new Intent(context, CompanyIdentifyActivity.class));
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // The outer activity serves as context for both actions.
            final Context context = IdentifyStatusActivity.this;
            switch (v.getId()) {
                case R.id.btn:
                    handleStatusAction(context);
                    break;
                case R.id.online_customer_service:
                    openCustomerChat(context);
                    break;
            }
        }

    }

    abstract static class NoUnderlineSpan extends ClickableSpan {
        /**
         * An empty updateDrawState skips ClickableSpan's default underline and link color, leaving
         * the paint as the text's other spans set it.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

    }

}
