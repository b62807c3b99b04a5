/*
 * Turns a purchase-scene click into the matching action: an identity check, a partner-info load, a
 * dialog or a screen launch. onPurchaseClick switches on the type code. Some branches first read
 * the caller's IdentityInfo to refuse a repeat order. The main-account branch hands off to
 * PartnerLoader with a PartnerInfoCallback. requestBuyerAuth shares one static loading dialog
 * across calls.
 */
package com.melbeza.steel.im.mine.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.finance.BuyerAuthActivity;
import com.melbeza.steel.finance.CreditApplyHelper;
import com.melbeza.steel.finance.MyCreditBuyingQuotaActivity;
import com.melbeza.steel.im.mine.partner.PartnerDialog;
import com.melbeza.steel.im.model.IdentityInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.rn.ReactPageActivity;

public class PurchaseHelper {
    /**
     * Created on first use by requestBuyerAuth and reused by every later call.
     */
    static LoadingDialogHelper loader;

    /**
     * 打开我的赊购额度页面
     */
    static void openCreditBuyingQuota(Activity activity) {
        activity.startActivity(new Intent(activity, MyCreditBuyingQuotaActivity.class));
    }

    /**
     * 打开购买品牌拍档页面
     */
    static void openBuyBrandPartner(Activity activity) {
        // Opens a React Native page. componentName picks the component, and launchOptions carries
        // a bundle holding the page title.
        Intent reactNativeIntent = new Intent(activity, ReactPageActivity.class);
        reactNativeIntent.putExtra("componentName", "BuyBrandPartner");
        WritableMap map = Arguments.createMap();
        map.putString("title", "购买品牌拍档");
        reactNativeIntent.putExtra("launchOptions", Arguments.toBundle(map));
        activity.startActivity(reactNativeIntent);
    }

    /**
     * 展示品牌拍档购买弹窗
     */
    static void showPurchaseDialog(Activity activity) {
        PartnerDialog dialog = new PartnerDialog(activity);
        dialog.showType(2, null);
        dialog.show();
    }

    static void checkBrandPartner(IdentityInfo identityInfo, Activity activity) {
        // The auth model is read without a null check, so identityInfo and its auth model must
        // both be non-null here.
        IdentityInfo.AuthResultModelBean authResultModelBean = identityInfo.getAuthResultModel();
        if (authResultModelBean.getBrandPartner()) {
            // 已购买品牌拍档，提示刷新查看
            ToastUtils.showToastOnce(activity, "已购买，请刷新看看");
        } else {
            String status = authResultModelBean.getBrandPartnerStatus();
            // An empty, closed or cancel status offers the purchase dialog. Any other status opens
            // the purchase page instead.
            if (TextUtils.isEmpty(status) || TextUtils.equals(status, "closed") || TextUtils.equals(status, "cancel")) {
                // 需要购买弹窗
                showPurchaseDialog(activity);
            } else {
                // 打开购买品牌拍档页
                openBuyBrandPartner(activity);
            }
        }
    }

    /**
     * 根据购买场景类型处理点击
     */
    public static void onPurchaseClick(final Activity activity, int type, IdentityInfo identityInfo) {
        // Types not listed match no case and do nothing.
        switch (type) {
            case 1:
            case 2:
                new IdentityChecker(activity).checkIdentity();
                break;
            case 21:
                // A null identity info or auth model skips the repeat check and goes straight to
                // the seller identity request.
                if (identityInfo != null) {
                    IdentityInfo.AuthResultModelBean info = identityInfo.getAuthResultModel();
                    if (info != null) {
                        String status = info.getSteelPartnerStatus();
                        // Blocks a repeat order when the account is already a steel partner, or
                        // when its status is anything other than empty, cancel or closed. For
                        // example, status closed passes and continues to the request, while any
                        // other non-empty status shows the toast and returns.
                        if (info.getSteelPartner()
                                || (!TextUtils.isEmpty(status) && !TextUtils.equals("cancel", status) && !TextUtils.equals("closed", status))) {
                            ToastUtils.showToastOnce(activity, "已提交钢铁拍档订单，不可重复购买");
                            return;
                        }

                    }

                }
                new IdentityChecker(activity).requestIdentity(new SellerIdentityCallback(activity));
                break;
            case 22:
                new IdentityChecker(activity).requestIdentity(new BuyerIdentityCallback(activity));
                break;
            case 11:
            case 12:
            case 15:
                // 仅类型 11 校验已有的品牌拍档订单
                if (type == 11 && identityInfo != null) {
                    IdentityInfo.AuthResultModelBean info = identityInfo.getAuthResultModel();
                    if (info != null) {
                        String status = info.getBrandPartnerStatus();
                        if (info.getBrandPartner()
                                || (!TextUtils.isEmpty(status) && !TextUtils.equals("cancel", status) && !TextUtils.equals("closed", status))) {
                            ToastUtils.showToastOnce(activity, "已提交品牌拍档订单，不可重复购买");
                            return;
                        }

                    }

                }
                // Only a main account loads partner info; others get a dialog that is not closed
                // by touching outside and offers a single confirm button. The callback is set
                // after loadPartnerInfo, which works because it is read only when the response
                // arrives.
                if (AccountHelper.getInstance(activity).getAccount().isMainAccount()) {
                    PartnerLoader loader = new PartnerLoader(activity);
                    loader.loadPartnerInfo();
                    loader.setCallback(new PartnerInfoCallback(loader, activity));
                } else {
                    // 员工提示弹窗
                    new CommonDialog.DialogBuilder(activity)
                            .setTitle("您的账号是员工账号，请联系企业主账号进行购买")
                            .setTitleSize(15)
                            .setCanceledOnTouchOutside(false)
                            .setShowCancel(false)
                            .setConfirmText("我知道了")
                            .create(CommonDialog.class)
                            .show();
                }
                break;
            case 301:
                PartnerDialog partnerDialog = new PartnerDialog(activity);
                partnerDialog.showType(3, null);
                partnerDialog.show();
                break;
            case 201:
            case 202:
                Intent startBuyAuth = new Intent(activity, BuyerAuthActivity.class);
                // The buyer-auth screen receives identity_source 204 for both types 201 and 202.
                startBuyAuth.putExtra("identity_source", 204);
                activity.startActivity(startBuyAuth);
                break;
            case 302:
                requestBuyerAuth(activity, "我的身份买家");
                break;
        }
    }

    static void showCreditDialog(Activity activity, Dialog dialog) {
        // Starts the speed-open credit flow for the given dialog with an EmptyAuthCallback.
        CreditApplyHelper.startSpeedOpen(activity, dialog, new EmptyAuthCallback());
    }

    private static void requestBuyerAuth(Activity activity, String identity) {
        // Creates the shared dialog lazily, so repeated requests reuse one instance.
        if (loader == null) {
            loader = new LoadingDialogHelper();
        }
        // The dialog is shown before the request is queued, and this method never dismisses it.
        loader.show(activity, "加载中");
        ImNetService service = ServiceFactory.create(ImNetService.class);
        // Asks for the credit-apply type for buyerAuth with false as the third argument, and
        // carries the activity and identity label to the callback.
        service.creditApplyType(ApiEndpoints.FINANCE_CHECK_APPLY_TYPE_URL, "buyerAuth", false)
                .enqueue(new CreditApplyCallback(activity, identity));
    }
}
