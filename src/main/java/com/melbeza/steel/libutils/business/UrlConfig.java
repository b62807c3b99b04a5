/*
 * Holds base-URL constants for backend hosts, grouped by service with TEST, COMM, PRE and
 * unsuffixed variants, plus an allow-list of request paths. Class initialization first reads the
 * stored release_type preference into releaseType through PreferenceStore, then fills allowedPaths
 * in the second static block. addAllowedPath appends to that list at run time. isAllowedPath
 * checks a path against it by exact string equality. All members are static, and no code here
 * picks a host based on releaseType.
 */
package com.melbeza.steel.libutils.business;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.data.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 管理BaseUrl
 */
public class UrlConfig {

    /**
     * These are compile-time strings inlined into callers, so a changed value takes effect only
     * where the calling code is recompiled. Declarations from different services often alternate
     * below, so find a host by its name, not its position.
     */
    public static final String GO_TEST_URL = "https://go-test.platform.example";
    public static final String COMMONWEB_TEST_URL = "https://commonweb-test.platform.example";
    /**
     * Holds the same string as GO_TEST_URL, as does GO_TEST_URL_3 below, so the three names are
     * interchangeable.
     */
    public static final String GO_TEST_URL_2 = "https://go-test.platform.example";
    public static final String COMMONWEB_PRE_URL = "https://commonweb-pre.platform.example";
    public static final String GO_PRE_URL = "https://go-pre.platform.example";
    public static final String COMMONWEB_URL = "https://commonweb.platform.example";
    public static final String GO_URL = "https://go.platform.example";
    /**
     * Message hosts have COMM, PRE and unsuffixed forms but no TEST form. The _2 to _4 message
     * names further down repeat these same strings.
     */
    public static final String MESSAGE_COMM_URL = "https://message-comm.platform.example";//消息灰度环境
    public static final String MESSAGE_COMM_URL_2 = "https://message-comm.platform.example";//消息灰度环境
    public static final String MESSAGE_PRE_URL = "https://message-pre.platform.example";//消息预发布环境
    public static final String MESSAGE_URL = "https://message.platform.example";//消息正式环境
    /**
     * Resource hosts cover all four tiers, with the PRE form declared after the unsuffixed one.
     */
    public static final String RES_TEST_URL = "https://res-test.platform.example";//资源接口测试环境
    public static final String RES_COMM_URL = "https://res-comm.platform.example";//资源接口灰度环境
    public static final String RES_URL = "https://res.platform.example";//资源接口正式环境
    public static final String RES_PRE_URL = "https://res-pre.platform.example";//资源接口预发布环境
    /**
     * Member hosts, and the auth hosts after them, each have TEST, COMM, PRE and unsuffixed forms
     * in that order.
     */
    public static final String MEMBER_TEST_URL = "https://member-test.platform.example";
    public static final String MEMBER_COMM_URL = "https://member-comm.platform.example";
    public static final String MEMBER_PRE_URL = "https://member-pre.platform.example";
    public static final String MEMBER_URL = "https://member.platform.example";
    public static final String AUTH_TEST_URL = "https://auth-test.platform.example";
    public static final String AUTH_COMM_URL = "https://auth-comm.platform.example";
    public static final String AUTH_PRE_URL = "https://auth-pre.platform.example";
    public static final String AUTH_URL = "https://auth.platform.example";
    /**
     * Seller hosts have no COMM form. Only the TEST one uses the http scheme instead of https.
     */
    public static final String SELLER_TEST_URL = "http://seller-test.platform.example";
    public static final String SELLER_PRE_URL = "https://seller-pre.platform.example";
    public static final String SELLER_URL = "https://seller.platform.example";
    /**
     * Order hosts cover all four tiers. ENV_OFFICIAL sits between the PRE and unsuffixed order
     * hosts.
     */
    public static final String ORDER_TEST_URL = "https://order-test.platform.example";
    public static final String ORDER_COMM_URL = "https://order-comm.platform.example";
    public static final String ORDER_PRE_URL = "https://order-pre.platform.example";
    /**
     * ENV_OFFICIAL, ENV_PRE and ENV_DEV name environments. When no release_type preference is
     * stored, releaseType falls back to the empty string, which equals none of them.
     */
    public static final String ENV_OFFICIAL = "official";
    public static final String ORDER_URL = "https://order.platform.example";
    public static final String ENV_PRE = "pre";
    /**
     * Trade hosts cover all four tiers. The COMM one uses http while the others use https.
     */
    public static final String TRADE_TEST_URL = "https://trade-test.platform.example";
    public static final String ENV_DEV = "dev";
    public static final String TRADE_COMM_URL = "http://trade-comm.platform.example";
    public static final String TRADE_PRE_URL = "https://trade-pre.platform.example";
    public static final String TRADE_URL = "https://trade.platform.example";
    /**
     * Standalone hosts follow; pay has a PRE and an unsuffixed form. The message constants
     * interleaved here repeat strings declared above.
     */
    public static final String PREAPP_URL = "https://preapp.platform.example";
    public static final String PAY_ALIPAY_URL = "https://pay-alipay.platform.example";
    public static final String APP_URL = "https://app.platform.example";
    public static final String PAY_PRE_URL = "https://pay-pre.platform.example";
    public static final String MESSAGE_PRE_URL_2 = "https://message-pre.platform.example";
    public static final String PAY_URL = "https://pay.platform.example";
    public static final String MESSAGE_COMM_URL_3 = "https://message-comm.platform.example";
    /**
     * PRODUCT_URL_2 below repeats this string. There is no TEST or COMM product host.
     */
    public static final String PRODUCT_URL = "https://product.platform.example";
    public static final String MESSAGE_COMM_URL_4 = "https://message-comm.platform.example";//消息灰度环境
    public static final String PRODUCT_PRE_URL = "https://product-pre.platform.example";
    public static final String MESSAGE_URL_2 = "https://message.platform.example";//消息正式环境
    public static final String PRODUCT_URL_2 = "https://product.platform.example";
    /**
     * LOGIN3_URL uses http. The other login hosts cover TEST, COMM, PRE and unsuffixed forms over
     * https.
     */
    public static final String LOGIN3_URL = "http://login3.platform.example";
    /**
     * S_PRE_URL_2 repeats this string.
     */
    public static final String S_PRE_URL = "https://s-pre.platform.example";
    public static final String LOGIN_TEST_URL = "https://login-test.platform.example";
    public static final String S_PRE_URL_2 = "https://s-pre.platform.example";
    public static final String LOGIN_COMM_URL = "https://login-comm.platform.example";
    public static final String S_URL = "https://s.platform.example";
    public static final String LOGIN_PRE_URL = "https://login-pre.platform.example";
    /**
     * This family has only TEST, PRE and unsuffixed forms.
     */
    public static final String M_TEST_URL = "https://m-test.platform.example";
    public static final String LOGIN_URL = "https://login.platform.example";
    public static final String M_PRE_URL = "https://m-pre.platform.example";
    /**
     * GO_TEST_URL_3, GO_PRE_URL_2 and GO_URL_2 repeat the go hosts declared at the top.
     */
    public static final String GO_TEST_URL_3 = "https://go-test.platform.example";
    public static final String M_URL = "https://m.platform.example";
    public static final String GO_PRE_URL_2 = "https://go-pre.platform.example";
    /**
     * Finance hosts have TEST, PRE and unsuffixed forms and no COMM form.
     */
    public static final String FINANCE_TEST_URL = "https://finance-test.platform.example";//金融接口Gateway
    public static final String GO_URL_2 = "https://go.platform.example";
    public static final String FINANCE_PRE_URL = "https://finance-pre.platform.example";//金融接口Gateway
    /**
     * The HOST_56 family uses a DEV tier in place of TEST.
     */
    public static final String HOST_56_DEV_URL = "https://56-dev.platform.example";
    public static final String FINANCE_URL = "https://finance.platform.example";//金融接口Gateway
    public static final String HOST_56_PRE_URL = "https://56-pre.platform.example";
    /**
     * The paidang family has COMM, PRE and unsuffixed forms but no TEST form.
     */
    public static final String PAIDANG_COMM_URL = "https://paidang-comm.platform.example";
    public static final String HOST_56_URL = "https://56.platform.example";
    public static final String PAIDANG_PRE_URL = "https://paidang-pre.platform.example";
    /**
     * Chat hosts cover all four tiers, with PRE declared last.
     */
    public static final String CHAT_TEST_URL = "https://chat-test.platform.example";
    public static final String PAIDANG_URL = "https://paidang.platform.example";
    public static final String CHAT_COMM_URL = "https://chat-comm.platform.example";//IM灰度测试接口
    /**
     * The hp family has TEST, PRE and unsuffixed forms.
     */
    public static final String HP_TEST_URL = "https://hp-test.platform.example";
    public static final String CHAT_URL = "https://chat.platform.example";//IM正式接口
    public static final String HP_PRE_URL = "https://hp-pre.platform.example";
    public static final String CHAT_PRE_URL = "https://chat-pre.platform.example";//IM预发布接口
    public static final String HP_URL = "https://hp.platform.example";

