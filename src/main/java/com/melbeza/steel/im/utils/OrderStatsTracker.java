package com.melbeza.steel.im.utils;

import android.net.Uri;

import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 卖家报价相关的统计（询价单详情、报价、报价成功、我的报价数据），事件经 UmengTracker 发出；
 * UmengTracker 已有同一事件的，直接用它的方法。
 */
public class OrderStatsTracker {

    // 询价单详情

    public static void trackDeepLink(Uri uri) {
        UmengTracker.trackDeepLink(uri);
    }

    public static void trackDetailOpened() {
        UmengTracker.trackQuoteDetailVisit();
    }

    public static void trackContactMessageClick() {
        UmengTracker.trackInquiryOnlineContact();
    }

    public static void trackHistoryClick() {
        UmengTracker.trackQuoteDetailHistory();
    }

    public static void trackGotoOrderClick() {
        UmengTracker.trackInquiryQuoteNow();
    }

    public static void trackIdentifyDialogShown() {
        UmengTracker.trackQuoteNoThreeCert();
    }

    public static void trackOrderOfferOpened(String loginNum, String userId) {
        UmengTracker.trackEventWithMap("报价-访问量", userParams(loginNum, userId));
    }

    public static void trackCreditWarningShown() {
        UmengTracker.trackPendingInquiryCreditPopup();
    }

    public static void trackModifyPriceShown() {
        UmengTracker.trackEvent("报价单详情-修改报价-展示");
    }

    public static void trackModifyPriceClick(String loginNum, String userId) {
        UmengTracker.trackEventWithMap("报价单详情-修改报价-点击", userParams(loginNum, userId));
    }

    public static void trackConnectBuyerClick() {
        UmengTracker.trackQuoteDetailContactBuyer();
    }

    public static void trackQuotaRuleClick() {
        UmengTracker.trackInquiryViewRights();
    }

    public static void trackFreezeRuleClick() {
        UmengTracker.trackInquiryBanRules();
    }

    public static void trackGiveUpQuoteClick() {
        UmengTracker.trackInquiryGiveUpConfirm();
    }

    public static void trackOrderBillClick() {
        UmengTracker.trackOrderBillClick();
    }

    public static void trackOrderBillOpened() {
        UmengTracker.trackEvent("报价单-访问量");
    }

    public static void trackCompanyHomeClick() {
        UmengTracker.trackQuoteQuoterCompanyHome();
    }

    public static void trackShareClick(String loginNum, Long demandId, String sharePlatform) {
        UmengTracker.trackInquiryShare(loginNum, demandId, sharePlatform);
    }

    public static void trackShareSuccess(String loginNum, Long demandId, String sharePlatform) {
        UmengTracker.trackInquiryShareSuccess(loginNum, demandId, sharePlatform);
    }

    // 报价 / 修改报价

    public static void trackCannotOrderClick() {
        UmengTracker.trackCannotQuote();
    }

    public static void trackChangeOrderShow() {
        UmengTracker.trackEvent("修改报价-访问量");
    }

    public static void trackChangeOrderPriceDetailClick() {
        UmengTracker.trackModifyQuoteTotal();
    }

    public static void trackOfferPriceDetailClick() {
        UmengTracker.trackQuoteTotal();
    }

    public static void trackChangeOrderCommit() {
        UmengTracker.trackModifyQuoteSubmit();
    }

    public static void trackOfferCommit() {
        UmengTracker.trackQuoteSubmit();
    }

    public static void trackOfferSuccess(String loginNum, String userId, String demandId) {
        UmengTracker.trackDemandOffer(loginNum, userId, demandId);
    }

    public static void trackChangeOrderSuccess(String loginNum, String userId, String demandId) {
        UmengTracker.trackModifyDemandOffer(loginNum, userId, demandId);
    }

    public static void trackOfferFailure(String loginNum, String userId, String reason, String demandId) {
        UmengTracker.trackOfferFailure(loginNum, userId, reason, demandId);
    }

    // 报价成功的评分弹窗

    public static void trackNoCommentClick() {
        UmengTracker.trackRatingLater();
    }

    public static void trackToCommentClick() {
        UmengTracker.trackRatingFiveStars();
    }

    // 我的报价数据

    public static void onMyOrderDataShown() {
        UmengTracker.trackEvent("我的报价数据-访问量");
    }

    public static void onGotoOrderHallClick() {
        UmengTracker.trackEvent("我的报价数据-去求购大厅-点击");
    }

    public static void onWaitForOrderClick() {
        UmengTracker.trackQuoteMgmtPending();
    }

    public static void onHasOrderClick() {
        UmengTracker.trackQuoteMgmtQuoted();
    }

    public static void onHasDealClick() {
        UmengTracker.trackQuoteMgmtDealt();
    }

    public static void onHasNoDealClick() {
        UmengTracker.trackQuoteMgmtUnDealt();
    }

    // 我的主营

    public static void trackChangeIdentity() {
        UmengTracker.trackEvent("我的主营-切换身份-点击");
    }

    private static Map<String, Object> userParams(String loginNum, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("memberId", userId);
        return params;
    }
}
