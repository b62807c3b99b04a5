/*
 * Reports app analytics events to UMADplus through one static method per screen action. Most
 * methods end in one of two routes. The first is trackEvent(String) or trackEventWithMap, which
 * sends the event to UMADplus and then passes the same name and parameters to
 * DingTalkRobot.logParams. The second is a direct UMADplus.track call with a parameter map, which
 * reaches UMADplus alone. Every report passes the static application field, so setApplication has
 * to run before the first event is meant to carry a context. trackEventWithParams registers super
 * properties instead of firing events. Many later wrappers only forward to an earlier method, so
 * several entry points can produce the same event name.
 */
package com.melbeza.steel.im.tracking;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.cache.DingTalkRobot;
import com.melbeza.steel.photoalbum.util.PermissionChecker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * All members are static, so callers use the class name directly and share the one application
 * reference below. The Chinese-labelled methods come first and the English-labelled wrappers
 * follow. Event names are plain string literals, so the text passed to UMADplus is exactly what
 * appears in the reports. Editing a label starts a new event name rather than renaming the old
 * one.
 */
public class UmengTracker {

    /**
     * This is the context handed to every UMADplus call in this class. It stays null until
     * setApplication assigns it, so any event fired before then passes a null context. Because the
     * field is static, one assignment serves every later call in the process.
     */
    private static Application application;

    /**
     * Label-only wrappers like this one go through trackEvent. The label therefore reaches
     * UMADplus through its overload without a map, and it also reaches DingTalkRobot.logParams
     * with a null map. The string literal is the whole event identity: no parameters, user data or
     * timestamps are attached here.
     */
    public static void trackBuyerSteelMarketClick() {
        UmengTracker.trackEvent("买家首页-钢材市场-点击");
    }

    public static void trackRepaymentCopyClick() {
        UmengTracker.trackEvent("还款信息-复制还款信息-点击");
    }

    public static void trackContactSmsInvite() {
        UmengTracker.trackEvent("通讯录联系人_短信邀请");
    }

    public static void trackUninterestedEditCancel() {
        UmengTracker.trackEvent("不感兴趣-编辑-取消-点击");
    }

    public static void trackOrderEditProductClick() {
        UmengTracker.trackEvent("创建订单-修改商品>>编辑-点击");
    }

    public static void trackQuoteRejectBuyerAck() {
        UmengTracker.trackEvent("报价设置-拒绝报价的买家-我知道了-点击");
    }

    /**
     * The label is identical to the one in trackQuoteDetailCheckOrder, so either method produces
     * the same event and the reports cannot tell which call site fired it.
     */
    public static void trackQuoteDetailViewOrder() {
        UmengTracker.trackEvent("报价单详情-查看订单-点击");
    }

    public static void trackPendingInquiryCreditPopup() {
        UmengTracker.trackEvent("待报价询价单详情-报价信用违规弹出");
    }

    public static void trackBuyerHomeVisit() {
        UmengTracker.trackEvent("买家首页-访问量");
    }

    public static void trackCreditOrderClick() {
        UmengTracker.trackEvent("我的订单-赊购订单-点击");
    }

    public static void trackInviteSupplierQuote() {
        UmengTracker.trackEvent("邀请供应商-邀请报价-点击");
    }

    public static void trackUninterestedEditTap() {
        UmengTracker.trackEvent("不感兴趣-编辑-点击");
    }

    public static void trackAddCustomMill() {
        UmengTracker.trackEvent("报价-增加自定义钢厂");
    }

    public static void trackQuoteRejectBuyerCancelLimit() {
        UmengTracker.trackEvent("报价设置-拒绝报价的买家-取消限制-点击");
    }

    public static void trackModifyQuoteSubmit() {
        UmengTracker.trackEvent("修改报价-提交-点击");
    }

    public static void trackPendingInquiryQuoteNow() {
        UmengTracker.trackEvent("待报价询价单详情-立即报价-点击");
    }

    /**
     * This calls UMADplus.track directly instead of going through trackEventWithMap, so
     * DingTalkRobot never sees it. The map holds one entry keyed by lowercase "demandid". The
     * share methods further down key the same kind of id as camel-case "demandId". Matching on key
     * names in the reports has to allow for both spellings.
     */
    public static void trackDemandRecommendClick(String demandId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("demandid", demandId);
        UMADplus.track(application, "卖家首页-为您推荐列表-点击", params);
    }

    public static void trackCustomerComeNoticeClick() {
        UmengTracker.trackEvent("客户来了-通知列表-点击");
    }

    public static void trackInviteSupplierList() {
        UmengTracker.trackEvent("邀请供应商-供应商列表-点击");
    }

    public static void trackUninterestedEditConfirm() {
        UmengTracker.trackEvent("不感兴趣-编辑-确定-点击");
    }

    public static void trackQuoteRightsBanRules() {
        UmengTracker.trackEvent("报价权益-查看禁报规则-点击");
    }

    public static void trackQuoteRejectMaterialAck() {
        UmengTracker.trackEvent("报价设置-拒绝报价的材质-我知道了-点击");
    }

    public static void trackModifyQuoteHistory() {
        UmengTracker.trackEvent("修改报价-报价历史-点击");
    }

    public static void trackWorkbenchVisit() {
        UmengTracker.trackEvent("工作台-访问量");
    }