    /**
     * Public and non-final, so any caller can overwrite it after the static block sets it. The
     * empty initializer is replaced during class initialization.
     */
    public static  String releaseType = "";

    static {

        // Runs when the class is initialized, so MelbezaBaseApplication.appContext must already be
        // set by then. Reading the String constants above does not initialize the class, because
        // compile-time constants are inlined at the call site. The first use of releaseType,
        // allowedPaths or a method does.
        releaseType = PreferenceStore.getDefaultInstanceCompat(MelbezaBaseApplication.appContext).getString("release_type", "");
    }

    /**
     * Static initializers run in textual order, so this list is assigned only after the first
     * static block. Code added to that block must not touch the list, because it is still null
     * there.
     */
    public static List<String> allowedPaths = new ArrayList<>();


    static {
        // Entries are bare request paths. Any path not listed makes isAllowedPath return false.
        allowedPaths.add("/purchase/seller/getEquityObtainList");
        allowedPaths.add("/purchase/seller/countRawEquity");
        allowedPaths.add("/purchase/seller/updateNewestFunctionObject");
        allowedPaths.add("/purchase/seller/getNewestFunctionObject");
        allowedPaths.add("/app/industry/shape/update");
        allowedPaths.add("/app/industry/shape/save");
        allowedPaths.add("/new/app/finance/payInfo");
        allowedPaths.add("/new/app/credit/invoice/confirmInvoice");
        allowedPaths.add("/new/app/invoice/confirmInvoice");
        allowedPaths.add("/new/app/orderManage/lockOrder");
        allowedPaths.add("/new/app/queryDeliveryInfo");
        allowedPaths.add("/new/app/getDeliveryInfo");
        allowedPaths.add("/new/app/order/delivery/confirmReceive");
        allowedPaths.add("/new/app/order/delivery/receiveCreditSaleOrder");
        allowedPaths.add("/new/app/order/delivery/sendCheckCode");
        allowedPaths.add("/new/app/invoice/imageUpload");
        allowedPaths.add("/new/app/credit/invoice/getFillInvoice");
        allowedPaths.add("/new/app/invoice/getFillInvoice");
        allowedPaths.add("/purchase/seller/equity/app");
        allowedPaths.add("/hrdapi/app/demandQuotation/submit");
        allowedPaths.add("/hrdapi/app/demandQuotation/reSubmit");
        allowedPaths.add("/hrdapi/demandMatch/detail");
        allowedPaths.add("/product/get");
        // This entry keeps its .jsonp suffix, so a caller must pass the path with that suffix for
        // it to match.
        allowedPaths.add("/app/getProfile.jsonp");
        allowedPaths.add("/app/expire/receive/add");
        allowedPaths.add("/new/orderManager/sendVoiceCheckCode");
        allowedPaths.add("/hrdapi/app/buyer/demand/remarks");
        allowedPaths.add("/hrdapi/app/virtual/axb/phone");
        allowedPaths.add("/hrdapi/app/invite/preference/member/query");
        allowedPaths.add("/hrdapi/app/invite/preference/member/query/company");
        allowedPaths.add("/hrdapi/app/demand/edit/save");
        allowedPaths.add("/hrdapi/app/buyer/supplier/addressBook/supplierInfo");
        allowedPaths.add("/hrdapi/app/buyer/demand/detail");
        allowedPaths.add("/app-api/new/auth/myMemberCards");
        allowedPaths.add("/ordinary/quote/app/detail");
        allowedPaths.add("/app/finance/fast/send-captcha");
        allowedPaths.add("/app/finance/fast/buyer-save");
        allowedPaths.add("/app/server/list");
        allowedPaths.add("/hrdapi/app/invite/preference/demand/query");
        allowedPaths.add("/hrdapi/app/invite/preference/member/query/region");
        allowedPaths.add("/new/app/buildContext");
        allowedPaths.add("/new/app/saveOrder");
        allowedPaths.add("/hrdapi/app/purchase/channel");
        allowedPaths.add("/app/buyer/auth/currentFlowReset");
        allowedPaths.add("/app/buyer/auth/reAuth");
        allowedPaths.add("/app/buyer/auth/verifyTransFund");
        allowedPaths.add("/app/buyer/auth/apply");
        allowedPaths.add("/melbeza/app-api/widget/bav/cnapsinfo");
        allowedPaths.add("/app/buyer/auth/queryQCCInfo");
        // Unlike /hrdapi/demandMatch/detail above, this entry has the /app segment and a trailing
        // slash. Matching is literal, so the path without that slash does not match.
        allowedPaths.add("/hrdapi/app/demandMatch/detail/");
        allowedPaths.add("/app/finance/apply/speed/buyer/submit");
        allowedPaths.add("/app/finance/apply/speed/buyer/identityCheck");
        allowedPaths.add("/hrdapi/app/equity/view");
        allowedPaths.add("/app/member/identity");
        allowedPaths.add("/app/finance/buyer/index");
        allowedPaths.add("/app/finance/upgrade/quick/getRenderData");
        allowedPaths.add("/app/finance/upgrade/quick/submitLegalInfo");
        allowedPaths.add("/app/finance/file-v2/upload");
        allowedPaths.add("/app/finance/upgrade/tax/submit");
        allowedPaths.add("/app/finance/upgrade/processdata");
        allowedPaths.add("/app/finance/upgrade/tax/detail");
        allowedPaths.add("/app/finance/upgrade/quick/submit");
        allowedPaths.add("/melbeza/app-api/new/auth/letter/info");
        allowedPaths.add("/melbeza/app-api/new/auth/readInte");
        allowedPaths.add("/hrdapi/app/demandMatch/query/complain");
        allowedPaths.add("/appApi/list");
        allowedPaths.add("/hrdapi/app/abtest/dpbl");
        allowedPaths.add("/hrdapi/app/buyer/demand/equity/banner");
        allowedPaths.add("/hrdapi/app/demand/sendsms");
        allowedPaths.add("/hrdapi/app/buyer/demand/welfare");
        allowedPaths.add("/hrdapi/app/buyer/homepage/quick/entry");
        allowedPaths.add("/app/conversation/list");
    }

    /**
     * 添加 "允许的" 接口
     *
     * @param url 接口路径
     */
    public static void addAllowedPath(String url) {
        // Appends without checking for duplicates or null, so repeated calls grow the list. This
        // class offers no removal, though the list itself is public.
        allowedPaths.add(url);
    }

    /**
     * 判断接口 是否 有效的接口
     *
     * @param url 接口路径
     * @return true 表示 是有效的接口;
     */
    public static boolean isAllowedPath(String url) {
        // ArrayList.contains scans linearly with equals, so matching is case-sensitive and exact.
        // A path with a host, query string or extra slash returns false. Null returns false unless
        // null was added.
        return allowedPaths.contains(url);
    }
}
