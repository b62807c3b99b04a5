/*
 * Sends the current user to the right identity or authentication screen. The account type is read
 * from preferences once, at construction. A buyer goes straight to buyer authentication; any other
 * type starts a network request, and its result comes back through IdentityInfoCallback. That
 * callback either passes the identity to a supplied listener or, when there is none, calls
 * handleIdentityInfo, which picks a screen from the seller flag and the audit status.
 */
package com.melbeza.steel.im.mine.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.finance.BuyerAuthActivity;
import com.melbeza.steel.im.mine.CompanyIdentifyActivity;
import com.melbeza.steel.im.mine.IdentifyActivity;
import com.melbeza.steel.im.mine.IdentifyStatusActivity;
import com.melbeza.steel.im.mine.ModifyCompanyDisplayNameActivity;
import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

import retrofit2.Call;

public class IdentityChecker {
    Activity activity;
    LoadingDialogHelper loadingDialog;
    /**
     * Holds the in-flight identity request so that cancelling the loading dialog can cancel it; it
     * is null until the first non-buyer request.
     */
    Call<BaseModelIM<IdentityInfo>> call;

    public IdentityChecker(Activity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialogHelper();
        PreferenceStore preferenceStore = PreferenceStore.getInstance(activity);
        String userId = AccountHelper.getInstance(activity).getUserId();
        // The stored status is keyed by user ID and defaults to buyer. It is read only here, so
        // this instance does not see any later change in preferences.
        accountType = preferenceStore.getString(
                PrefKeys.localHomePageStatusKey(userId),
                "buyer"
        );
    }

    /**
     * 开始检测验证用户信息，并跳转到对应验证界面。
     */
    public void checkIdentity() {
        requestIdentity(null);
    }

    /**
     * With a listener, the caller decides what to do with the identity; with null,
     * handleIdentityInfo routes by status. The buyer branch never calls the listener.
     */
    public void requestIdentity(final IdentityCheckListener listener) {
        // The comparison ignores case, so BUYER or Buyer also take the direct path.
        if ("buyer".equalsIgnoreCase(accountType)) {
            Intent intent = new Intent(activity, BuyerAuthActivity.class);
            activity.startActivity(intent);
        } else {
            loadingDialog.showWithListener(activity, activity.getString(R.string.loading), new LoadingCancelListener(this));
            ImNetService imNetService = ServiceFactory.create(ImNetService.class);
            // This branch is reached only when accountType is not buyer in any letter case, so
            // this exact-case test is false and type is always SELLER here.
            String type = "buyer".equals(accountType) ? "BUYER" : "SELLER";
            call = imNetService.getIdentityInfo(
                    ApiEndpoints.MY_MEMBER_IDENTITY_URL,
                    AccountHelper.getInstance(activity).getLoginKey(),
                    type
            );
            call.enqueue(new IdentityInfoCallback(this, listener));
        }
    }

    /**
     * Needs a non-null auth result model; IdentityInfoCallback checks for one before calling this
     * method.
     */
    void handleIdentityInfo(IdentityInfo identityInfo) {
        IdentityInfo.AuthResultModelBean authResultModel = identityInfo.getAuthResultModel();

        boolean isSeller = authResultModel.getAuthSeller();
        String strAuditStatus = authResultModel.getAuthSellerStatus();
        // An authenticated seller goes to the status screen with status 5, whatever the audit
        // status is.
        if (isSeller) {
            Intent intent = new Intent(activity, IdentifyStatusActivity.class);
            intent.putExtra("status", 5);
            activity.startActivity(intent);
        } else {
            handleAuthStatus(strAuditStatus, identityInfo);
        }
    }

    /**
     * 无审核状态时进入实名验证，否则按审核状态跳转。
     */
    private void handleAuthStatus(String strAuditStatus, IdentityInfo identityInfo) {
        if (TextUtils.isEmpty(strAuditStatus)) {
            //进入实名验证
            Intent intent = new Intent(activity, IdentifyActivity.class);
            activity.startActivity(intent);
        } else {
            routeByAuthStatus(strAuditStatus, activity, identityInfo);
        }
    }

    /**
     * The tests run in order: status -1 first, then the company-name flag, which overrides every
     * later status. For example, status 0 with the flag set opens the company-name screen, not the
     * in-review status. An unknown status starts nothing.
     */
    private static void routeByAuthStatus(String strAuditStatus, Activity activity, IdentityInfo identityInfo) {
        if ("-1".equals(strAuditStatus)) {
            //实名验证 -- 审核未通过
            Intent intent = new Intent(activity, IdentifyStatusActivity.class);
            intent.putExtra("status", 1);
            intent.putExtra("com.melbeza.steel.extra.ERROR_REASON", identityInfo.getAuthResultModel().getAuthErrorReason());
            activity.startActivity(intent);
        } else if (identityInfo.getCheckCompanyName()) {
            Intent intent = new Intent(activity, ModifyCompanyDisplayNameActivity.class);
            intent.putExtra("com.melbeza.intent.extra.COMPANY_NAME", identityInfo.getCompanyName());
            intent.putExtra("com.melbeza.intent.extra.IS_IDENTIFYING_CERT", true);
            activity.startActivity(intent);
        } else if ("0".equals(strAuditStatus)) {
            //实名验证 -- 审核中
            Intent intent = new Intent(activity, IdentifyStatusActivity.class);
            intent.putExtra("status", 0);
            activity.startActivity(intent);
        } else if ("auth_pass".equals(strAuditStatus) || "av_ing".equals(strAuditStatus)
                || "av_pass".equals(strAuditStatus) || "av_fail".equals(strAuditStatus)) {
            //跳转买家认证界面
            Intent intent = new Intent(activity, BuyerAuthActivity.class);
            intent.putExtra("FROM", "from_identify_status");
            activity.startActivity(intent);
        } else if ("jr_ing".equals(strAuditStatus)) {
            //跳转公司认证页面
            activity.startActivity(new Intent(activity, CompanyIdentifyActivity.class));
        } else if ("bank_ing".equals(strAuditStatus)) {
            Intent intent = new Intent(activity, IdentifyStatusActivity.class);
            intent.putExtra("status", 3);
            activity.startActivity(intent);
        } else if ("bank_fail".equals(strAuditStatus)) {
            Intent intent = new Intent(activity, IdentifyStatusActivity.class);
            intent.putExtra("status", 4);
            activity.startActivity(intent);
        }
    }

    /**
     * Set once in the constructor from preferences and read by requestIdentity.
     */
    private String accountType;

    /**
     * 获取身份信息之后的回调
     */
    interface IdentityCheckListener {
        /**
         * 获取到包含认证结果的用户身份信息之后的回调
         *
         * @param identityInfo 用户身份信息
         */
        void onIdentityInfo(IdentityInfo identityInfo);

        /**
         * 请求失败或没有返回认证结果时的回调
         */
        void onRequestFailed();
    }

}