    /**
     * The exposeDemandList string goes into the map unchanged under expose_demandlist. Any joining
     * of several ids into that one string is therefore the caller's job. This is a direct UMADplus
     * call, so DingTalkRobot.logParams is not involved.
     */
    public static void trackDemandListExpose(String exposeDemandList) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("expose_demandlist", exposeDemandList);
        UMADplus.track(application, "卖家首页-为您推荐列表-数据", params);
    }

    public static void trackProfileDeleteFriend() {
        UmengTracker.trackEvent("详细资料页_删除好友");
    }

    public static void trackInviteSupplierMapQuote() {
        UmengTracker.trackEvent("邀请供应商地图页-邀请报价-点击");
    }

    public static void trackUninterestedSubmit() {
        UmengTracker.trackEvent("不感兴趣-提交-点击");
    }

    public static void trackQuoteGuideGuide() {
        UmengTracker.trackEvent("报价权益引导报价弹窗-查看报价指南-点击");
    }

    public static void trackQuoteRejectMaterialCancel() {
        UmengTracker.trackEvent("报价设置-拒绝报价的材质-取消限制-点击");
    }

    public static void trackModifyQuoteTotal() {
        UmengTracker.trackEvent("修改报价-报价总计-点击");
    }

    public static void trackBuyingHallCard() {
        UmengTracker.trackEvent("求购大厅-买家名片-点击");
    }

    public static void trackHomeBuyingWidgetTitle() {
        UmengTracker.trackEvent("首页求购大厅widget_点击标题");
    }

    public static void trackInviteSupplierMapView() {
        UmengTracker.trackEvent("邀请供应商-地图查看-点击");
    }

    public static void trackUninterestedAddReason() {
        UmengTracker.trackEvent("不感兴趣-添加其他原因-点击");
    }

    public static void trackCertSellerPopupAck() {
        UmengTracker.trackEvent("询价单详情-成为认证卖家弹窗-我知道了-点击");
    }

    public static void trackQuoteRejectProductAck() {
        UmengTracker.trackEvent("报价设置-拒绝报价的品名-我知道了-点击");
    }

    public static void trackQuoteBuyerInfoChat() {
        UmengTracker.trackEvent("报价单详情-买家信息>>聊天-点击");
    }

    /**
     * accountName is passed into the platform slot of trackShareToFriend, so it becomes the text
     * after the share marker. For accountName "abc", the event name is "Web电子名片分享到：abc". A null
     * accountName becomes the text "null" through string concatenation.
     */
    public static void trackWebCardShare(String accountName) {
        UmengTracker.trackShareToFriend(accountName, "Web电子名片");
    }

    public static void trackHomeBuyingWidgetItem() {
        UmengTracker.trackEvent("首页求购大厅widget_点击item");
    }

    public static void trackLogin1688() {
        UmengTracker.trackEvent("使用1688第三方登录");
    }

    public static void trackQuoteNoThreeCert() {
        UmengTracker.trackEvent("报价时未认证三证");
    }

    public static void trackCertSellerNow() {
        UmengTracker.trackEvent("询价单详情-成为认证卖家弹窗-立即认证-点击");
    }

    public static void trackQuoteRejectProductCancel() {
        UmengTracker.trackEvent("报价设置-拒绝报价的品名-取消限制-点击");
    }

    public static void trackQuoteSubmit() {
        UmengTracker.trackEvent("报价-提交-点击");
    }

    /**
     * This works the same way as trackWebCardShare, but with the "Web小钢店" prefix. For accountName
     * "abc", the reported name is "Web小钢店分享到：abc". The event is label-only, so the account name
     * exists only inside the event name and not as a parameter.
     */
    public static void trackWebSteelShop(String accountName) {
        UmengTracker.trackShareToFriend(accountName, "Web小钢店");
    }

    public static void trackSupplementUploadImage() {
        UmengTracker.trackEvent("添加补充-上传图片-点击");
    }

    public static void trackInquiryMaterialHot() {
        UmengTracker.trackEvent("发询价-材质-热门推荐-点击");
    }

    public static void trackLoginPageLogin() {
        UmengTracker.trackEvent("登录页-登录-点击");
    }

    public static void trackInquiryNoticeSend() {
        UmengTracker.trackEvent("询报价通知-发询价单-点击");
    }

    public static void trackQuoteAreaSetting() {
        UmengTracker.trackEvent("报价设置-地区设置-点击");
    }

    public static void trackQuoteTotal() {
        UmengTracker.trackEvent("报价-报价总计-点击");
    }

    /**
     * This is the central path for label-only events. The map-less UMADplus overload runs first,
     * then DingTalkRobot.logParams receives the same label with a null map. trackEventPassthrough,
     * onEvent(String), onClickEvent, trackClick, trackTabSelected and most no-argument wrappers
     * end here. Nothing checks the label, so a null or caller-built string goes through unchanged
     * to both calls.
     */
    public static void trackEvent(String label) {
        UMADplus.track(application, label);
        DingTalkRobot.logParams(label,null);
    }

    public static void trackSupplementBackConfirm() {
        UmengTracker.trackEvent("添加补充-返回-确认-点击");
    }

    public static void trackMessageVisit() {
        UmengTracker.trackEvent("消息-访问量");
    }

    public static void trackNormalUpgradeDownload() {
        UmengTracker.trackEvent("普通升级-点击下载");
    }

    public static void trackOrderConfirmReceipt() {
        UmengTracker.trackEvent("我的订单-确认收货-点击");
    }

    public static void trackQuoteRejectBuyerTap() {
        UmengTracker.trackEvent("报价设置-拒绝报价的买家-点击");
    }

    public static void trackQuoteQuoterCompanyHome() {
        UmengTracker.trackEvent("报价单详情-报价人信息>>公司主页-点击");
    }

    /**
     * Only the exact, case-sensitive string "seller" selects seller. Calling equals on the literal
     * keeps a null type from throwing, and null falls to the buyer branch. So "Seller", "" or null
     * all register "buyer". This registers the user_type super property through
     * trackEventWithParams instead of firing an event, and trackIdentity forwards here unchanged.
     */
    public static void trackUserType(String type) {
        if ("seller".equals(type)) {
            UmengTracker.trackEventWithParams("user_type", "seller");
        } else {
            UmengTracker.trackEventWithParams("user_type", "buyer");
        }
    }

    public static void trackSupplementFileDelete() {
        UmengTracker.trackEvent("添加补充-文件预览-删除-点击");
    }

    public static void trackFollowedCategoryClick() {
        UmengTracker.trackEvent("我的-我关注的品类-点击");
    }

    public static void trackNormalUpgradeClose() {
        UmengTracker.trackEvent("普通升级-点击关闭");
    }

    public static void trackOrderConfirmShip() {
        UmengTracker.trackEvent("我的订单-确认发货-点击");
    }

    public static void trackQuoteCategorySetting() {
        UmengTracker.trackEvent("报价设置-品类设置-点击");
    }

    /**
     * trackQuoteDetailHistoryCheck sends this same label, so the two methods feed one event.
     */
    public static void trackQuoteDetailHistory() {
        UmengTracker.trackEvent("报价单详情-报价历史-点击");
    }

    public static void trackChatLongPressGuest() {
        UmengTracker.trackEvent("聊天界面长按游客叮");
    }

    public static void trackSupplementImageDelete() {
        UmengTracker.trackEvent("添加补充-图片预览-删除-点击");
    }

    public static void trackFollowedCategoryEdit() {
        UmengTracker.trackEvent("我的-我关注的品类-修改-点击");
    }

    public static void trackInquiryNoticeListClick() {
        UmengTracker.trackEvent("询报价通知-通知列表-点击");
    }

    public static void trackOrderCreditPay() {
        UmengTracker.trackEvent("我的订单-信用支付-点击");
    }

    public static void trackQuoteRejectMaterialTap() {
        UmengTracker.trackEvent("报价设置-拒绝报价的材质-点击");
    }

    public static void trackSellerQuoteOpenCredit() {
        UmengTracker.trackEvent("卖家报价-未开通赊销-去开通");
    }

    public static void trackChatLongPressForward() {
        UmengTracker.trackEvent("聊天界面长按转发");
    }

    public static void trackSupplementDone() {
        UmengTracker.trackEvent("添加补充-完成-点击");
    }

    public static void trackCreditLimitClick() {
        UmengTracker.trackEvent("我的-我的赊购额度-点击");
    }

    public static void trackAutoReplyOn() {
        UmengTracker.trackEvent("打开自动回复");
    }

    public static void trackOrderViewInquiry() {
        UmengTracker.trackEvent("我的订单-查看询价单-点击");
    }

    public static void trackQuoteSettingVisit() {
        UmengTracker.trackEvent("报价设置-访问量");
    }

    public static void trackInquiryRejectInvite() {
        UmengTracker.trackEvent("询价单详情-拒绝邀请-点击");
    }

    public static void trackAboutCheckUpdate() {
        UmengTracker.trackEvent("关于采钢宝-检查新版本");
    }

    public static void trackEditAutoReply() {
        UmengTracker.trackEvent("编辑自动回复");
    }

    public static void trackMyQuoteListClick() {
        UmengTracker.trackEvent("我的-我的报价单-点击");
    }

    public static void trackCreditBackAdd() {
        UmengTracker.trackEvent("开通赊购服务-法人身份-反面添加-点击");
    }

    public static void trackOrderConfirmCreditPay() {
        UmengTracker.trackEvent("我的订单-确认并信用支付-点击");
    }

    public static void trackQuoteRejectProductTap() {
        UmengTracker.trackEvent("报价设置-拒绝报价的品名-点击");
    }

    public static void trackSellerRegisterMember() {
        UmengTracker.trackEvent("我的界面-卖家-注册会员-点击");
    }

    public static void trackSettingsBuyerHome() {
        UmengTracker.trackEvent("设置首页-选择买家首页");
    }

    public static void trackNicknameUpdateSuccess() {
        UmengTracker.trackEvent("修改昵称成功");
    }

    public static void trackMyInquiryListClick() {
        UmengTracker.trackEvent("我的-我的询价单-点击");
    }

    public static void trackCreditBackDelete() {
        UmengTracker.trackEvent("开通赊购服务-法人身份-反面删除-点击");
    }

    public static void trackOrderPaymentInfo() {
        UmengTracker.trackEvent("我的订单-付款信息-点击");
    }

    public static void trackQuoteRejectTime() {
        UmengTracker.trackEvent("报价设置-拒绝报价的时间-点击");
    }

    public static void trackSellerQuoteBuyerCard() {
        UmengTracker.trackEvent("卖家报价详情-买家名片-点击");
    }

    public static void trackSettingsSellerHome() {
        UmengTracker.trackEvent("设置首页-选择卖家首页");
    }

    public static void trackIdentityReviewPage() {
        UmengTracker.trackEvent("进入证件认证审核中页面");
    }

    public static void trackMyOrderClick() {
        UmengTracker.trackEvent("我的-我的订单-点击");
    }

    public static void trackCreditBackPreview() {
        UmengTracker.trackEvent("开通赊购服务-法人身份-反面预览-点击");
    }

    public static void trackOrderViewQuote() {
        UmengTracker.trackEvent("我的订单-查看报价单-点击");
    }

    public static void trackSearchCancel() {
        UmengTracker.trackEvent("搜品搜索-取消-点击");
    }

    public static void trackVoiceMessageSend() {
        UmengTracker.trackEvent("聊天页面-语音消息发送");
    }

    public static void trackChangePasswordClick() {
        UmengTracker.trackEvent("点击我的界面修改密码");
    }

    public static void trackIdentityReviewFail() {
        UmengTracker.trackEvent("进入证件认证审核失败页面");
    }

    public static void trackQuoteRightsClick() {
        UmengTracker.trackEvent("我的-我的报价权益-点击");
    }

    public static void trackCreditFrontAdd() {
        UmengTracker.trackEvent("开通赊购服务-法人身份-正面添加-点击");
    }

    public static void trackOrderRepaymentInfo() {
        UmengTracker.trackEvent("我的订单-还款信息-点击");
    }

    public static void trackSearchHistoryDelete() {
        UmengTracker.trackEvent("搜品搜索-历史记录删除-点击");
    }

    public static void trackProfileForwardCard() {
        UmengTracker.trackEvent("详细资料页_转发名片");
    }

    public static void trackChatFileClick() {
        UmengTracker.trackEvent("点击聊天界面的文件");
    }

    public static void trackSellerQuoteVirtualCall() {
        UmengTracker.trackEvent("卖家报价详情-虚拟号码拨号-点击");
    }

    public static void trackMySoldCategoryClick() {
        UmengTracker.trackEvent("我的-我销售的品类-点击");
    }

    public static void trackCreditFrontDelete() {
        UmengTracker.trackEvent("开通赊购服务-法人身份-正面删除-点击");
    }

    public static void trackOrderLock() {
        UmengTracker.trackEvent("我的订单-锁定订单-点击");
    }

    public static void trackSearchListFilter() {
        UmengTracker.trackEvent("搜品列表-筛选-点击");
    }

    public static void trackImageMessageSend() {
        UmengTracker.trackEvent("聊天页面-图片消息发送");
    }

    public static void trackChatImageClick() {
        UmengTracker.trackEvent("点击聊天界面的图片");
    }

    public static void trackForceUpgradeDownload() {
        UmengTracker.trackEvent("强制升级-点击下载");
    }

    public static void trackMySoldCategoryEdit() {
        UmengTracker.trackEvent("我的-我销售的品类-修改-点击");
    }

    public static void trackCreditFrontPreview() {
        UmengTracker.trackEvent("开通赊购服务-法人身份-正面预览-点击");
    }

    public static void trackOrderShipInfo() {
        UmengTracker.trackEvent("我的订单-发货单信息-点击");
    }

    public static void trackSearchListPublishInquiry() {
        UmengTracker.trackEvent("搜品列表-发布询价单-点击");
    }

    public static void trackLockOrderConfirm() {
        UmengTracker.trackEvent("锁定订单-确定-点击");
    }

    public static void trackChatNumberLink() {
        UmengTracker.trackEvent("点击聊天界面数字号码或超链接");
    }

    public static void trackQuoteViolationTip() {
        UmengTracker.trackEvent("报价是出现违规提示");
    }

    public static void trackMySalesCreditClick() {
        UmengTracker.trackEvent("我的-我的赊销额度-点击");
    }

    public static void trackCreditGetCode() {
        UmengTracker.trackEvent("开通赊购服务-法人身份-获取验证码-点击");
    }

    public static void trackOrderInsuranceInfo() {
        UmengTracker.trackEvent("我的订单-保单信息-点击");
    }

    public static void trackSearchListAddress() {
        UmengTracker.trackEvent("搜品列表-地址-点击");
    }

    public static void trackAddTransportInfo() {
        UmengTracker.trackEvent("运输信息-增加运输信息-点击");
    }

    public static void trackChatProductCardClick() {
        UmengTracker.trackEvent("点击聊天界面的商品卡片");
    }

    public static void trackRatingLater() {
        UmengTracker.trackEvent("评分弹窗-以后再说-点击");
    }

    public static void trackSettingsAbout() {
        UmengTracker.trackEvent("我的-设置-关于采钢宝-点击");
    }

    public static void trackCreditSubmit() {
        UmengTracker.trackEvent("开通赊购服务-法人身份-提交-点击");
    }

    public static void trackQuoteMgmtBuyerCard() {
        UmengTracker.trackEvent("报价管理-买家名片-点击");
    }

    public static void trackSearchListBox() {
        UmengTracker.trackEvent("搜品列表-搜索框-点击");
    }

    public static void trackShipmentTransportInfo() {
        UmengTracker.trackEvent("发货单-运输信息-点击");
    }

    public static void trackChatCardClick() {
        UmengTracker.trackEvent("点击聊天界面的名片");
    }

    public static void trackRatingFiveStars() {
        UmengTracker.trackEvent("评分弹窗-赐个5星-点击");
    }

    public static void trackSettingsAccountSecurity() {
        UmengTracker.trackEvent("我的-设置-账号与安全-点击");
    }

    public static void trackOpenNicknamePage() {
        UmengTracker.trackEvent("打开修改昵称页面");
    }

    public static void trackInquiryCertProgressAck() {
        UmengTracker.trackEvent("询价单详情-查看网商认证进度弹窗-我知道了-点击");
    }

    public static void trackSearchMerchantClick() {
        UmengTracker.trackEvent("搜品搜索-商家-点击");
    }

    public static void trackTransportInfoConfirm() {
        UmengTracker.trackEvent("运输信息-确定-点击");
    }

    public static void trackSupplierSearchHistoryDelete() {
        UmengTracker.trackEvent("供应商搜索-历史记录删除-点击");
    }

    public static void trackProductContactSeller() {
        UmengTracker.trackEvent("商品详情-联系卖家-点击");
    }

    public static void trackSettingsSwitchIdentity() {
        UmengTracker.trackEvent("我的-设置-切换身份-点击");
    }

    public static void trackOrderAddPurchaseItem() {
        UmengTracker.trackEvent("创建订单-修改商品>>增加采购品-点击");
    }

    public static void trackQuoteOnlineTipContinue() {
        UmengTracker.trackEvent("报价-网商提示弹窗-继续报价-点击");
    }

    public static void trackSupplierSearchProduct() {
        UmengTracker.trackEvent("供应商搜索-商品-点击");
    }

    public static void trackShipmentSubmit() {
        UmengTracker.trackEvent("发货单-提交发货单-点击");
    }

    public static void trackTapSendClick() {
        UmengTracker.trackEvent("点击叮一下发送");
    }

    public static void trackProductInquiryClick() {
        UmengTracker.trackEvent("商品详情-发询价单-点击");
    }

    public static void trackSettingsLogout() {
        UmengTracker.trackEvent("我的-设置-退出登录-点击");
    }

    public static void trackInquiryQuoteLimitTask() {
        UmengTracker.trackEvent("询价单详情-报价次数用完提示-查看任务-点击");
    }

    public static void trackInquiryUpgradeOnlineAck() {
        UmengTracker.trackEvent("询价单详情-升级网商认证弹窗-我知道了-点击");
    }

    public static void trackSellerCertifyClick() {
        UmengTracker.trackEvent("我的界面-卖家-认证卖家-点击");
    }

    /**
     * This sends an empty map straight to UMADplus. trackInvoiceSubmit uses the same event name
     * but adds an invoice_id entry. Both calls therefore land under one event and differ only in
     * whether that parameter is present.
     */
    public static void trackShipmentSubmitSuccess() {
        Map<String, Object> params = new HashMap<String, Object>();
        UMADplus.track(application, "发货单-提交成功", params);
    }

    public static void trackTapSendSuccess() {
        UmengTracker.trackEvent("点击叮一下发送成功");
    }

    public static void trackProductStoreClick() {
        UmengTracker.trackEvent("商品详情-店铺-点击");
    }

    public static void trackSettingsMessage() {
        UmengTracker.trackEvent("我的-设置-消息设置-点击");
    }

    public static void trackQuoteRightsTask() {
        UmengTracker.trackEvent("报价权益-完成任务-点击");
    }

    public static void trackQuoteRightsCertifying() {
        UmengTracker.trackEvent("报价权益-认证卖家-认证中-点击");
    }

    public static void trackSellerCertGo() {
        UmengTracker.trackEvent("我的界面-卖家-认证卖家-去认证—点击");
    }

    public static void trackTextMessageSend() {
        UmengTracker.trackEvent("聊天页面-文本消息发送");
    }

    public static void trackChooseSms() {
        UmengTracker.trackEvent("选择短信叮");
    }

    public static void trackBuyingHallFilter() {
        UmengTracker.trackEvent("求购大厅-筛选-点击");
    }

    public static void trackSettingsRecommend() {
        UmengTracker.trackEvent("我的-设置-把采钢宝推荐给朋友-点击");
    }

    public static void trackOrderSubmit() {
        UmengTracker.trackEvent("创建订单-提交订单-点击");
    }

    public static void trackQuoteRightsEnterpriseCert() {
        UmengTracker.trackEvent("报价权益-认证卖家-企业认证-点击");
    }

    public static void trackSellerBrandMember() {
        UmengTracker.trackEvent("我的界面-卖家-品牌钢铁拍档会员-点击");
    }

    public static void trackIdentityGuideHome() {
        UmengTracker.trackEvent("身份引导_选择形状_进入首页");
    }

    public static void trackChoosePhone() {
        UmengTracker.trackEvent("选择电话叮");
    }

    public static void trackBuyingHallFilterConfirm() {
        UmengTracker.trackEvent("求购大厅-筛选>>确定-点击");
    }

    public static void trackMyVisit() {
        UmengTracker.trackEvent("我的-访问量");
    }

    public static void trackOrderSupplierName() {
        UmengTracker.trackEvent("创建订单-供应商名称-点击");
    }

    public static void trackQuoteRightsBrandBuy() {
        UmengTracker.trackEvent("报价权益-品牌钢铁拍档-购买-点击");
    }

    public static void trackSellerBrandMemberCert() {
        UmengTracker.trackEvent("我的界面-卖家-品牌钢铁拍档会员-去认证-点击");
    }

    public static void trackSteelSpotRecommend() {
        UmengTracker.trackEvent("钢材-现货入口-推荐现货-点击");
    }

    public static void trackBuyingHallSearch() {
        UmengTracker.trackEvent("求购大厅-搜索框-点击");
    }

    public static void trackBuyingHallFilterReset() {
        UmengTracker.trackEvent("求购大厅-筛选>>重置-点击");
    }

    public static void trackMyCustomerServiceClick() {
        UmengTracker.trackEvent("我的-客户服务-点击");
    }

    public static void trackOrderDialogBack() {
        UmengTracker.trackEvent("创建订单弹框-返回继续编辑-点击");
    }

    public static void trackQuoteRightsSteelBuy() {
        UmengTracker.trackEvent("报价权益-钢铁拍档-购买-点击");
    }

    public static void trackInquiryViewRights() {
        UmengTracker.trackEvent("询价单详情-查看权益-点击");
    }

    public static void trackSteelSpotMore() {
        UmengTracker.trackEvent("钢材-现货入口-查看更多现货-点击");
    }

    public static void trackNewBuyerGuideA2Publish() {
        UmengTracker.trackEvent("新买家发询价引导页A2-发布询价单-点击");
    }

    public static void trackCancelInquiry() {
        UmengTracker.trackEvent("我的询价-取消询价单-点击");
    }

    public static void trackOrderDialogConfirm() {
        UmengTracker.trackEvent("创建订单弹框-确定提交-点击");
    }

    public static void trackQuoteRightsOnlineService() {
        UmengTracker.trackEvent("报价权益-在线客服-点击");
    }

    public static void trackSellerCompanyName() {
        UmengTracker.trackEvent("我的-卖家公司名称-点击");
    }

    public static void trackSearchSpotRecommend() {
        UmengTracker.trackEvent("搜品-现货入口-推荐现货-点击");
    }

    /**
     * This replaces the shared context for every later call in this class. Nothing here checks the
     * argument, so passing null puts the tracker back in its unset state. Events fired before the
     * first call, or after null is passed, go to UMADplus with a null context.
     */
    public static void setApplication(Application application) {
        UmengTracker.application = application;
    }

    public static void trackSteelCalculator() {
        UmengTracker.trackEvent("我的-钢材计算器-点击");
    }

    public static void trackNewBuyerGuideA2Later() {
        UmengTracker.trackEvent("新买家发询价引导页A2-以后再发-点击");
    }

    public static void trackInviteSupplierFromInquiry() {
        UmengTracker.trackEvent("我的询价-邀请供应商-点击");
    }

    public static void trackOrderDialogConfirmNoRemind() {
        UmengTracker.trackEvent("创建订单弹框-确定提交且不再提示-点击");
    }

    public static void trackQuoteSuccessVirtualCall() {
        UmengTracker.trackEvent("卖家报价成功页-虚拟电话-点击");
    }

    public static void trackInquiryBanRules() {
        UmengTracker.trackEvent("询价单详情-查看禁报规则-点击");
    }

    public static void trackSearchSpotMore() {
        UmengTracker.trackEvent("搜品-现货入口-查看更多现货-点击");
    }

    public static void trackContactAddFriend() {
        UmengTracker.trackEvent("通讯录联系人_添加好友");
    }

    public static void trackMyQrMore() {
        UmengTracker.trackEvent("我的二维码更多按钮");
    }

    public static void trackNewBuyerGuideAPublish() {
        UmengTracker.trackEvent("新买家发询价引导页A-发布询价单-点击");
    }

    public static void trackInquiryResend() {
        UmengTracker.trackEvent("我的询价-再发一单-点击");
    }

    public static void trackOrderEditItem() {
        UmengTracker.trackEvent("创建订单-修改商品-点击");
    }

    public static void trackQuoteSuccessCompanyIm() {
        UmengTracker.trackEvent("报价成功-公司信息-im-点击");
    }

    public static void trackInquiryGiveUpCancel() {
        UmengTracker.trackEvent("询价单详情-更多>>放弃报价原因>>取消-点击");
    }

    public static void trackSteelSetFollowCategory() {
        UmengTracker.trackEvent("钢材-设置关注品类-点击");
    }

    public static void trackDeleteSession() {
        UmengTracker.trackEvent("删除会话");
    }

    public static void trackQrScan() {
        UmengTracker.trackEvent("我的二维码识别二维码");
    }

    public static void trackNewBuyerGuideALater() {
        UmengTracker.trackEvent("新买家发询价引导页A-以后再发-点击");
    }

    public static void trackInquiryManageTab() {
        UmengTracker.trackEvent("询价管理-询价-点击");
    }

    public static void trackOrderSuccessContactSeller() {
        UmengTracker.trackEvent("创建订单成功-联系卖家-点击");
    }

    public static void trackQuoteGuideGoQuote() {
        UmengTracker.trackEvent("报价权益引导报价弹窗-去报价-点击");
    }

    public static void trackInquiryGiveUpConfirm() {
        UmengTracker.trackEvent("询价单详情-更多>>放弃报价原因>>确定-点击");
    }

    public static void trackSteelVisit() {
        UmengTracker.trackEvent("钢材-访问量");
    }

    public static void trackCancelPin() {
        UmengTracker.trackEvent("点击取消置顶");
    }

    public static void trackQrSave() {
        UmengTracker.trackEvent("我的二维码保存二维码");
    }

    public static void trackNewBuyerGuideB2Publish() {
        UmengTracker.trackEvent("新买家发询价引导页B2-发布询价单-点击");
    }

    public static void trackInquiryStopQuote() {
        UmengTracker.trackEvent("我的询价-截止报价-点击");
    }

    public static void trackOrderSuccessDetail() {
        UmengTracker.trackEvent("创建订单成功-查看订单详情-点击");
    }

    public static void trackQuoteRightsUpgradeSeller() {
        UmengTracker.trackEvent("报价权益-升级卖家身份-点击");
    }

    public static void trackSellerCreditBao() {
        UmengTracker.trackEvent("卖家首页-赊销宝-点击");
    }

    public static void trackSupplierCall() {
        UmengTracker.trackEvent("供应商详情-拨打电话-点击");
    }

    public static void trackPin() {
        UmengTracker.trackEvent("点击置顶");
    }

    public static void trackChatSteelShopTip() {
        UmengTracker.trackEvent("聊天-点击小钢店提示");
    }

    public static void trackNewBuyerGuideB2Later() {
        UmengTracker.trackEvent("新买家发询价引导页B2-以后再发-点击");
    }

    public static void trackInquirySupplierQuoteList() {
        UmengTracker.trackEvent("我的询价-供应商的报价列表-点击");
    }

    public static void trackOrderDeleteItem() {
        UmengTracker.trackEvent("创建订单-修改商品>>删除-点击");
    }

    public static void trackQuoteRightsWhat() {
        UmengTracker.trackEvent("报价权益-什么是报价权益-点击");
    }

    public static void trackSellerBuyingHall() {
        UmengTracker.trackEvent("卖家首页-求购大厅-点击");
    }

    public static void trackSupplierOnlineChat() {
        UmengTracker.trackEvent("供应商详情-在线聊天-点击");
    }

    /**
     * The member id is keyed as camel-case "memberId". trackSupplierListClick,
     * trackPublishSuccessSupplierDetail, trackMemberCardClick and the phone-number methods use the
     * same key. The call goes straight to UMADplus without DingTalkRobot.
     */
    public static void trackInviteSupplierMapDetail(String memberId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("memberId", memberId);
        UMADplus.track(application, "邀请供应商地图页-点击-供应商详情", params);
    }

    public static void trackProfileEditRemark() {
        UmengTracker.trackEvent("个人信息界面点击修改备注");
    }

    public static void trackNewBuyerGuideBSend() {
        UmengTracker.trackEvent("新买家发询价引导页B-发一单-点击");
    }

    public static void trackSellerQuoteDealt() {
        UmengTracker.trackEvent("我的-卖家-我的报价单-已成交-点击");
    }

    public static void trackOrderOnlineChat() {
        UmengTracker.trackEvent("订单详情-在线聊天-点击");
    }

    /**
     * trackQuoteDetailModifyAgain reports this same label, so the two are indistinguishable once
     * reported.
     */
    public static void trackQuoteDetailModify() {
        UmengTracker.trackEvent("报价单详情-修改报价-点击");
    }

    public static void trackSellerHomeGoQuote() {
        UmengTracker.trackEvent("卖家首页-点击去报价");
    }

    public static void trackSupplierLocate() {
        UmengTracker.trackEvent("供应商详情-定位-点击");
    }

    /**
     * trackSupplierSuggestClick forwards here. This is a direct UMADplus call with the suggestion
     * under "keyword", the same key used by the product-search suggestion in
     * trackSearchSuggestClick. The event names differ, so the two suggestion lists stay separate.
     */
    public static void trackSupplierSuggestKeyword(String keyword) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("keyword", keyword);
        UMADplus.track(application, "供应商搜索-建议词-点击", params);
    }

    public static void trackProfileRemarkSuccess() {
        UmengTracker.trackEvent("个人信息界面点击修改备注成功");
    }

    public static void trackNewBuyerGuideBLater() {
        UmengTracker.trackEvent("新买家发询价引导页B-以后再发-点击");
    }

    public static void trackSellerQuoteList() {
        UmengTracker.trackEvent("我的-卖家-我的报价单-点击");
    }

    public static void trackInquiryDetailVirtualCall() {
        UmengTracker.trackEvent("询价单详情页-虚拟电话-点击");
    }

    /**
     * The label matches trackQuoteDetailViewOrder's exactly, so calls from either method are
     * counted together.
     */
    public static void trackQuoteDetailCheckOrder() {
        UmengTracker.trackEvent("报价单详情-查看订单-点击");
    }

    public static void trackSellerHomeDealt() {
        UmengTracker.trackEvent("卖家首页-已成交-点击");
    }

    public static void trackSupplierInquireClick() {
        UmengTracker.trackEvent("供应商详情-向此卖家询价-点击");
    }

    public static void trackAddFriendMyQr() {
        UmengTracker.trackEvent("加好友页面_我的二维码");
    }

    public static void trackAutoReplyOff() {
        UmengTracker.trackEvent("关闭自动回复");
    }

    public static void trackChatAvatarClick() {
        UmengTracker.trackEvent("聊天页面—点击头像");
    }

    public static void trackSellerQuoteQuoted() {
        UmengTracker.trackEvent("我的-卖家-我的报价单-已报价-点击");
    }

    public static void trackOrderDetailConfirmReceipt() {
        UmengTracker.trackEvent("订单详情-确认收货-点击");
    }

    public static void trackQuoteDetailDetail() {
        UmengTracker.trackEvent("报价单详情-详情-点击");
    }

    public static void trackSellerHomeQuoted() {
        UmengTracker.trackEvent("卖家首页-已报价-点击");
    }

    public static void trackQuoteDetailChatNotQuoted() {
        UmengTracker.trackEvent("报价详情-在线聊天(未报价)-点击");
    }

    public static void trackAddFriendPhoneContacts() {
        UmengTracker.trackEvent("加好友页面_手机联系人");
    }

    public static void trackPublishInquiryCancel() {
        UmengTracker.trackEvent("发布询价单页-取消-点击");
    }

    public static void trackHelpCenterAssistant() {
        UmengTracker.trackEvent("帮助中心-采钢小蜜-点击");
    }

    public static void trackSellerQuotePending() {
        UmengTracker.trackEvent("我的-卖家-我的报价单-待报价-点击");
    }

    public static void trackOrderDetailConfirmShip() {
        UmengTracker.trackEvent("订单详情-确认发货-点击");
    }

    public static void trackQuoteDetailVirtualCall() {
        UmengTracker.trackEvent("报价单详情-虚拟电话-点击");
    }

    public static void trackSellerCertTipWidget() {
        UmengTracker.trackEvent("卖家首页-认证提示控件-点击");
    }

    public static void trackQuoteDetailCallNotQuoted() {
        UmengTracker.trackEvent("报价详情-电话沟通(未报价)-点击");
    }

    public static void trackAddFriendScan() {
        UmengTracker.trackEvent("加好友页面_扫一扫");
    }

    public static void trackBrandFloatClose() {
        UmengTracker.trackEvent("购买品牌拍档浮层-关闭按钮-点击");
    }

    public static void trackQuoteDetailContactBuyer() {
        UmengTracker.trackEvent("报价单详情-联系买家-点击");
    }

    public static void trackQuoteMgmtAll() {
        UmengTracker.trackEvent("报价管理-全部-点击");
    }

    public static void trackInquiryAttachment() {
        UmengTracker.trackEvent("询价单详情-附件-点击");
    }

    /**
     * The label matches trackQuoteDetailHistory's, so both methods report one event.
     */
    public static void trackQuoteDetailHistoryCheck() {
        UmengTracker.trackEvent("报价单详情-报价历史-点击");
    }

    public static void trackSellerHomeViewMore() {
        UmengTracker.trackEvent("卖家首页-点击查看更多");
    }

    public static void trackUpgradeInstall() {
        UmengTracker.trackEvent("升级-点击安装");
    }

    public static void trackAddFriendSearch() {
        UmengTracker.trackEvent("加好友页面_点击搜索按钮");
    }

    public static void trackResubmitOfflineVoucher() {
        UmengTracker.trackEvent("再次提交提价线下票据");
    }

    public static void trackMultiCertSuccess() {
        UmengTracker.trackEvent("多证件提交认证成功");
    }

    public static void trackQuoteMgmtDealt() {
        UmengTracker.trackEvent("报价管理-已成交-点击");
    }

    public static void trackInquiryBuyerCard() {
        UmengTracker.trackEvent("询价单详情-买家名片-点击");
    }

    public static void trackQuoteDetailOnlineContact() {
        UmengTracker.trackEvent("报价单详情-在线联系-点击");
    }

    public static void trackSellerHomeCategoryGuide() {
        UmengTracker.trackEvent("卖家首页-商机头条空状态品类引导-点击");
    }

    public static void trackVoiceSwitchOff() {
        UmengTracker.trackEvent("关闭语音消息开关");
    }

    public static void trackProfileAddFriend() {
        UmengTracker.trackEvent("详细资料页_加好友");
    }

    public static void trackOfflineVoucherSuccess() {
        UmengTracker.trackEvent("提交线下票据成功");
    }

    public static void trackThreeCertUploadParseFail() {
        UmengTracker.trackEvent("三证合一上传图片成功解析失败");
    }

    public static void trackQuoteMgmtUnDealt() {
        UmengTracker.trackEvent("报价管理-未成交-点击");
    }

    public static void trackInquiryVirtualCall() {
        UmengTracker.trackEvent("询价单详情-虚拟电话-点击");
    }

    public static void trackQuoteDetailCallBuyer() {
        UmengTracker.trackEvent("报价单详情-致电买家-点击");
    }

    public static void trackSellerSteelPaidang() {
        UmengTracker.trackEvent("卖家首页-钢铁拍档-点击");
    }

    public static void trackVoiceSwitchOn() {
        UmengTracker.trackEvent("打开语音消息开关");
    }

    /**
     * Unlike the nearby keyword methods, this goes through trackEventWithMap, so the search word
     * also reaches DingTalkRobot. The key is "search_word", shared with trackBuyingSearchClick.
     * The product and supplier search methods use "keyword" instead.
     */
    public static void trackSearchRecord(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("search_word", keyword);
        UmengTracker.trackEventWithMap("求购搜索-搜索记录-点击", params);
    }

    public static void trackEnterpriseCopyTransfer() {
        UmengTracker.trackEvent("企业认证-复制转账信息-点击");
    }

    public static void trackThreeCertParseSuccess() {
        UmengTracker.trackEvent("三证合一上传解析图片成功");
    }

    public static void trackQuoteMgmtExpired() {
        UmengTracker.trackEvent("报价管理-已失效-点击");
    }

    public static void trackInquiryOnlineContact() {
        UmengTracker.trackEvent("询价单详情-在线联系-点击");
    }

    public static void trackCompanyNameConfirm() {
        UmengTracker.trackEvent("公司名称-校验弹框-确认提交");
    }

    public static void trackSellerHomePullRefresh() {
        UmengTracker.trackEvent("卖家首页-下拉刷新");
    }

    public static void trackPendingQuoteLimitTask() {
        UmengTracker.trackEvent("待报价询价单详情-报价次数用完提示-查看任务-点击");
    }

    public static void trackBuyerCertClick() {
        UmengTracker.trackEvent("我的界面-买家-认证买家-点击");
    }

    public static void trackSupplierShare() {
        UmengTracker.trackEvent("供应商公司详情-分享-点击");
    }

    public static void trackThreeCertPickImage() {
        UmengTracker.trackEvent("三证合一点击选择图片");
    }

    public static void trackQuoteMgmtQuoted() {
        UmengTracker.trackEvent("报价管理-已报价-点击");
    }

    public static void trackInquiryCallBuyer() {
        UmengTracker.trackEvent("询价单详情-致电买家-点击");
    }

    public static void trackPaySmsCode() {
        UmengTracker.trackEvent("支付界面-短信验证码点击");
    }

    public static void trackSellerHomeSearch() {
        UmengTracker.trackEvent("卖家首页-搜索框-点击");
    }

    public static void trackPendingInquiryAttachment() {
        UmengTracker.trackEvent("待报价询价单详情-附件-点击");
    }

    /**
     * This reports the same event name and the same "reason" key as trackMultiCertFailReason.
     * trackMultiCertFailure forwards to that method, so three entry points produce one event. A
     * null reason is stored in the HashMap as a null value rather than being dropped.
     */
    public static void trackMultiCertSubmitFailure(String reason) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("reason", reason);
        UMADplus.track(application, "多证件提交认证失败", params);
    }

    public static void trackEnterpriseOnlineService() {
        UmengTracker.trackEvent("企业认证-在线客服-点击");
    }

    public static void trackThreeCertSubmitSuccess() {
        UmengTracker.trackEvent("三证合一提交认证成功");
    }

    public static void trackQuoteMgmtPending() {
        UmengTracker.trackEvent("报价管理-待报价-点击");
    }

    public static void trackOrderDetailCreditPay() {
        UmengTracker.trackEvent("订单详情-信用支付-点击");
    }

    public static void trackPayVoiceCode() {
        UmengTracker.trackEvent("支付界面-语音验证码点击");
    }

    public static void trackSellerGuide() {
        UmengTracker.trackEvent("卖家首页-卖家指南-点击");
    }

    public static void trackPendingInquiryBuyerCard() {
        UmengTracker.trackEvent("待报价询价单详情-买家名片-点击");
    }

    /**
     * trackThreeCertFailure forwards here. This is a direct UMADplus call with the failure text
     * under "reason", so DingTalkRobot does not see three-certificate failures. It does see a
     * multi-certificate failure only when one of those goes through trackEventWithMap, which none
     * of the three multi-certificate methods do.
     */
    public static void trackThreeCertFailReason(String reason) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("reason", reason);
        UMADplus.track(application, "三证合一提交认证失败", params);
    }

    public static void trackComplaintRevoke() {
        UmengTracker.trackEvent("投诉原因-撤销投诉-点击");
    }

    public static void trackThreeCertUploadFail() {
        UmengTracker.trackEvent("三证合一上传图片失败");
    }

    public static void trackMyQrTap() {
        UmengTracker.trackEvent("我的页面二维码的点击");
    }

    public static void trackOrderDetailViewInquiry() {
        UmengTracker.trackEvent("订单详情-查看询价单-点击");
    }

    public static void trackProfileCall() {
        UmengTracker.trackEvent("详细资料页_电话拨打");
    }

    public static void trackSellerHomeCategoryLead() {
        UmengTracker.trackEvent("卖家首页-商机头条品类引导-点击");
    }

    public static void trackPendingInquiryVirtualCall() {
        UmengTracker.trackEvent("待报价询价单详情-虚拟电话-点击");
    }

    /**
     * This goes through trackEventWithMap, so DingTalkRobot also receives the demand id.
     * trackBuyingHallDemandList builds the same one-entry map for a different event name. That
     * event is also keyed "demandid", so the two lists can be compared on one key.
     */
    public static void trackDemandOfferList(String demandId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("demandid", demandId);
        UmengTracker.trackEventWithMap("报价管理-询价单列表-点击", params);
    }

    public static void trackBrandFloatContactService() {
        UmengTracker.trackEvent("购买品牌拍档浮层-联系客服购买-点击");
    }

    public static void trackChooseIdentityBuy() {
        UmengTracker.trackEvent("选择身份-采购钢材-点击");
    }

    public static void trackBuyerInquiryDealt() {
        UmengTracker.trackEvent("我的-买家-我的询价单-已成交-点击");
    }

    public static void trackOrderDetailConfirmCredit() {
        UmengTracker.trackEvent("订单详情-确认并信用支付-点击");
    }

    public static void trackQuoteDetailComplaint() {
        UmengTracker.trackEvent("报价详情-投诉-点击");
    }

    public static void trackSellerHomeCloseCategoryGuide() {
        UmengTracker.trackEvent("卖家首页-关闭商机头条品类引导-点击");
    }

    public static void trackPendingInquiryBanRules() {
        UmengTracker.trackEvent("待报价询价单详情-查看禁报规则-点击");
    }

    public static void trackBuyerHomePayLater() {
        UmengTracker.trackEvent("买家首页-先货后款-点击");
    }

    public static void trackFriendAddButton() {
        UmengTracker.trackEvent("点击好友界面添加按钮");
    }

    public static void trackChooseIdentitySell() {
        UmengTracker.trackEvent("选择身份-销售钢材-点击");
    }

    public static void trackBuyerInquiryClick() {
        UmengTracker.trackEvent("我的-买家-我的询价单-点击");
    }

    public static void trackOrderDetailPayInfo() {
        UmengTracker.trackEvent("订单详情-付款信息-点击");
    }

    public static void trackQuoteComplaintCancel() {
        UmengTracker.trackEvent("报价详情-投诉弹窗取消-点击");
    }

    public static void trackSellerHomeVisit() {
        UmengTracker.trackEvent("卖家首页-访问量");
    }

    public static void trackPendingCertAck() {
        UmengTracker.trackEvent("待报价询价单详情-成为认证卖家弹窗-我知道了-点击");
    }

    /**
     * The demand id arrives as a String and is stored as-is under "demandid".
     * trackInquiryListClick and trackDemandListEntry take a long, so the same key can hold a
     * String in some events and a boxed Long in others.
     */
    public static void trackOpenHrdDemand(String demandId) {
        Map<String, Object> params = new HashMap<>();
        params.put("demandid", demandId);
        UMADplus.track(application, "打开hrd需求单", params);
    }

    public static void trackFriendListClick() {
        UmengTracker.trackEvent("点击好友列表");
    }

    public static void trackMessageCustomerCome() {
        UmengTracker.trackEvent("消息-客户来了-点击");
    }

    public static void trackBuyerInquiryPendingSelect() {
        UmengTracker.trackEvent("我的-买家-我的询价单-待选商-点击");
    }

    public static void trackOrderDetailViewQuote() {
        UmengTracker.trackEvent("订单详情-查看报价单-点击");
    }

    public static void trackQuoteComplaintSubmit() {
        UmengTracker.trackEvent("报价详情-投诉弹窗提交-点击");
    }

    public static void trackSellerHomePending() {
        UmengTracker.trackEvent("卖家首页-待报价-点击");
    }

    public static void trackPendingCertNow() {
        UmengTracker.trackEvent("待报价询价单详情-成为认证卖家弹窗-立即认证-点击");
    }

    public static void trackBuyerHomeSupplierList() {
        UmengTracker.trackEvent("买家首页-供应商列表-点击");
    }

    public static void trackFriendNew() {
        UmengTracker.trackEvent("点击好友界面新好友");
    }

    public static void trackMessageContacts() {
        UmengTracker.trackEvent("消息-通讯录-点击");
    }

    public static void trackBuyerInquiryPendingQuote() {
        UmengTracker.trackEvent("我的-买家-我的询价单-待报价-点击");
    }

    public static void trackOrderDetailRepayInfo() {
        UmengTracker.trackEvent("订单详情-还款信息-点击");
    }

    public static void trackQuoteDetailCall() {
        UmengTracker.trackEvent("报价详情-电话沟通-点击");
    }

    public static void trackInquiryLearnMore() {
        UmengTracker.trackEvent("询价单详情-了解更多-点击");
    }

    public static void trackPendingInquiryOnlineContact() {
        UmengTracker.trackEvent("待报价询价单详情-在线联系-点击");
    }

    public static void trackBuyerHomeInquiryCard() {
        UmengTracker.trackEvent("买家首页-询价单卡片-点击");
    }

    public static void trackFriendSearchBox() {
        UmengTracker.trackEvent("点击好友界面搜索框");
    }

    public static void trackInquiryVisit() {
        UmengTracker.trackEvent("我的询价-访问量");
    }

    public static void trackSettingsClick() {
        UmengTracker.trackEvent("我的-设置-点击");
    }

    public static void trackOrderDetailLock() {
        UmengTracker.trackEvent("订单详情-锁定订单-点击");
    }

    public static void trackQuoteDetailOnlineChat() {
        UmengTracker.trackEvent("报价详情-在线聊天-点击");
    }

    public static void trackSellerProfileBlock() {
        UmengTracker.trackEvent("我的-卖家个人信息区块-点击");
    }

    public static void trackPendingCertProgressAck() {
        UmengTracker.trackEvent("待报价询价单详情-查看网商认证进度弹窗-我知道了-点击");
    }

    /**
     * loginId is the only parameter, under the key "loginId". Other user-identifying events use
     * "phone_number" or "loginNum", so this key does not line up with theirs. The call goes
     * straight to UMADplus.
     */
    public static void trackInviteOfferMessage(String loginId) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);
        UMADplus.track(application, "消息-[邀请报价单]接收", params);
    }

    public static void trackMessageMoreAddFriend() {
        UmengTracker.trackEvent("消息-更多>>添加好友-点击");
    }

    public static void trackQuoteRiskTip() {
        UmengTracker.trackEvent("报价详情-风险提示-点击");
    }

    public static void trackMySupplierClick() {
        UmengTracker.trackEvent("我的-我的供应商-点击");
    }

    public static void trackInquiryNotInterested() {
        UmengTracker.trackEvent("询价单详情-不感兴趣-点击");
    }

    public static void trackQuoteSupplierInfo() {
        UmengTracker.trackEvent("报价详情-供应商信息-点击");
    }

    /**
     * The label is identical to trackQuoteDetailModify's, so both methods feed the same event.
     */
    public static void trackQuoteDetailModifyAgain() {
        UmengTracker.trackEvent("报价单详情-修改报价-点击");
    }

    public static void trackPendingUpgradeAck() {
        UmengTracker.trackEvent("待报价询价单详情-升级网商认证弹窗-我知道了-点击");
    }

    public static void trackBuyerHomePlatformSupplier() {
        UmengTracker.trackEvent("买家首页-平台供应商-点击");
    }

    public static void trackMessageMoreReadAll() {
        UmengTracker.trackEvent("消息-更多>>全部已读-点击");
    }

    public static void trackInquiryViewOnlineOrder() {
        UmengTracker.trackEvent("询价单管理-查看线上订单页面");
    }

    public static void trackMySupplierAddPlatform() {
        UmengTracker.trackEvent("我的供应商-占位图-添加平台供应商-点击");
    }

    public static void trackInquiryDistanceLaterTap() {
        UmengTracker.trackEvent("询价单详情-不感兴趣选择供货距离远弹窗-以后再说-点击");
    }

    public static void trackConfirmReceiptTap() {
        UmengTracker.trackEvent("确认收货-确认收货-点击");
    }

    public static void trackSellerHomeQuoteMgmtMore() {
        UmengTracker.trackEvent("卖家首页-报价管理>>更多-点击");
    }

    public static void trackPendingCallBuyer() {
        UmengTracker.trackEvent("待报价询价单详情-致电买家-点击");
    }

    public static void trackBuyerHomeDemandBroadcast() {
        UmengTracker.trackEvent("买家首页-需求播报-点击");
    }

    public static void trackMessageMoreScan() {
        UmengTracker.trackEvent("消息-更多>>扫一扫-点击");
    }

    public static void trackMessageInquiryNotice() {
        UmengTracker.trackEvent("消息-询报价通知-点击");
    }

    public static void trackMySupplierList() {
        UmengTracker.trackEvent("我的供应商-供应商列表-点击");
    }

    public static void trackOrderDetailShipInfo() {
        UmengTracker.trackEvent("订单详情-发货单信息-点击");
    }

    public static void trackConfirmReceiptSms() {
        UmengTracker.trackEvent("确认收货-短信验证码点击");
    }

    public static void trackInquiryQuoteNow() {
        UmengTracker.trackEvent("询价单详情-立即报价-点击");
    }

    public static void trackPendingCloseBubble() {
        UmengTracker.trackEvent("待报价询价单详情-关闭气泡提示-点击");
    }

    public static void trackBuyerHomeSendInquiry() {
        UmengTracker.trackEvent("买家首页-发询价-点击");
    }

    public static void trackSessionSearchBox() {
        UmengTracker.trackEvent("点击会话搜索框");
    }

    public static void trackQuoteDetailVisit() {
        UmengTracker.trackEvent("报价详情-访问量");
    }

    public static void trackMySupplierListAdd() {
        UmengTracker.trackEvent("我的供应商-列表-添加平台供应商-点击");
    }

    public static void trackInquiryDistanceSetting() {
        UmengTracker.trackEvent("询价单详情-不感兴趣选择供货距离远弹窗-去设置-点击");
    }

    public static void trackConfirmReceiptVoice() {
        UmengTracker.trackEvent("确认收货-语音验证码点击");
    }

    public static void trackSellerSteelMember() {
        UmengTracker.trackEvent("我的界面-卖家-钢铁拍档会员-点击");
    }

    public static void trackPendingNotInterested() {
        UmengTracker.trackEvent("待报价询价单详情-不感兴趣-点击");
    }

    public static void trackBuyerHomeSearchBox() {
        UmengTracker.trackEvent("买家首页-搜索框-点击");
    }

    public static void trackPaymentCopyInfo() {
        UmengTracker.trackEvent("付款信息-复制付款信息-点击");
    }

    public static void trackMessageSystem() {
        UmengTracker.trackEvent("消息-系统消息-点击");
    }

    public static void trackNewMessageFloat() {
        UmengTracker.trackEvent("新消息浮窗提醒-点击");
    }

    public static void trackOrderDetailInsurance() {
        UmengTracker.trackEvent("订单详情-保单信息-点击");
    }

    public static void trackRegisterSuccess() {
        UmengTracker.trackEvent("注册成功");
    }

    public static void trackSellerSteelMemberCert() {
        UmengTracker.trackEvent("我的界面-卖家-钢铁拍档会员-去认证-点击");
    }

    public static void trackPendingInquiryShare() {
        UmengTracker.trackEvent("待报价询价单详情-分享-点击");
    }

    /**
     * This is a direct UMADplus call, so DingTalkRobot is skipped. trackProductSuggestClick
     * records a similar suggestion but uses the English event name "ProductSuggestClick" and goes
     * through trackEventWithMap. The two methods therefore report under separate names and take
     * separate routes.
     */
    public static void trackSearchSuggestClick(String keyword) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("keyword", keyword);
        UMADplus.track(application, "搜品搜索-建议词-点击", params);
    }

    /**
     * Whatever string the caller builds becomes the event name unchanged. It takes the same route
     * as the literal-label wrappers, including the DingTalkRobot call with a null map.
     */
    public static void trackEventPassthrough(String eventString) {
        UmengTracker.trackEvent(eventString);
    }

    /**
     * The event name matches trackShipmentSubmitSuccess's, with the id added under "invoice_id".
     * Only calls through this method carry the id, so counting this event counts both submit paths
     * together.
     */
    public static void trackInvoiceSubmit(String invoiceId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("invoice_id", invoiceId);
        UMADplus.track(application, "发货单-提交成功", params);
    }

    public static void trackCannotQuote() {
        UmengTracker.trackEvent("不能报价");
    }

    public static void trackIdentityGuideNext() {
        UmengTracker.trackEvent("身份引导_选择品类_下一步");
    }

    /**
     * The name is built by concatenation between fixed prefix and suffix. Item "orders" gives
     * "工作台-orders-点击", and a null item puts the text "null" in the middle. Each distinct item
     * string becomes its own event name, not a parameter value.
     */
    public static void trackWorkbenchClick(String item) {
        UmengTracker.trackEvent("工作台-" + item + "-点击");
    }

    /**
     * This is the second central path. The same map instance goes first to UMADplus and then to
     * DingTalkRobot.logParams. onEvent(String, Map), track and trackEvent(String, Map) pass the
     * caller's map straight through without copying it here. The empty maps from trackAuthLogin
     * and trackLoginSuccess arrive as empty maps, not null.
     */
    public static void trackEventWithMap(String eventName, Map<String, Object> params) {
        UMADplus.track(application, eventName, params);
        DingTalkRobot.logParams(eventName, params);
    }

    /**
     * The three arguments become phone_number, memberId and demandid in the order given, so
     * swapping loginNum and userId at a call site silently swaps the columns.
     * trackQuoteSubmit(String, String, String) forwards here. This is a direct UMADplus call.
     */
    public static void trackDemandOffer(String loginNum, String userId, String demandId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("memberId", userId);
        params.put("demandid", demandId);
        UMADplus.track(application, "hrd报价成功", params);
    }

    /**
     * The share platform appears twice: in the event name and under "sharePlatform". For platform
     * "wx", the name is "询价单详情分享-成功，分享到：wx". The timestamp is read from System.currentTimeMillis()
     * when the call runs, platform is always the literal "android", and the long demandId is
     * autoboxed into the map. trackInquiryDetailShare and trackShareInquiry both forward here.
     */
    public static void trackInquiryShareSuccess(String loginNum, long demandId, String sharePlatform) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginNum", loginNum);
        params.put("timestamp", System.currentTimeMillis());
        params.put("platform", "android");
        params.put("demandId", demandId);
        params.put("sharePlatform", sharePlatform);
        UMADplus.track(application, "询价单详情分享-成功，分享到：" + sharePlatform, params);
    }

    /**
     * This records the clicked supplier under "memberId" and goes straight to UMADplus, so
     * DingTalkRobot does not receive it.
     */
    public static void trackSupplierListClick(String memberId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("memberId", memberId);
        UMADplus.track(application, "供应商列表-供应商列表-点击", params);
    }

    /**
     * This has the same shape as trackSupplierListClick but uses a different event name, so the
     * success-page clicks and the list clicks stay separate.
     */
    public static void trackPublishSuccessSupplierDetail(String memberId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("memberId", memberId);
        UMADplus.track(application, "发布询价单成功页-点击-供应商详情", params);
    }

    /**
     * loginNum is stored under "phone_number" and userId under "memberId". The same pair of keys
     * is used by the other message, chat-list, login and quote events, which lets them be joined
     * on either key.
     */
    public static void trackMessageReceived(String loginNum, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("memberId", userId);
        UMADplus.track(application, "消息接收事件", params);
    }

    /**
     * This follows the same two-key layout as trackMessageReceived and goes directly to UMADplus.
     */
    public static void trackMessageSearchChatList(String loginNum, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("memberId", userId);
        UMADplus.track(application, "消息-搜索-聊天列表-点击", params);
    }

    /**
     * trackMessageSend forwards here unchanged. The map holds the same two keys as the other
     * message events.
     */
    public static void trackMessageSent(String loginNum, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("memberId", userId);
        UMADplus.track(application, "消息发送", params);
    }

    /**
     * The label comes first and the platform after the share marker. Label "X" with platform "Y"
     * gives "X分享到：Y". The result goes through trackEvent, so the combined name also reaches
     * DingTalkRobot. Callers such as trackAddFriendInvite pass an account name in the platform
     * slot.
     */
    public static void trackShareToFriend(String platform, String label) {
        UmengTracker.trackEvent(label + "分享到：" + platform);
    }

    /**
     * This goes through trackEventWithMap with a "demandid" string. It mirrors
     * trackDemandOfferList, differing only in the event name.
     */
    public static void trackBuyingHallDemandList(String demandId) {
        Map<String, Object> params = new HashMap<>();
        params.put("demandid", demandId);
        UmengTracker.trackEventWithMap("求购大厅-询价单列表-点击", params);
    }

    /**
     * The key "search_word" matches trackSearchRecord, so both search events carry the term in the
     * same column.
     */
    public static void trackBuyingSearchClick(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("search_word", keyword);
        UmengTracker.trackEventWithMap("求购搜索-搜索点击", params);
    }

    /**
     * The tab text is concatenated into the event name. Tab "all" yields "询价管理-all-点击". Each tab
     * becomes its own event, and a null tab becomes the text "null".
     */
    public static void trackInquiryManageClick(String tab) {
        UmengTracker.trackEvent("询价管理-" + tab + "-点击");
    }

    /**
     * The link is stored as passed, with no parsing. Compare trackSchemeInfo, which pulls only the
     * info query parameter out of a Uri.
     */
    public static void trackSelfOperatedWakeUp(String link) {
        Map<String, Object> params = new HashMap<>();
        params.put("link", link);
        UMADplus.track(application, "自运营唤醒", params);
    }

    /**
     * trackOrderCreateSuccess forwards here. This is a direct UMADplus call with the order id
     * under camel-case "orderId", the same key used by trackOrderEventWithParams, trackOrderClick
     * and trackOrderExposure.
     */
    public static void trackOrderSubmitSuccess(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        UMADplus.track(application, "创建订单-提交成功", params);
    }

    /**
     * trackSearchOfferClick forwards here. The clicked offer is keyed "auctionId", and the call
     * skips DingTalkRobot.
     */
    public static void trackSearchListOffer(String auctionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);
        UMADplus.track(application, "搜品列表-offer-点击", params);
    }

    /**
     * This has the same key and layout as trackSearchListOffer, but a separate event name for
     * recommended offers.
     */
    public static void trackSearchRecommendOffer(String auctionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);
        UMADplus.track(application, "搜品推荐-offer-点击", params);
    }

    /**
     * This is the product-search submit with the term under "keyword". The English-named
     * trackProductSearch sends a similar map under a different event name and through
     * trackEventWithMap.
     */
    public static void trackSearchKeyword(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        UMADplus.track(application, "搜品搜索-点击搜索", params);
    }

    /**
     * trackSearchRecordClick forwards here. The history entry that was tapped is reported under
     * "keyword".
     */
    public static void trackSearchHistoryRecord(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        UMADplus.track(application, "搜品搜索-搜索记录-点击", params);
    }

    public static void trackChatLongPressCopy() {
        UmengTracker.trackEvent("聊天界面长按复制");
    }

    /**
     * trackMultiCertFailure forwards here. The event name and key are the same as
     * trackMultiCertSubmitFailure's.
     */
    public static void trackMultiCertFailReason(String reason) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("reason", reason);
        UMADplus.track(application, "多证件提交认证失败", params);
    }

    public static void trackChatLongPressUser() {
        UmengTracker.trackEvent("聊天界面长按用户叮");
    }

    public static void trackMyBuyerInfoBlock() {
        UmengTracker.trackEvent("我的-买家个人信息区块-点击");
    }

    public static void trackBuyerRegisterMember() {
        UmengTracker.trackEvent("我的界面-买家-注册会员-点击");
    }

    // Registers a super property that is attached to every later event.
    public static void trackEventWithParams(String eventName, Object params) {
        // eventName here is the super-property key and params is its value. The value is a plain
        // Object, not necessarily a Map. registerSuperProperty and trackUserType both arrive here.
        // No event is fired and DingTalkRobot is not told.
        UMADplus.registerSuperProperty(application, eventName, params);
    }

    public static void trackFormattedEvent(String page, String item) {
        // String.format with the default locale joins page and item around hyphens. Page "A" with
        // item "B" gives "A-B-点击". %s renders a null argument as "null". The formatted string then
        // takes the plain trackEvent route.
        trackEvent(String.format(Locale.getDefault(), "%s-%s-点击", page, item));
    }

    /**
     * The first argument is the order id and the second is the event name. This order is the
     * reverse of most methods here, which take the name first. trackOrderEvent and
     * trackOrderRegister both forward with the same order. A fresh map holding only "orderId" goes
     * through trackEventWithMap.
     */
    public static void trackOrderEventWithParams(String orderId, String eventName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        trackEventWithMap(eventName, params);
    }

    public static void trackSteelCertSubmitOrder() {
        trackEvent("购买钢铁拍档浮层-提交钢铁拍档服务订单-点击\t");
    }

    public static void trackBuyerCertGo() {
        trackEvent("我的界面-买家-认证买家-去认证-点击");
    }

    public static void trackBuyerSeniorCert() {
        trackEvent("我的界面-买家-资深认证买家-点击");
    }

    public static void trackBuyerSeniorCertGo() {
        trackEvent("我的界面-买家-资深认证买家-去认证-点击");
    }

    public static void trackBuyerFindSupplierMore() {
        trackEvent("买家首页-发现供应商>>更多-点击");
    }

    public static void trackBuyerHotInquiryMore() {
        trackEvent("买家首页-热门询价>>更多-点击");
    }

    /**
     * accountName lands in the platform slot of trackShareToFriend. For accountName "abc", the
     * event is "加好友页面_邀请好友分享到：abc".
     */
    public static void trackAddFriendInvite(String accountName) {
        UmengTracker.trackShareToFriend(accountName, "加好友页面_邀请好友");
    }

    /**
     * Both strings go in as given under "complainType" and "complainDescription". The route
     * through trackEventWithMap means the description text also reaches DingTalkRobot.logParams.
     */
    public static void trackComplaintSubmit(String complainType, String complainDescription) {
        Map<String, Object> params = new HashMap<>();
        params.put("complainType", complainType);
        params.put("complainDescription", complainDescription);
        trackEventWithMap("报价投诉-提交投诉-点击", params);
    }

    /**
     * This uses the same phone_number and memberId layout as the message events, sent directly to
     * UMADplus under the login-success name.
     */
    public static void trackLoginResult(String loginNum, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("memberId", userId);
        UMADplus.track(application, "登录成功", params);
    }

    /**
     * trackRequoteSubmit forwards here. The keys are the same three as trackDemandOffer's but the
     * event name is different, so first quotes and modified quotes are counted apart.
     */
    public static void trackModifyDemandOffer(String loginNum, String userId, String demandId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("memberId", userId);
        params.put("demandid", demandId);
        UMADplus.track(application, "修改hrd报价成功", params);
    }

    public static void trackPasswordLoginRegister() {
        trackEvent("账号密码登录页-立即注册-点击");
    }

    /**
     * The supplier-search term goes under "keyword" with a direct UMADplus call.
     */
    public static void trackSupplierSearch(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        UMADplus.track(application, "供应商搜索-点击搜索", params);
    }

    /**
     * This has the same layout as trackSupplierSearch, for a tap on a history entry instead of a
     * submit.
     */
    public static void trackSupplierSearchRecord(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        UMADplus.track(application, "供应商搜索-搜索记录-点击", params);
    }

    /**
     * The service name is concatenated into the event name. Service "phone" gives "客户服务-phone-点击".
     * This takes the label-only route, so the service value exists only in the name.
     */
    public static void trackCustomerService(String service) {
        trackEvent("客户服务-" + service + "-点击");
    }

    /**
     * trackQuoteFailure builds the same four keys under a different event name. Which method a
     * caller picks decides which of the two failure events receives the report.
     */
    public static void trackOfferFailure(String loginNum, String userId, String reason, String demandId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("memberId", userId);
        params.put("reason", reason);
        params.put("demandid", demandId);
        UMADplus.track(application, "报价失败", params);
    }

    public static void trackPasswordLoginClick() {
        trackEvent("账号密码登录页-登录-点击");
    }

    /**
     * The key is "category_word". The value is the hot-word text, passed straight to UMADplus.
     */
    public static void trackCategoryHotWord(String catetoryWord) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("category_word", catetoryWord);
        UMADplus.track(application, "买家首页-品类热词-点击", params);
    }

    /**
     * This builds the same loginNum, timestamp and platform entries as the share methods. It keys
     * the id as lowercase "demandid" instead of their "demandId" and has no share platform. The
     * event name is fixed.
     */
    public static void trackForwardDemand(String loginNum, long demandId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginNum", loginNum);
        params.put("timestamp", System.currentTimeMillis());
        params.put("platform", "android");
        params.put("demandid", demandId);
        UMADplus.track(application, "我的询价-转发到求购大厅-点击", params);
    }

    /**
     * This has the same two-key layout as the other message events, sent directly to UMADplus.
     */
    public static void trackChatListClick(String loginNum, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("memberId", userId);
        UMADplus.track(application, "消息-聊天列表-点击", params);
    }

    /**
     * phone_number and memberId identify who tapped. Compare trackCannotQuote, which reports a
     * similar action with no parameters.
     */
    public static void trackCannotQuoteClick(String loginNum, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("memberId", userId);
        UMADplus.track(application, "点击不能报价", params);
    }

    /**
     * The boolean picks between the buyer-home and seller-home banner labels. false always reports
     * the seller label.
     */
    public static void trackBannerClick(boolean isBuyer) {
        trackEvent(isBuyer ? "买家首页-Banner-点击" : "卖家首页-Banner-点击");
    }

    /**
     * This differs from trackInquiryShareSuccess only in the "点击" word in the event name, so tap
     * and success stay separate events. trackShare forwards here.
     */
    public static void trackInquiryShare(String loginNum, long demandId, String sharePlatform) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginNum", loginNum);
        params.put("timestamp", System.currentTimeMillis());
        params.put("platform", "android");
        params.put("demandId", demandId);
        params.put("sharePlatform", sharePlatform);
        UMADplus.track(application, "询价单详情分享-点击，分享到：" + sharePlatform, params);
    }

    public static void trackQuoteCreditPopup() {
        trackEvent("报价单详情-报价信用违规弹出");
    }

    /**
     * The long demandId is autoboxed into the map under "demandid". The map then goes through
     * trackEventWithMap.
     */
    public static void trackInquiryListClick(long demandId) {
        Map<String, Object> params = new HashMap<>();
        params.put("demandid", demandId);
        trackEventWithMap("询价管理-询价单列表-点击", params);
    }

    /**
     * The notification setting is read through PermissionChecker.isNotificationEnabled at call
     * time. true reports "on" and false reports "off" under the "switch" key. Each call reflects
     * the state at that moment, not a change.
     */
    public static void trackMessageSwitch(Context context) {
        boolean hasNotify = PermissionChecker.isNotificationEnabled(context);
        String switchType = hasNotify ? "on" : "off";
        Map<String, Object> params = new HashMap<>();
        params.put("switch", switchType);
        trackEventWithMap("消息设置_新消息提醒_状态", params);
    }

    /**
     * This reports through trackEventWithMap with an empty parameter map, so
     * DingTalkRobot.logParams receives the event with that empty map.
     */
    public static void trackAuthLogin(String code) {
        Map<String, Object> params = new HashMap<>();
        trackEventWithMap("1688授权_成功", params);
    }

    /**
     * This uses the same layout as trackInquiryShare but a different name prefix. For platform
     * "wx", the name is "我的询价-分享-点击，分享到：wx". The name, the boxed demandId and the call-time
     * timestamp are built fresh on each call.
     */
    public static void trackDemandShare(String loginNum, long demandId, String sharePlatform) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginNum", loginNum);
        params.put("timestamp", System.currentTimeMillis());
        params.put("platform", "android");
        params.put("demandId", demandId);
        params.put("sharePlatform", sharePlatform);
        UMADplus.track(application, "我的询价-分享-点击，分享到：" + sharePlatform, params);
    }

    /**
     * isHierarchical is checked first because Uri.getQueryParameter throws
     * UnsupportedOperationException on opaque URIs. TextUtils.isEmpty treats both null and
     * zero-length as empty. So an absent or blank info parameter sends nothing. A hierarchical URI
     * whose query is info=abc reports {info: abc}.
     */
    public static void trackSchemeInfo(Uri uri) {
        if (null != uri && uri.isHierarchical()) {
            String info = uri.getQueryParameter("info");
            if (!TextUtils.isEmpty(info)) {
                Map<String, Object> params = new HashMap<>();
                params.put("info", info);
                UMADplus.track(application, "web_schema_info", params);
            }
        }
    }

    /**
     * The int count is autoboxed under "slide_cnt" and sent directly to UMADplus.
     */
    public static void trackRegisterSlide(int counts) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("slide_cnt", counts);
        UMADplus.track(application, "注册登录页-滑动", params);
    }

    /**
     * title becomes the event name itself. mobile is added only when TextUtils.isEmpty is false,
     * so a null or zero-length mobile leaves the map empty. The map still goes through
     * trackEventWithMap.
     */
    public static void trackLoginWithParams(String title, String token, String mobile, String loginKey) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        trackEventWithMap(title, params);
    }

    /**
     * This sends a fixed event name with an empty map through trackEventWithMap.
     */
    public static void trackLoginSuccess(String token, String loginKey) {
        Map<String, Object> params = new HashMap<>();
        trackEventWithMap("1688登录_成功", params);
    }

    // Event names the other screens call. Each reports under the name shown.

    public static void demandHallMoreClick() {
        // The methods from here on report English labels that mostly repeat their own method
        // names. They are separate events from the Chinese labels above even where the screen
        // action looks alike. For example, trackSendText reports "SendText" while
        // trackTextMessageSend reports a Chinese label.
        trackEvent("demandHallMoreClick");
    }

    public static void demandItemClick() {
        trackEvent("demandItemClick");
    }

    public static void demandListTitleClick() {
        trackEvent("demandListTitleClick");
    }

    /**
     * The type string goes under "type" with the fixed name "CardEvent". All card variants share
     * one event and are told apart only by that value. onShopletEvent uses the same layout.
     */
    public static void onCardEvent(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        trackEventWithMap("CardEvent", params);
    }

    /**
     * This forwards to trackEvent unchanged, the same as onEvent(String) and trackClick.
     */
    public static void onClickEvent(String label) {
        trackEvent(label);
    }

    public static void onContactSellerClick() {
        trackEvent("ContactSellerClick");
    }

    public static void onCopyPayInfo() {
        trackEvent("CopyPayInfo");
    }

    public static void onCopyRepaymentInfo() {
        trackEvent("CopyRepaymentInfo");
    }

    public static void onCreditOrderTabSelected() {
        trackEvent("CreditOrderTabSelected");
    }

    public static void onDeleteProductConfirm() {
        trackEvent("DeleteProductConfirm");
    }

    public static void onEditProductClick() {
        trackEvent("EditProductClick");
    }

    /**
     * This is an overload of onEvent. The one-argument form takes the label-only route.
     */
    public static void onEvent(String label) {
        trackEvent(label);
    }

    /**
     * The two-argument form passes the caller's own map into trackEventWithMap without copying it.
     */
    public static void onEvent(String eventName, Map<String, Object> params) {
        trackEventWithMap(eventName, params);
    }

    public static void onForwardClick() {
        trackEvent("ForwardClick");
    }

    public static void onGrabHelperEnquiryClick() {
        trackEvent("GrabHelperEnquiryClick");
    }

    public static void onGrabHelperMessageClick() {
        trackEvent("GrabHelperMessageClick");
    }

    public static void onOnlineChatClick() {
        trackEvent("OnlineChatClick");
    }

    public static void onOrderDetailClick() {
        trackEvent("OrderDetailClick");
    }

    public static void onOrderedAttachmentClick() {
        trackEvent("OrderedAttachmentClick");
    }

    /**
     * trackRetryClick reports this same "RetryClick" label.
     */
    public static void onRetryClick() {
        trackEvent("RetryClick");
    }

    /**
     * Despite the "on" prefix, this builds the phone_number and memberId map and routes it through
     * trackEventWithMap, so DingTalkRobot receives it.
     */
    public static void onSearchResultClick(String loginNum, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("memberId", userId);
        trackEventWithMap("搜索结果-点击", params);
    }

    public static void onSendInquireClick() {
        trackEvent("SendInquireClick");
    }

    /**
     * This uses the same "type" key as onCardEvent but under the fixed name "ShopletEvent".
     */
    public static void onShopletEvent(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        trackEventWithMap("ShopletEvent", params);
    }

    public static void onUnorderedAttachmentClick() {
        trackEvent("UnorderedAttachmentClick");
    }

    /**
     * This is an alias for trackEventWithParams. The value is registered as a super property and
     * no event is fired.
     */
    public static void registerSuperProperty(String name, Object value) {
        trackEventWithParams(name, value);
    }

    /**
     * This forwards to trackEventWithMap, the same as trackEvent(String, Map) and onEvent(String,
     * Map).
     */
    public static void track(String eventName, Map<String, Object> params) {
        trackEventWithMap(eventName, params);
    }

    /**
     * This overloads trackEvent. Adding a map switches to trackEventWithMap, so the map also
     * reaches DingTalkRobot.
     */
    public static void trackEvent(String eventName, Map<String, Object> params) {
        trackEventWithMap(eventName, params);
    }

    public static void trackAboutClick() {
        trackEvent("AboutClick");
    }

    public static void trackAccountSafeClick() {
        trackEvent("AccountSafeClick");
    }

    public static void trackAddContactClick() {
        trackEvent("AddContactClick");
    }

    public static void trackAddDriverClick() {
        trackEvent("AddDriverClick");
    }

    public static void trackAddFriend() {
        trackEvent("AddFriend");
    }

    public static void trackAddFriendClick() {
        trackEvent("AddFriendClick");
    }

    public static void trackAddPlatformSupplierClick() {
        trackEvent("AddPlatformSupplierClick");
    }

    public static void trackAddProductClick() {
        trackEvent("AddProductClick");
    }

    public static void trackAddSteelWorkClick() {
        trackEvent("AddSteelWorkClick");
    }

    public static void trackAddSupplementClick() {
        trackEvent("AddSupplementClick");
    }

    public static void trackAnalysisFailure() {
        trackEvent("AnalysisFailure");
    }

    public static void trackAreaClick() {
        trackEvent("AreaClick");
    }

    public static void trackAutoReplySaveSuccess() {
        trackEvent("AutoReplySaveSuccess");
    }

    public static void trackBarCodeAction() {
        trackEvent("BarCodeAction");
    }

    public static void trackBuyerCardClick() {
        trackEvent("BuyerCardClick");
    }

    public static void trackBuyerCardWithQuote() {
        trackEvent("BuyerCardWithQuote");
    }

    public static void trackBuyerCardWithoutQuote() {
        trackEvent("BuyerCardWithoutQuote");
    }

    public static void trackBuyerContactClick() {
        trackEvent("BuyerContactClick");
    }

    public static void trackBuyerEditCategoryClick() {
        trackEvent("BuyerEditCategoryClick");
    }

    public static void trackBuyerHomeSelected() {
        trackEvent("BuyerHomeSelected");
    }

    public static void trackBuyerRefuseClick() {
        trackEvent("BuyerRefuseClick");
    }

    public static void trackBuyerSelected() {
        trackEvent("BuyerSelected");
    }

    public static void trackCall() {
        trackEvent("Call");
    }

    public static void trackCancelInquire() {
        trackEvent("CancelInquire");
    }

    public static void trackCarouselClick() {
        trackEvent("CarouselClick");
    }

    public static void trackCategoryChoiceClick() {
        trackEvent("CategoryChoiceClick");
    }

    public static void trackCategoryClick() {
        trackEvent("CategoryClick");
    }

    public static void trackCategoryEntry() {
        trackEvent("CategoryEntry");
    }

    public static void trackCategoryNextStep() {
        trackEvent("CategoryNextStep");
    }

    public static void trackCertFailure() {
        trackEvent("CertFailure");
    }

    public static void trackCertImageClick() {
        trackEvent("CertImageClick");
    }

    public static void trackCertifiedBuyerTagClick() {
        trackEvent("CertifiedBuyerTagClick");
    }

    public static void trackCertifiedBuyerTypeClick() {
        trackEvent("CertifiedBuyerTypeClick");
    }

    public static void trackChangePassword() {
        trackEvent("ChangePassword");
    }

    public static void trackChangeQuotePriceClick() {
        trackEvent("ChangeQuotePriceClick");
    }

    public static void trackChangeQuoteShow() {
        trackEvent("ChangeQuoteShow");
    }

    public static void trackChangeQuoteSubmit() {
        trackEvent("ChangeQuoteSubmit");
    }

    public static void trackChangeRoleClick() {
        trackEvent("ChangeRoleClick");
    }

    public static void trackChatBuyerClick() {
        trackEvent("ChatBuyerClick");
    }

    public static void trackChatWithBuyer() {
        trackEvent("ChatWithBuyer");
    }

    public static void trackClick(String label) {
        trackEvent(label);
    }

    public static void trackCommitClick() {
        trackEvent("CommitClick");
    }

    public static void trackCommitOrderClick() {
        trackEvent("CommitOrderClick");
    }

    public static void trackCompletedClick() {
        trackEvent("CompletedClick");
    }

    public static void trackConcernedGuideClick() {
        trackEvent("ConcernedGuideClick");
    }

    public static void trackConcernedPageShow() {
        trackEvent("ConcernedPageShow");
    }

    public static void trackConfirmClick() {
        trackEvent("ConfirmClick");
    }

    public static void trackConfirmDeliver() {
        trackEvent("ConfirmDeliver");
    }

    public static void trackConnectSupplierClick() {
        trackEvent("ConnectSupplierClick");
    }

    public static void trackContactDialClick() {
        trackEvent("ContactDialClick");
    }

    public static void trackContactDialogShow() {
        trackEvent("ContactDialogShow");
    }

    public static void trackContactItemClick() {
        trackEvent("ContactItemClick");
    }

    public static void trackCopyAccountInfo() {
        trackEvent("CopyAccountInfo");
    }

    public static void trackCopyMessage() {
        trackEvent("CopyMessage");
    }

    public static void trackCreateDemandClick() {
        trackEvent("CreateDemandClick");
    }

    public static void trackCreditBuyerTypeClick() {
        trackEvent("CreditBuyerTypeClick");
    }

    public static void trackCreditDialogShow() {
        trackEvent("CreditDialogShow");
    }

    public static void trackCreditDialogVipClick() {
        trackEvent("CreditDialogVipClick");
    }

    public static void trackCreditQuotaClick() {
        trackEvent("CreditQuotaClick");
    }

    public static void trackCreditSaleConfirm() {
        trackEvent("CreditSaleConfirm");
    }

    public static void trackCreditSaleQuotaClick() {
        trackEvent("CreditSaleQuotaClick");
    }

    public static void trackCreditSend() {
        trackEvent("CreditSend");
    }

    public static void trackCustomerServiceChat() {
        trackEvent("CustomerServiceChat");
    }

    public static void trackCustomerServiceClick() {
        trackEvent("CustomerServiceClick");
    }

    /**
     * A null uri becomes an empty string instead of being skipped, so a RouteUri event is still
     * sent with an empty "uri" value. A non-null Uri is reported through toString, including any
     * query.
     */
    public static void trackDeepLink(Uri uri) {
        trackRouteUri(uri == null ? "" : uri.toString());
    }

    public static void trackDeleteAttachment() {
        trackEvent("DeleteAttachment");
    }

    public static void trackDeleteFriend() {
        trackEvent("DeleteFriend");
    }

    /**
     * The demand id is kept as the caller's String under "demandid", through trackEventWithMap.
     */
    public static void trackDemandListClick(String demandid) {
        Map<String, Object> params = new HashMap<>();
        params.put("demandid", demandid);
        trackEventWithMap("DemandListClick", params);
    }

    /**
     * This takes a long, which is boxed under "demandid". trackDemandListClick, by contrast,
     * stores a String under the same key.
     */
    public static void trackDemandListEntry(long demandId) {
        Map<String, Object> params = new HashMap<>();
        params.put("demandid", demandId);
        trackEventWithMap("询价单列表-进入", params);
    }

    public static void trackDemandOrderClick() {
        trackEvent("DemandOrderClick");
    }

    public static void trackDialPhone() {
        trackEvent("DialPhone");
    }

    public static void trackDingCreate() {
        trackEvent("DingCreate");
    }

    public static void trackDingSendClick() {
        trackEvent("DingSendClick");
    }

    public static void trackDingSendSuccess() {
        trackEvent("DingSendSuccess");
    }

    public static void trackDingSwitchOff() {
        trackEvent("DingSwitchOff");
    }

    public static void trackDingSwitchOn() {
        trackEvent("DingSwitchOn");
    }

    public static void trackDingTipClick() {
        trackEvent("DingTipClick");
    }

    public static void trackDingVisitorBlocked() {
        trackEvent("DingVisitorBlocked");
    }

    public static void trackEditLogistics() {
        trackEvent("EditLogistics");
    }

    public static void trackEmptyFindSupplierClick() {
        trackEvent("EmptyFindSupplierClick");
    }

    public static void trackEmptyViewClick() {
        trackEvent("EmptyViewClick");
    }

    public static void trackEmptyViewShow() {
        trackEvent("EmptyViewShow");
    }

    public static void trackEntryClick() {
        trackEvent("EntryClick");
    }

    public static void trackFilterApplied() {
        trackEvent("FilterApplied");
    }

    public static void trackFilterChanged() {
        trackEvent("FilterChanged");
    }

    public static void trackFilterClick() {
        trackEvent("FilterClick");
    }

    public static void trackGetMoreQuotesClick() {
        trackEvent("GetMoreQuotesClick");
    }

    public static void trackGoTalkClick() {
        trackEvent("GoTalkClick");
    }

    public static void trackGoodsInfoEditClick() {
        trackEvent("GoodsInfoEditClick");
    }

    public static void trackGoodsListChatClick() {
        trackEvent("GoodsListChatClick");
    }

    public static void trackGrabOrderDetailLinkClick() {
        trackEvent("GrabOrderDetailLinkClick");
    }

    public static void trackGrabOrderDetailWebLink() {
        trackEvent("GrabOrderDetailWebLink");
    }

    public static void trackGrabOrderDetailWebLinkAlt() {
        trackEvent("GrabOrderDetailWebLinkAlt");
    }

    public static void trackGrabOrderHallEntry() {
        trackEvent("GrabOrderHallEntry");
    }

    public static void trackGrabOrderSearchClick() {
        trackEvent("GrabOrderSearchClick");
    }

    public static void trackHasOrderedClick() {
        trackEvent("HasOrderedClick");
    }

    public static void trackHideTipsClick() {
        trackEvent("HideTipsClick");
    }

    public static void trackHistoryOrderClick() {
        trackEvent("HistoryOrderClick");
    }

    public static void trackHomePageShow() {
        trackEvent("HomePageShow");
    }

    /**
     * The home value goes under "home" through trackEventWithMap. Compare trackSettingsBuyerHome
     * and trackSettingsSellerHome, which use separate labels instead.
     */
    public static void trackHomePageSwitch(String home) {
        Map<String, Object> params = new HashMap<>();
        params.put("home", home);
        trackEventWithMap("HomePageSwitch", params);
    }

    public static void trackHotInquireClick() {
        trackEvent("HotInquireClick");
    }

    public static void trackIdCardBackAdd() {
        trackEvent("IdCardBackAdd");
    }

    public static void trackIdCardBackRemove() {
        trackEvent("IdCardBackRemove");
    }

    public static void trackIdCardBackView() {
        trackEvent("IdCardBackView");
    }

    public static void trackIdCardFaceAdd() {
        trackEvent("IdCardFaceAdd");
    }

    public static void trackIdCardFaceRemove() {
        trackEvent("IdCardFaceRemove");
    }

    public static void trackIdCardFaceView() {
        trackEvent("IdCardFaceView");
    }

    public static void trackIdCardSubmit() {
        trackEvent("IdCardSubmit");
    }

    public static void trackIdentifyDialogCancel() {
        trackEvent("IdentifyDialogCancel");
    }

    public static void trackIdentifyDialogConfirm() {
        trackEvent("IdentifyDialogConfirm");
    }

    public static void trackIdentifyingCert() {
        trackEvent("IdentifyingCert");
    }

    /**
     * This forwards to trackUserType, so only "seller" registers seller and every other value,
     * null included, registers buyer.
     */
    public static void trackIdentity(String identity) {
        trackUserType(identity);
    }

    public static void trackInputCancel() {
        trackEvent("InputCancel");
    }

    public static void trackInputConfirm() {
        trackEvent("InputConfirm");
    }

    public static void trackInputEdit() {
        trackEvent("InputEdit");
    }

    public static void trackInputOpen() {
        trackEvent("InputOpen");
    }

    public static void trackInquireDetailOpen() {
        trackEvent("InquireDetailOpen");
    }

    /**
     * This forwards to trackInquiryShareSuccess, so it reports the success event, not the tap
     * event.
     */
    public static void trackInquiryDetailShare(String loginNum, long demandId, String sharePlatform) {
        trackInquiryShareSuccess(loginNum, demandId, sharePlatform);
    }

    public static void trackInviteClick() {
        trackEvent("InviteClick");
    }

    /**
     * title is recorded as a parameter here, while the share-style invite methods put their value
     * into the event name instead.
     */
    public static void trackInviteFriend(String title) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        trackEventWithMap("InviteFriend", params);
    }

    public static void trackInviteRegionCancel() {
        trackEvent("InviteRegionCancel");
    }

    public static void trackInviteRegionConfirm() {
        trackEvent("InviteRegionConfirm");
    }

    public static void trackInviteSupplierClick() {
        trackEvent("InviteSupplierClick");
    }

    public static void trackLoginClick() {
        trackEvent("LoginClick");
    }

    public static void trackLogoutClick() {
        trackEvent("LogoutClick");
    }

    public static void trackMapClick() {
        trackEvent("MapClick");
    }

    public static void trackMapOpen() {
        trackEvent("MapOpen");
    }

    public static void trackMaterialRefuseClick() {
        trackEvent("MaterialRefuseClick");
    }

    /**
     * The member id goes under "memberId", the same key as the supplier methods, through
     * trackEventWithMap.
     */
    public static void trackMemberCardClick(String memberId) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        trackEventWithMap("MemberCardClick", params);
    }

    public static void trackMessageClick() {
        trackEvent("MessageClick");
    }

    public static void trackMessageCodeClick() {
        trackEvent("MessageCodeClick");
    }

    public static void trackMessageRecall() {
        trackEvent("MessageRecall");
    }

    /**
     * This forwards to trackMessageSent, so the event keeps its Chinese name and the two-key map.
     */
    public static void trackMessageSend(String loginNum, String userId) {
        trackMessageSent(loginNum, userId);
    }

    public static void trackMessageSettingClick() {
        trackEvent("MessageSettingClick");
    }

    public static void trackMineResume() {
        trackEvent("MineResume");
    }

    /**
     * This forwards to trackMultiCertFailReason. It shares its event with
     * trackMultiCertSubmitFailure.
     */
    public static void trackMultiCertFailure(String reason) {
        trackMultiCertFailReason(reason);
    }

    public static void trackMultiCertSubmitSuccess() {
        trackEvent("MultiCertSubmitSuccess");
    }

    public static void trackMyBarCode() {
        trackEvent("MyBarCode");
    }

    public static void trackMyCodeClick() {
        trackEvent("MyCodeClick");
    }

    public static void trackNewFriendsClick() {
        trackEvent("NewFriendsClick");
    }

    public static void trackNicknameClick() {
        trackEvent("NicknameClick");
    }

    public static void trackNicknameSave() {
        trackEvent("NicknameSave");
    }

    public static void trackNoShowConfirm() {
        trackEvent("NoShowConfirm");
    }

    public static void trackOfferButtonClick() {
        trackEvent("OfferButtonClick");
    }

    public static void trackOfferCommitClick() {
        trackEvent("OfferCommitClick");
    }

    public static void trackOfferIllegalPopup() {
        trackEvent("OfferIllegalPopup");
    }

    public static void trackOfflineBillCommit() {
        trackEvent("OfflineBillCommit");
    }

    public static void trackOneMoreInquire() {
        trackEvent("OneMoreInquire");
    }

    public static void trackOnlineTradeTip() {
        trackEvent("OnlineTradeTip");
    }

    public static void trackOpenChat() {
        trackEvent("OpenChat");
    }

    public static void trackOpenOrderBill() {
        trackEvent("OpenOrderBill");
    }

    public static void trackOpenSearch() {
        trackEvent("OpenSearch");
    }

    public static void trackOpenSupplierDetail() {
        trackEvent("OpenSupplierDetail");
    }

    public static void trackOpenWithContent() {
        trackEvent("OpenWithContent");
    }

    public static void trackOpenWithImage() {
        trackEvent("OpenWithImage");
    }

    public static void trackOpenWithTitle() {
        trackEvent("OpenWithTitle");
    }

    public static void trackOrderBillClick() {
        trackEvent("OrderBillClick");
    }

    public static void trackOrderBillCommitClick() {
        trackEvent("OrderBillCommitClick");
    }

    /**
     * The order id goes under "orderId" with the fixed name "OrderClick" through
     * trackEventWithMap.
     */
    public static void trackOrderClick(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        trackEventWithMap("OrderClick", params);
    }

    /**
     * This forwards to trackOrderSubmitSuccess, which calls UMADplus directly, so this path does
     * not reach DingTalkRobot.
     */
    public static void trackOrderCreateSuccess(String orderId) {
        trackOrderSubmitSuccess(orderId);
    }

    public static void trackOrderDetailChat() {
        trackEvent("OrderDetailChat");
    }

    public static void trackOrderDetailDialogConfirm() {
        trackEvent("OrderDetailDialogConfirm");
    }

    public static void trackOrderDetailEntry() {
        trackEvent("OrderDetailEntry");
    }

    public static void trackOrderDetailLockOrder() {
        trackEvent("OrderDetailLockOrder");
    }

    public static void trackOrderDetailOpenBrowser() {
        trackEvent("OrderDetailOpenBrowser");
    }

    public static void trackOrderDetailQuotedCompanies() {
        trackEvent("OrderDetailQuotedCompanies");
    }

    /**
     * The argument order is order id first, then event name, passed unchanged to
     * trackOrderEventWithParams.
     */
    public static void trackOrderEvent(String orderId, String eventName) {
        trackOrderEventWithParams(orderId, eventName);
    }

    /**
     * This has the same layout as trackOrderClick with the name "OrderExposure".
     */
    public static void trackOrderExposure(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        trackEventWithMap("OrderExposure", params);
    }

    public static void trackOrderListClick() {
        trackEvent("OrderListClick");
    }

    public static void trackOrderListConfirmReceipt() {
        trackEvent("OrderListConfirmReceipt");
    }

    public static void trackOrderListEntry() {
        trackEvent("OrderListEntry");
    }

    public static void trackOrderListLockOrder() {
        trackEvent("OrderListLockOrder");
    }

    public static void trackOrderListOpenBrowser() {
        trackEvent("OrderListOpenBrowser");
    }

    public static void trackOrderListPayInfo() {
        trackEvent("OrderListPayInfo");
    }

    public static void trackOrderListQuotedCompanies() {
        trackEvent("OrderListQuotedCompanies");
    }

    public static void trackOrderManagerClick() {
        trackEvent("OrderManagerClick");
    }

    /**
     * This is identical in behaviour to trackOrderEvent: both forward to trackOrderEventWithParams
     * with the same argument order.
     */
    public static void trackOrderRegister(String orderId, String eventName) {
        trackOrderEventWithParams(orderId, eventName);
    }

    public static void trackPageResume() {
        trackEvent("PageResume");
    }

    public static void trackPageStart() {
        trackEvent("PageStart");
    }

    public static void trackPartnerActivityClick() {
        trackEvent("PartnerActivityClick");
    }

    public static void trackPartnerChatClick() {
        trackEvent("PartnerChatClick");
    }

    public static void trackPartnerCloseClick() {
        trackEvent("PartnerCloseClick");
    }

    public static void trackPartnerSubmitClick() {
        trackEvent("PartnerSubmitClick");
    }

    public static void trackPhoneCall() {
        trackEvent("PhoneCall");
    }

    public static void trackPhoneCallWithBuyer() {
        trackEvent("PhoneCallWithBuyer");
    }

    public static void trackPhoneContacts() {
        trackEvent("PhoneContacts");
    }

    public static void trackPostDemandClick() {
        trackEvent("PostDemandClick");
    }

    public static void trackProductDetailChat() {
        trackEvent("ProductDetailChat");
    }

    public static void trackProductDetailDemand() {
        trackEvent("ProductDetailDemand");
    }

    public static void trackProductDetailSeller() {
        trackEvent("ProductDetailSeller");
    }

    public static void trackProductHistoryClear() {
        trackEvent("ProductHistoryClear");
    }

    public static void trackProductMenuSelected() {
        trackEvent("ProductMenuSelected");
    }

    public static void trackProductRefuseClick() {
        trackEvent("ProductRefuseClick");
    }

    /**
     * The term goes under "keyword" with the English event name "ProductSearch", through
     * trackEventWithMap.
     */
    public static void trackProductSearch(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        trackEventWithMap("ProductSearch", params);
    }

    public static void trackProductSearchCancel() {
        trackEvent("ProductSearchCancel");
    }

    public static void trackProductSettingClick() {
        trackEvent("ProductSettingClick");
    }

    /**
     * This is the English-named counterpart of trackSearchSuggestClick, routed through
     * trackEventWithMap instead of calling UMADplus directly.
     */
    public static void trackProductSuggestClick(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        trackEventWithMap("ProductSuggestClick", params);
    }

    public static void trackProvisionsDialogClose() {
        trackEvent("ProvisionsDialogClose");
    }

    public static void trackPublishClick() {
        trackEvent("PublishClick");
    }

    public static void trackPublishDemandClick() {
        trackEvent("PublishDemandClick");
    }

    public static void trackQuashComplaintClick() {
        trackEvent("QuashComplaintClick");
    }

    /**
     * The keys match trackOfferFailure's but the event name is different. trackOfferFailure must
     * be called to reach the other failure event.
     */
    public static void trackQuoteFailure(String loginNum, String userId, String reason, String demandId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("memberId", userId);
        params.put("reason", reason);
        params.put("demandid", demandId);
        UMADplus.track(application, "hrd报价失败", params);
    }

    public static void trackQuoteItemClick() {
        trackEvent("QuoteItemClick");
    }

    public static void trackQuotePriceClick() {
        trackEvent("QuotePriceClick");
    }

    public static void trackQuoteRightDialogCancel() {
        trackEvent("QuoteRightDialogCancel");
    }

    public static void trackQuoteRightDialogConfirm() {
        trackEvent("QuoteRightDialogConfirm");
    }

    public static void trackQuoteTab1Click() {
        trackEvent("QuoteTab1Click");
    }

    public static void trackQuoteTab2Click() {
        trackEvent("QuoteTab2Click");
    }

    public static void trackQuoteTab3Click() {
        trackEvent("QuoteTab3Click");
    }

    public static void trackQuoteTitleClick() {
        trackEvent("QuoteTitleClick");
    }

    public static void trackQuotedPriceClick() {
        trackEvent("QuotedPriceClick");
    }

    public static void trackReactPageClick() {
        trackEvent("ReactPageClick");
    }

    public static void trackReactPageLinkClick() {
        trackEvent("ReactPageLinkClick");
    }

    public static void trackRecommendClick() {
        trackEvent("RecommendClick");
    }

    public static void trackRecommendItemClick() {
        trackEvent("RecommendItemClick");
    }

    public static void trackRefresh() {
        trackEvent("Refresh");
    }

    public static void trackRefuseClick() {
        trackEvent("RefuseClick");
    }

    public static void trackRefusePageOpen() {
        trackEvent("RefusePageOpen");
    }

    public static void trackRegionClick() {
        trackEvent("RegionClick");
    }

    public static void trackRegisterClick() {
        trackEvent("RegisterClick");
    }

    public static void trackRegisteredBuyerTagClick() {
        trackEvent("RegisteredBuyerTagClick");
    }

    public static void trackRegisteredBuyerTypeClick() {
        trackEvent("RegisteredBuyerTypeClick");
    }

    public static void trackRegistration() {
        trackEvent("Registration");
    }

    public static void trackRepealClick() {
        trackEvent("RepealClick");
    }

    /**
     * This forwards to trackModifyDemandOffer with the arguments in the same order.
     */
    public static void trackRequoteSubmit(String loginNum, String userId, String demandId) {
        trackModifyDemandOffer(loginNum, userId, demandId);
    }

    /**
     * This overloads the no-argument trackQuoteSubmit. With three strings it reports the
     * demand-offer success event with a parameter map instead of the click label.
     */
    public static void trackQuoteSubmit(String loginNum, String userId, String demandId) {
        trackDemandOffer(loginNum, userId, demandId);
    }

    public static void trackRetryClick() {
        trackEvent("RetryClick");
    }

    /**
     * The role string goes under "role" through trackEventWithMap. Unlike trackUserType, nothing
     * is registered as a super property.
     */
    public static void trackRoleSwitch(String role) {
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        trackEventWithMap("RoleSwitch", params);
    }

    /**
     * trackDeepLink lands here. The string is stored as given under "uri", including an empty
     * string.
     */
    public static void trackRouteUri(String uri) {
        Map<String, Object> params = new HashMap<>();
        params.put("uri", uri);
        trackEventWithMap("RouteUri", params);
    }

    public static void trackSaveQrCode() {
        trackEvent("SaveQrCode");
    }

    public static void trackScanQr() {
        trackEvent("ScanQr");
    }

    public static void trackScanQrCode() {
        trackEvent("ScanQrCode");
    }

    public static void trackScrollToOrders() {
        trackEvent("ScrollToOrders");
    }

    public static void trackSearchChatClick() {
        trackEvent("SearchChatClick");
    }

    /**
     * Both trackSearchClick overloads report "SearchClick". This one takes the label-only route,
     * so only the keyword version carries a parameter.
     */
    public static void trackSearchClick() {
        trackEvent("SearchClick");
    }

    /**
     * The keyword overload sends "SearchClick" with the term under "keyword" through
     * trackEventWithMap.
     */
    public static void trackSearchClick(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        trackEventWithMap("SearchClick", params);
    }

    public static void trackSearchEntryClick() {
        trackEvent("SearchEntryClick");
    }

    /**
     * This forwards to trackSearchListOffer, so it reports the Chinese search-list offer event
     * directly to UMADplus.
     */
    public static void trackSearchOfferClick(String auctionId) {
        trackSearchListOffer(auctionId);
    }

    /**
     * This forwards to trackSearchHistoryRecord.
     */
    public static void trackSearchRecordClick(String keyword) {
        trackSearchHistoryRecord(keyword);
    }

    public static void trackSearchSpotsClick() {
        trackEvent("SearchSpotsClick");
    }

    public static void trackSearchTextClick() {
        trackEvent("SearchTextClick");
    }

    public static void trackSellerCardClick() {
        trackEvent("SellerCardClick");
    }

    public static void trackSellerContactClick() {
        trackEvent("SellerContactClick");
    }

    public static void trackSellerEditCategoryClick() {
        trackEvent("SellerEditCategoryClick");
    }

    public static void trackSellerHomeSelected() {
        trackEvent("SellerHomeSelected");
    }

    public static void trackSellerPointChatClick() {
        trackEvent("SellerPointChatClick");
    }

    public static void trackSellerSelected() {
        trackEvent("SellerSelected");
    }

    public static void trackSendCard() {
        trackEvent("SendCard");
    }

    public static void trackSendCodeClick() {
        trackEvent("SendCodeClick");
    }

    public static void trackSendImage() {
        trackEvent("SendImage");
    }

    public static void trackSendSmsCode() {
        trackEvent("SendSmsCode");
    }

    public static void trackSendText() {
        trackEvent("SendText");
    }

    public static void trackSendVoice() {
        trackEvent("SendVoice");
    }

    public static void trackSendVoiceCodeClick() {
        trackEvent("SendVoiceCodeClick");
    }

    public static void trackSendWayMessage() {
        trackEvent("SendWayMessage");
    }

    public static void trackSendWayPhone() {
        trackEvent("SendWayPhone");
    }

    public static void trackSettingPageShow() {
        trackEvent("SettingPageShow");
    }

    public static void trackShareClick() {
        trackEvent("ShareClick");
    }

    /**
     * A null demandId is turned into 0 before unboxing, so it never throws there. Otherwise the
     * Long is unboxed to the long that trackInquiryShareSuccess expects.
     */
    public static void trackShareInquiry(String loginNum, Long demandId, String sharePlatform) {
        trackInquiryShareSuccess(loginNum, demandId == null ? 0 : demandId, sharePlatform);
    }

    public static void trackShopClick() {
        trackEvent("ShopClick");
    }

    public static void trackSpotsClick() {
        trackEvent("SpotsClick");
    }

    public static void trackStandardItemClick() {
        trackEvent("StandardItemClick");
    }

    public static void trackStopQuoteOpen() {
        trackEvent("StopQuoteOpen");
    }

    public static void trackSupplementConfirm() {
        trackEvent("SupplementConfirm");
    }

    public static void trackSupplementSubmit() {
        trackEvent("SupplementSubmit");
    }

    public static void trackSupplierClick() {
        trackEvent("SupplierClick");
    }

    public static void trackSupplierCreateDemand() {
        trackEvent("SupplierCreateDemand");
    }

    public static void trackSupplierHistoryClear() {
        trackEvent("SupplierHistoryClear");
    }

    public static void trackSupplierInvite() {
        trackEvent("SupplierInvite");
    }

    public static void trackSupplierItemClick() {
        trackEvent("SupplierItemClick");
    }

    public static void trackSupplierManagerClick() {
        trackEvent("SupplierManagerClick");
    }

    public static void trackSupplierMenuSelected() {
        trackEvent("SupplierMenuSelected");
    }

    public static void trackSupplierNameClick() {
        trackEvent("SupplierNameClick");
    }

    /**
     * This forwards to trackSupplierSuggestKeyword.
     */
    public static void trackSupplierSuggestClick(String keyword) {
        trackSupplierSuggestKeyword(keyword);
    }

    /**
     * The label goes through trackEvent unchanged, so each tab name the caller passes becomes its
     * own event.
     */
    public static void trackTabSelected(String label) {
        trackEvent(label);
    }

    /**
     * This forwards to trackThreeCertFailReason.
     */
    public static void trackThreeCertFailure(String reason) {
        trackThreeCertFailReason(reason);
    }

    public static void trackTimeClick() {
        trackEvent("TimeClick");
    }

    public static void trackTitleRightClick() {
        trackEvent("TitleRightClick");
    }

    public static void trackTradeRuleClick() {
        trackEvent("TradeRuleClick");
    }

    public static void trackTransmitClick() {
        trackEvent("TransmitClick");
    }

    public static void trackUnQuoteChat() {
        trackEvent("UnQuoteChat");
    }

    public static void trackUnQuotePhone() {
        trackEvent("UnQuotePhone");
    }

    public static void trackUpdateNoteName() {
        trackEvent("UpdateNoteName");
    }

    public static void trackUploadFailure() {
        trackEvent("UploadFailure");
    }

    public static void trackUploadSuccess() {
        trackEvent("UploadSuccess");
    }

    public static void trackUserProfileOpen() {
        trackEvent("UserProfileOpen");
    }

    public static void trackVirtualNumberBuyerClick() {
        trackEvent("VirtualNumberBuyerClick");
    }

    public static void trackVirtualNumberSellerClick() {
        trackEvent("VirtualNumberSellerClick");
    }

    public static void trackVoiceCodeClick() {
        trackEvent("VoiceCodeClick");
    }

    public static void trackWaitPriceClick() {
        trackEvent("WaitPriceClick");
    }

    /**
     * The label matches trackQuoteRejectMaterialTap's, so both methods feed the same event.
     */
    public static void trackInvitedSetting() {
        trackEvent("报价设置-拒绝报价的材质-点击");
    }

    /**
     * This forwards to trackInquiryShare, the tap event, not the success event.
     */
    public static void trackShare(String loginNum, long demandId, String sharePlatform) {
        trackInquiryShare(loginNum, demandId, sharePlatform);
    }

    /**
     * loginNum goes under "phone_number" and the boxed long id under "demandid". The map goes
     * through trackEventWithMap, so DingTalkRobot also receives it.
     */
    public static void trackToPublic(String loginNum, long demandId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", loginNum);
        params.put("demandid", demandId);
        trackEventWithMap("询价单-转公开", params);
    }
}
