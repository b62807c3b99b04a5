/*
 * Builds the server addresses the app calls as static strings, assembled once when the class is
 * initialized. The static block reads the release type into environment, defaulting to "official"
 * when it is empty, then calls selectEnvironment. That call fills one shared set of host fields
 * from the test, pre or production group. Only then do the per-service helpers run: each joins a
 * host field to a path through buildUrl, which outside official and pre builds may swap in a fixed
 * test host when UrlConfig accepts the path. Callers read the resulting fields directly, and the
 * aliases at the end copy some of them under second names.
 */
package com.melbeza.steel.im.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melbeza.steel.libutils.business.UrlConfig;

/**
 * All members are static. The first read of a field that is not a compile-time constant, or the
 * first call to a static method, runs the field initializers and the static block in textual
 * order. After that, each URL field already holds its string.
 */
public class ApiEndpoints {
    /**
     * These nine addresses are written out in full and bypass environment selection, so every
     * build type uses them unchanged. Being compile-time constants, they are inlined wherever they
     * are read, and reading them does not trigger this class's static initialization.
     */
    public static final String AB_TEST_URL = "https://app.steelhub.example/app/ab";
    public static final String ALL_MANUFACTURERS_URL = "https://product.steelhub.example/seller/allManufactor";
    public static final String ALL_UNITS_URL = "https://product.steelhub.example/shape/queryAllUnit";
    public static final String AREA_LIST_URL = "https://s.steelhub.example/seller/getArea?type=1";
    public static final String ENV_TEST_OPEN_URL = "https://app.steelhub.example/steel/envtestopen";
    public static final String HRD_SUGGESTION_URL = "https://s.steelhub.example/seller/hrdSuggestion";
    public static final String SHAPE_BY_ID_URL = "https://product.steelhub.example/shape/queryShapeById";
    public static final String SUGGEST_WORD_URL = "https://s.steelhub.example/suggest/getSuggestWord";
    public static final String UPGRADE_VERSION_URL = "https://app.steelhub.example/aton/upGradeVersion";
    /**
     * Each final field from here on that has no initializer is a blank final, assigned exactly
     * once in the static block after selectEnvironment has chosen hosts. The compiler rejects the
     * class if one is left unassigned or assigned twice, so a new endpoint needs both a
     * declaration and an assignment in the block.
     */
    public static final String ABTEST_DPBL_URL;
    public static final String ABTEST_DPWV_URL;
    public static final String ADDRESS_BOOK_SUPPLIER_INFO_URL;
    public static final String ALIPAY_SIGN_AUTH_URL;
    public static final String ALLOW_AUTO_PUBLIC_URL;
    public static final String ALL_CATEGORY_URL;
    public static final String ANALYZER_KEYWORD_URL;
    public static final String APPLY_INFO_URL;
    public static final String APPLY_INTE_INFO_URL;
    public static final String APP_1688_LOGIN_URL;
    public static final String APP_API_LIST_ALT_URL;
    public static final String APP_API_LIST_URL;
    public static final String APP_LOGIN_OR_REGISTER_URL;
    public static final String APP_LOGOUT_URL;
    public static final String APP_SAVE_URL;
    public static final String ASSIST_PRODUCT_MATERIAL_URL;
    public static final String AUTH_QUERY_PROCESS_URL;
    public static final String AXN_GET_URL;
    public static final String BANNER_1_URL;
    public static final String BANNER_2_URL;
    public static final String BROADCAST_TOP_N_URL;
    public static final String BROADCAST_URL;
    public static final String BUILD_CONTEXT_URL;
    public static final String BUYER_AUTH_APPLY_URL;
    public static final String BUYER_AUTH_FLOW_RESET_URL;
    public static final String BUYER_AUTH_QUERY_PROCESS_URL;
    public static final String BUYER_AUTH_QUERY_QCC_URL;
    public static final String BUYER_AUTH_REAUTH_URL;
    public static final String BUYER_AUTH_VERIFY_TRANS_FUND_URL;
    public static final String BUYER_CARD_URL;
    public static final String BUYER_DEMAND_DETAIL_URL;
    public static final String BUYER_DEMAND_EQUITY_BANNER_URL;
    public static final String BUYER_DEMAND_REMARKS_URL;
    public static final String BUYER_DEMAND_STATISTICS_URL;
    public static final String BUYER_DEMAND_WELFARE_URL;
    public static final String BUYER_HOMEPAGE_QUICK_ENTRY_URL;
    public static final String BUYER_HOT_ENQUIRY_URL;
    public static final String BUYER_PRESENT_STATISTICS_URL;
    public static final String BUYER_QUOTE_COMPLAIN_CANCEL_URL;
    public static final String BUYER_QUOTE_COMPLAIN_REASON_URL;
    public static final String BUYER_QUOTE_COMPLAIN_URL;
    public static final String BUYER_QUOTE_DETAIL_URL;
    public static final String BUYER_REPEAL_REASON_URL;
    public static final String BUYER_SUPPLIER_DETAIL_URL;
    public static final String BUYER_SUPPLIER_LIST_NEW_URL;
    public static final String BUYER_SUPPLIER_LIST_URL;
    public static final String BUYER_SUPPLIER_REMOVE_URL;
    public static final String BUYER_SUPPLIER_RECOMMEND_URL;
    public static final String BUYER_SUPPLIER_SAVE_URL;
    public static final String BUYER_SUPPLIER_SEARCH_URL;
    public static final String CNAPS_INFO_URL;
    public static final String COMPANY_URL;
    public static final String CONFIG_LIST_URL;
    public static final String CONFIG_SAVE_URL;
    public static final String CONFIRM_INVOICE_URL;
    public static final String CONFIRM_RECEIVE_URL;
    /**
     * This field, like the other URL fields declared without final, can be replaced by any code
     * after the static block has set it. Every later reader then sees the replacement, while the
     * aliases near the end of the class keep the value copied during initialization.
     */
    public static String CONVERSATION_CLEAR_URL;
    public static String CONVERSATION_LIST_URL;
    public static String CONVERSATION_TOP_URL;
    public static final String CREDIT_CONFIRM_INVOICE_URL;
    public static final String CREDIT_FILL_INVOICE_URL;
    public static final String CREDIT_QUICK_CREATE_ORDER_URL;
    public static final String CUSTOMER_HERE_URL;
    public static final String CUSTOMER_SERVICE_LIST_URL;
    public static final String DAY_SEND_ONE_URL;
    public static final String DELIVERY_SEND_CHECK_CODE_URL;
    public static final String DEMAND_API_DETAIL_URL;
    public static final String DEMAND_CONTACT_ADD_URL;
    public static final String DEMAND_EDIT_SAVE_URL;
    public static final String DEMAND_MATCH_COMPLAIN_URL;
    public static final String DEMAND_MATCH_DETAIL_PREFIX_URL;
    public static String DEMAND_MATCH_DETAIL_URL;
    public static String DEMAND_MATCH_DETAIL_V2_URL;
    public static final String DEMAND_QUOTATION_FLOWING_URL;
    public static final String DEMAND_QUOTATION_REASON_LIST_URL;
    public static final String DEMAND_QUOTATION_RESUBMIT_URL;
    public static final String DEMAND_QUOTATION_SAVE_REASON_URL;
    public static String DEMAND_QUOTATION_SUBMIT_URL;
    public static final String DEMAND_SECURITY_SWITCH_URL;
    public static final String DEMAND_SEND_SMS_URL;
    public static final String DIAMOND_QUERY_URL;
    public static final String DING_SEND_URL;
    public static String DO_AUTO_REPLY_URL;
    public static final String EDIT_PASSWORD_URL;
    public static final String EQUITY_TASK_COUNT_URL;
    public static final String EQUITY_TASK_EXIST_NEW_TYPE_URL;
    public static final String EQUITY_TASK_LIST_URL;
    public static final String EQUITY_TASK_OBTAINED_LIST_URL;
    public static final String EQUITY_TASK_OBTAIN_URL;
    public static final String EQUITY_TASK_READ_NEW_TYPE_URL;
    public static final String EQUITY_VIEW_URL;
    public static final String EVALUATE_QUERY_URL;
    public static final String EVALUATE_REASON_URL;
    public static final String EVALUATE_SAVE_URL;
    public static final String EXPIRE_RECEIVE_ADD_URL;
    public static final String FAST_REJECT_URL;
    public static final String FILE_V2_UPLOAD_URL;
    public static final String FILL_INVOICE_URL;
    public static final String FINANCE_BUYER_INDEX_URL;
    public static final String FINANCE_BUYER_SUBMIT_URL;
    public static final String FINANCE_CHECK_APPLY_TYPE_URL;
    public static final String FINANCE_CONFIRM_CREDIT_PAY_URL;
    public static final String FINANCE_FAST_BUYER_INIT_URL;
    public static final String FINANCE_FAST_BUYER_SAVE_URL;
    public static final String FINANCE_FAST_SEND_CAPTCHA_URL;
    public static final String FINANCE_FILE_UPLOAD_URL;
    public static final String FINANCE_IDCARD_UPLOAD_URL;
    public static final String FINANCE_LICENCE_UPLOAD_URL;
    public static final String FINANCE_PAY_INFO_URL;
    public static final String FINANCE_SELLER_INDEX_URL;
    public static final String FINANCE_SELLER_SUBMIT_URL;
    public static final String FINANCE_SEND_CAPTCHA_URL;
    public static final String FINANCE_SEND_PAY_CHECK_CODE_URL;
    public static final String FOLLOW_BUYER_CANCEL_ALERT_URL;
    public static final String FOLLOW_BUYER_CANCEL_URL;
    public static final String FOLLOW_BUYER_SAVE_URL;
    public static String FREEWAP_URL;
    /**
     * FRIEND_APPLY_URL at the end of the class copies this field once during initialization, so a
     * later reassignment here is not reflected in that alias.
     */
    public static String FRIEND_ADD_URL;
    public static String FRIEND_DELETE_URL;
    public static String FRIEND_UPDATE_NAME_URL;
    public static final String GET_AUTO_REPLY_URL;
    public static final String GET_DELIVERY_INFO_URL;
    public static final String GET_PROFILE_URL;
    public static final String GET_PROMOTION_URL;
    public static final String GET_TOKEN_URL;
    public static final String HP_BUYER_PRODUCT_RECOMMEND_URL;
    public static final String HP_CATEGORY_LIST_URL;
    public static final String HP_HOT_WORDS_URL;
    public static final String HP_STEEL_MARKET_RECOMMEND_URL;
    public static final String INDUSTRY_SHAPE_SAVE_URL;
    public static final String INDUSTRY_SHAPE_UPDATE_URL;
    public static final String INDUSTRY_SHAPE_URL;
    public static final String INVITE_PREFERENCE_ALLOW_URL;
    public static final String INVITE_PREFERENCE_CHANGE_URL;
    public static final String INVITE_PREFERENCE_COMPANY_QUERY_URL;
    public static final String INVITE_PREFERENCE_DEMAND_QUERY_URL;
    public static final String INVITE_PREFERENCE_GP_GIVE_UP_URL;
    public static final String INVITE_PREFERENCE_MEMBER_QUERY_URL;
    public static final String INVITE_PREFERENCE_REGION_QUERY_URL;
    public static final String INVITE_PREFERENCE_REJECT_GIVE_UP_URL;
    public static final String INVITE_PREFERENCE_REJECT_URL;
    public static final String INVOICE_IMAGE_UPLOAD_URL;
    public static final String INVESTIGATE_ADD_UPGRADE_URL;
    public static final String KNOWLEDGE_KEYWORDS_URL;
    public static final String KNOWLEDGE_QUESTION_LIST_URL;
    public static final String LETTER_DOWNLOAD_URL;
    public static final String LETTER_INFO_URL;
    public static final String LETTER_SUBMIT_URL;
    public static final String LETTER_UPLOAD_URL;
    public static final String LOCK_ORDER_URL;
    public static final String LOGISTICS_REGISTER_URL;
    public static String MEMBER_INFO_URL;
    public static final String MESSAGE_CLICK_URL;
    public static String MESSAGE_LIST_URL;
    public static final String MESSAGE_REPORT_URL;
    public static final String MESSAGE_TRIGGER_URL;
    public static final String MODIFY_TO_PUBLIC_URL;
    public static final String MY_BUYER_CARD_URL;
    public static final String MY_MEMBER_IDENTITY_URL;
    public static final String MY_MEMBER_INDEX_URL;
    public static final String MY_MEMBER_JR_INDEX_URL;
    public static final String NEWEST_QUANTITY_TV_URL;
    public static final String OFFLINE_DEAL_QUERY_URL;
    public static final String OFFLINE_DEAL_SAVE_URL;
    public static final String OPTION_GET_ALT_URL;
    public static final String OPTION_GET_URL;
    public static final String ORDINARY_BUYER_LIST_URL;
    public static final String ORDINARY_DEMAND_DETAIL_URL;
    public static final String ORDINARY_DEMAND_SUPPLIER_SEARCH_URL;
    public static final String ORDINARY_REPEAL_URL;
    public static final String ORDINARY_SYNC_BID_DATA_URL;
    public static final String ORDER_CREATE_CHECK_URL;
    public static final String ORDER_MATCH_URL;
    public static final String ORDER_SHOW_TYPE_URL;
    public static final String OSS_TOKEN_URL;
    public static final String PARTNER_BUYER_NEXT_URL;
    public static final String PARTNER_BUYER_URL;
    public static final String PARTNER_BUY_ORDER_URL;
    public static final String PAY_INFO_URL;
    public static final String PERSONAL_CARD_URL;
    public static final String PRODUCT_GET_URL;
    public static final String PRODUCT_NAME_CATEGORY_URL;
    public static final String PRODUCT_TYPE_URL;
    public static final String PRODUCT_USER_GET_URL;
    public static final String PROMOTION_CLOSE_URL;
    public static final String PURCHASE_CHANNEL_URL;
    public static final String PURCHASE_QUOTATION_PAY_INFO_URL;
    public static final String PURCHASE_QUOTATION_UPDATE_PAY_INFO_URL;
    public static final String PURCHASE_QUOTATION_VIEW_URL;
    public static final String QUERY_ALIPAY_BIND_URL;
    public static final String QUERY_DELIVERY_INFO_URL;
    public static final String QUERY_DEMAND_TRADE_URL;
    public static final String QUOTE_FEEDBACK_SUBMIT_URL;
    public static final String QUOTE_FILE_UPLOAD_URL;
    public static final String RECEIVE_CREDIT_SALE_ORDER_URL;
    public static final String SAVE_ACTIVITY_USER_INFO_URL;
    public static final String SAVE_ORDER_URL;
    public static final String SEND_MESSAGE_TO_HRD_USER_URL;
    public static final String SEND_VOICE_CHECK_CODE_URL;
    public static final String SELLER_AUDIT_BY_NAME_URL;
    public static final String SELLER_AUTH_PROMOTION_URL;
    public static final String SELLER_DEMAND_LIST_URL;
    public static final String SELLER_DEMAND_LIST_V2_URL;
    public static final String SELLER_DEMAND_STATISTICS_URL;
    public static final String SELLER_ENTRANCE_SAVE_URL;
    public static final String SELLER_LIST_URL;
    public static final String SELLER_MATCHING_LIST_URL;
    public static final String SELLER_NEWS_URL;
    public static final String SELLER_RECOMMENDATION_URL;
    public static String SMS_SEND_URL;
    public static final String SPEED_BUYER_IDENTITY_CHECK_URL;
    public static final String SPEED_BUYER_SUBMIT_URL;
    public static final String SPEED_SELLER_SUBMIT_URL;
    public static final String STEEL_CHANNEL_SHAPE_URL;
    public static final String STEEL_RECORDS_URL;
    public static final String SUPPLIER_DETAIL_INFO_URL;
    public static final String SUPPLIER_DETAIL_PRODUCT_URL;
    public static final String SUPPLIER_INDEX_URL;
    public static final String SUPPLIER_PLATFORM_LIST_URL;
    public static final String SUPPLIER_PROCESSING_QUOTE_URL;
    public static final String SUPPLIER_SINGLE_INVITE_URL;
    public static final String SYNC_BID_DATA_URL;
    public static final String SYSTEM_BANNER_URL;
    public static final String THIRD_CATEGORY_MATCH_URL;
    public static final String THIRD_DETAIL_URL;
    public static final String UPDATE_AUTO_REPLY_URL;
    public static final String UPDATE_CD_NAME_URL;
    public static final String UPDATE_NICKNAME_URL;
    public static final String UPGRADE_INVESTIGATE_APPLY_URL;
    public static final String UPGRADE_PROCESS_DATA_URL;
    public static final String UPGRADE_QUICK_LEGAL_INFO_URL;
    public static final String UPGRADE_QUICK_RENDER_DATA_URL;
    public static final String UPGRADE_QUICK_SUBMIT_URL;
    public static final String UPGRADE_TAX_DETAIL_URL;
    public static final String UPGRADE_TAX_SUBMIT_URL;
    public static final String UPGRADE_VERSION_JSONP_URL;
    public static final String UPLOAD_ANALYSIS_IMAGE_URL;
    public static final String UPLOAD_IMAGE_URL;
    public static String USER_GET_URL;
    public static final String USER_SHOP_URL;
    public static final String VIRTUAL_AXB_PHONE_COMMON_URL;
    public static final String VIRTUAL_AXB_PHONE_URL;
    public static final String VIRTUAL_HOMEPAGE_QUERY_URL;
    public static final String VIRTUAL_HOMEPAGE_UPDATE_URL;
    /**
     * This is the only host field with an initializer, so it is set before the static block runs.
     * None of the three host-set methods assigns it, so it keeps this value in every environment.
     */
    public static String appHost = "https://app.steelhub.example";
    /**
     * Host fields without an initializer hold null until selectEnvironment runs one of the
     * host-set methods. Each helper reads its host at call time, so the static block's URLs use
     * whichever set was installed first. Public hosts reassigned later only affect URLs built
     * afterwards through the public helpers.
     */
    public static String financeHost;
    public static String mHost;
    public static String sHost;
    public static String appLoginBase;
    public static String authHost;
    /**
     * As a private field, this host can only be assigned by the host-set methods in this class, so
     * outside code can change it only by calling selectEnvironment.
     */
    private static String chatHost;
    public static String commonwebHost;
    /**
     * buildUrl and buildAppLoginUrl read this on every call, and selectEnvironment reads it too.
     * It is compared by exact, case-sensitive equality, so a value such as "Official" counts as a
     * non-release build. Changing it later alters what the helpers return, but not any URL field
     * already assigned.
     */
    public static String environment;
    private static String goHost;
    public static String goHostAlt;
    public static String hpHost;
    private static String host56;
    private static String loginHost;
    private static String memberHost;
    private static String messageHost;
    private static String orderHost;
    public static String paidangHost;
    public static String payHost;
    public static String productHost;
    public static String publicLoginHost;
    private static String sellerHost;
    private static String tradeHost;

    static {
        // The release type is read once, here. Its string decides both which host set is installed
        // and whether buildUrl may substitute test hosts.
        environment = UrlConfig.releaseType;
        // TextUtils.isEmpty is true for null and for a zero-length string, so an absent release
        // type is treated as a production build.
        if (TextUtils.isEmpty(environment)) {
            environment = "official";
        }
        // This call must come before every URL assignment below. Each helper reads host fields at
        // call time, so building a URL before this call would join the path to a host that has not
        // been set.
        selectEnvironment();
        // host56Url skips buildUrl, so this address always uses host56 from the installed set.
        // Even in a dev build it is never redirected to a test host, whatever UrlConfig would say
        // about the path.
        LOGISTICS_REGISTER_URL = host56Url("/logistics/app/register");
        // loginApiUrl joins loginHost, while loginUrl joins publicLoginHost. The production and
        // pre sets give both fields the same host, but the test set gives them different ones, so
        // in a test build the two helpers return different hosts for one path.
        APP_LOGOUT_URL = loginApiUrl("/applogout");
        GET_TOKEN_URL = messageUrl("/app/getToken.jsonp");
        GET_PROFILE_URL = messageUrl("/app/getProfile.jsonp");
        APP_LOGIN_OR_REGISTER_URL = loginApiUrl("/apploginorregister");
        UPGRADE_VERSION_JSONP_URL = messageUrl("/app/upGradeVersion.jsonp");
        APP_1688_LOGIN_URL = loginApiUrl("/app1688login");
        UPDATE_NICKNAME_URL = messageUrl("/app/updatenickname");
        GET_AUTO_REPLY_URL = messageUrl("/app/getimautoreply");
        UPDATE_AUTO_REPLY_URL = messageUrl("/app/updataimautoreply");
        DO_AUTO_REPLY_URL = messageUrl("/app/doautoreply");
        SMS_SEND_URL = messageUrl("/app/sms/send");
        // Example: with environment "dev", useTestHosts has set chatHost to its test-set value.
        // chatUrl("/app/conversation/list") returns the fixed chat test host plus the path if
        // UrlConfig.isAllowedPath accepts that path, otherwise chatHost plus the path. With
        // "official", it is always the production chatHost plus the path.
        CONVERSATION_LIST_URL = chatUrl("/app/conversation/list");
        CONVERSATION_TOP_URL = chatUrl("/app/conversation/top");
        CONVERSATION_CLEAR_URL = chatUrl("/app/conversation/clear");
        MESSAGE_LIST_URL = chatUrl("/app/message/list");
        USER_GET_URL = chatUrl("/app/user/get");
        DEMAND_MATCH_DETAIL_URL = goUrl("/hrdapi/demandMatch/detail/598/4l7uo78p");
        DEMAND_MATCH_DETAIL_V2_URL = goUrl("/hrdapi/app/demandMatch/detail/889/4l7ltpix");
        DEMAND_QUOTATION_SUBMIT_URL = goUrl("/hrdapi/app/demandQuotation/submit");
        FRIEND_ADD_URL = chatUrl("/app/friendApply/add");
        FRIEND_UPDATE_NAME_URL = chatUrl("/app/friend/updateDisplayName");
        FRIEND_DELETE_URL = chatUrl("/app/friend/del");
        // MEMBER_INFO_URL and FREEWAP_URL go through loginUrl, so they use publicLoginHost rather
        // than the loginHost behind the login API addresses above.
        MEMBER_INFO_URL = loginUrl("/getMemberInfo");
        FREEWAP_URL = loginUrl("/freewap");
        DEMAND_QUOTATION_RESUBMIT_URL = goUrl("/hrdapi/app/demandQuotation/reSubmit");
        CONFIG_SAVE_URL = messageUrl("/app/config/save");
        CONFIG_LIST_URL = messageUrl("/app/config/list");
        DING_SEND_URL = chatUrl("/app/ding/send");
        KNOWLEDGE_KEYWORDS_URL = messageUrl("/app/knowledge/keywords");
        KNOWLEDGE_QUESTION_LIST_URL = messageUrl("/app/knowledge/questionList");
        MESSAGE_CLICK_URL = messageUrl("/app/message/click");
        PURCHASE_CHANNEL_URL = goUrl("/hrdapi/app/purchase/channel");
        SELLER_LIST_URL = goUrl("/hrdapi/app/seller/list");
        // The path ends at a slash with nothing after it, so text appended to this string becomes
        // the next path segment with no separator needed. isAllowedPath is asked only about this
        // prefix, so a later suffix never affects the host choice.
        DEMAND_MATCH_DETAIL_PREFIX_URL = goUrl("/hrdapi/app/demandMatch/detail/");
        DEMAND_QUOTATION_REASON_LIST_URL = goUrl("/hrdapi/app/demandQuotation/reasonList");
        DEMAND_QUOTATION_SAVE_REASON_URL = goUrl("/hrdapi/app/demandQuotation/saveReason");
        PRODUCT_TYPE_URL = goUrl("/hrdapi/app/product/type");
        THIRD_CATEGORY_MATCH_URL = goUrl("/hrdapi/app/match/third/category");
        THIRD_DETAIL_URL = goUrl("/hrdapi/app/third/detail");
        OSS_TOKEN_URL = goUrl("/hrdapi/app/getOssToken");
        COMPANY_URL = goUrl("/hrdapi/app/getCompany");
        PRODUCT_NAME_CATEGORY_URL = goUrl("/hrdapi/app/product/nameAndCategory");
        APP_SAVE_URL = goUrl("/hrdapi/app/save");
        // goAltUrl reads goHostAlt rather than goHost. Every host set gives the two the same
        // value, but goHostAlt is public and goHost private, so outside code can point goHostAlt
        // at another host without touching goHost.
        SELLER_ENTRANCE_SAVE_URL = goAltUrl("/demand/entrance/seller/save");
        CUSTOMER_SERVICE_LIST_URL = messageUrl("/app/customerService/list");
        USER_SHOP_URL = messageUrl("/app/user/getShop");
        DEMAND_QUOTATION_FLOWING_URL = goUrl("/hrdapi/app/demandQuotation/flowing");
        // The path ends in an open query parameter, so text appended to the finished URL becomes
        // that parameter's value. The whole string, query included, is what
        // UrlConfig.isAllowedPath is asked about.
        PERSONAL_CARD_URL = messageUrl("/info/personalCard/index?param1=");
        INDUSTRY_SHAPE_URL = memberUrl("/app/industry/shape");
        INDUSTRY_SHAPE_SAVE_URL = memberUrl("/app/industry/shape/save");
        INDUSTRY_SHAPE_UPDATE_URL = memberUrl("/app/industry/shape/update");
        UPLOAD_ANALYSIS_IMAGE_URL = authUrl("/steelhub/app-api/new/auth/uploadAnalysisImage");
        UPLOAD_IMAGE_URL = authUrl("/steelhub/app-api/new/auth/uploadImage");
        APPLY_INTE_INFO_URL = authUrl("/steelhub/app-api/new/auth/applyInteInfo");
        APPLY_INFO_URL = authUrl("/steelhub/app-api/new/auth/applyInfo");
        OFFLINE_DEAL_QUERY_URL = goUrl("/hrdapi/app/offlineDealQuery");
        QUERY_DEMAND_TRADE_URL = goUrl("/hrdapi/app/queryDemandTrade");
        SUPPLIER_INDEX_URL = sellerUrl("/app/supplier/index");
        OFFLINE_DEAL_SAVE_URL = goUrl("/hrdapi/app/offlinedealsave");
        // The query string is part of the path handed to buildUrl. It stays unchanged on whichever
        // host is chosen, and the isAllowedPath check receives it along with the path.
        SELLER_DEMAND_LIST_URL = goAltUrl("/purchase/seller/demandlist?unprotectedPlateform=app");
        SELLER_DEMAND_LIST_V2_URL = goAltUrl("/hrdapi/app/seller/demand/list");
        ORDINARY_DEMAND_DETAIL_URL = goAltUrl("/purchase/ordinary/demand/detail");
        ORDINARY_DEMAND_SUPPLIER_SEARCH_URL = goAltUrl("/search/ordinary/demand/supplier");
        DEMAND_API_DETAIL_URL = goAltUrl("/purchase/demand/api/detail");
        BUYER_QUOTE_DETAIL_URL = goAltUrl("/hrdapi/app/buyer/quote/detail");
        QUOTE_FEEDBACK_SUBMIT_URL = goAltUrl("/quote/feedback/submit");
        SUPPLIER_PROCESSING_QUOTE_URL = goAltUrl("/supplier/processing/quote/");
        SYSTEM_BANNER_URL = messageUrl("/app/systemconfig/banner");
        // In a test build, payUrl's fixed test host equals the test set's payHost, so the
        // isAllowedPath result makes no difference to this address there. Pre and production use
        // their own payHost.
        ALIPAY_SIGN_AUTH_URL = payUrl("/alipay/sign/account/auth");
        QUERY_ALIPAY_BIND_URL = goAltUrl("/hrd/activity/queryAlipaybund");
        SAVE_ACTIVITY_USER_INFO_URL = goAltUrl("/hrd/activity/saveUserInfo");
        SYNC_BID_DATA_URL = goAltUrl("/purchase/syncbiddata");
        ORDINARY_BUYER_LIST_URL = goAltUrl("/purchase/ordinary/buyer/list?unprotectedPlateform=app");
        SELLER_MATCHING_LIST_URL = goAltUrl("/purchase/seller/get/matching/list");
        SUPPLIER_PLATFORM_LIST_URL = goAltUrl("/hrdapi/app/supplier/plateform/list");
        SUPPLIER_SINGLE_INVITE_URL = goAltUrl("/hrdapi/app/supplier/single/invite");
        BROADCAST_TOP_N_URL = goAltUrl("/broadcast/getTopN");
        DEMAND_SECURITY_SWITCH_URL = goAltUrl("/demand/security/getswitch/android");
        BUYER_REPEAL_REASON_URL = goAltUrl("/purchase/list/reason/new/buyerRepeal");
        ORDINARY_REPEAL_URL = goAltUrl("/purchase/ordinary/repeal");
        BUYER_DEMAND_STATISTICS_URL = goUrl("/hrdapi/demand/buyer/statistics");
        SELLER_DEMAND_STATISTICS_URL = goUrl("/hrdapi/app/seller/demand/statistics");
        NEWEST_QUANTITY_TV_URL = goUrl("/hrdapi/demand/newest/quantityTv");
        BANNER_1_URL = goUrl("/hrdapi/app/banner/1");
        BANNER_2_URL = goUrl("/hrdapi/app/banner/2");
        VIRTUAL_HOMEPAGE_QUERY_URL = goUrl("/hrdapi/app/virtual/query/homepage");
        VIRTUAL_HOMEPAGE_UPDATE_URL = goUrl("/hrdapi/app/virtual/update/homepage");
        BUYER_HOT_ENQUIRY_URL = goUrl("/hrdapi/app/buyer/enquiry/hot");
        BUYER_PRESENT_STATISTICS_URL = goUrl("/hrdapi/app/buyer/getPresentStatistics");
        BROADCAST_URL = goUrl("/hrdapi/app/broadcast");
        SUPPLIER_DETAIL_INFO_URL = goUrl("/hrdapi/app/supplier/detail/info");
        SUPPLIER_DETAIL_PRODUCT_URL = goUrl("/hrdapi/app/supplier/detail/product");
        BUYER_SUPPLIER_SEARCH_URL = goUrl("/hrdapi/app/buyer/supplier/search");
        BUYER_SUPPLIER_RECOMMEND_URL = goUrl("/hrdapi/app/buyer/supplier/recommend?onlyPartner=true");
        BUYER_DEMAND_DETAIL_URL = goUrl("/hrdapi/app/buyer/demand/detail");
        SELLER_RECOMMENDATION_URL = goUrl("/hrdapi/app/seller/recommendation");
        BUYER_QUOTE_COMPLAIN_REASON_URL = goUrl("/hrdapi/app/buyer/quote/complain/reason");
        BUYER_QUOTE_COMPLAIN_URL = goUrl("/hrdapi/app/buyer/quote/complain");
        BUYER_QUOTE_COMPLAIN_CANCEL_URL = goUrl("/hrdapi/app/buyer/quote/complain/cancel");
        EDIT_PASSWORD_URL = loginUrl("/editpwd");
        ORDER_MATCH_URL = goAltUrl("/purchase/order/match");
        // Order addresses are split between orderUrl and tradeUrl, each reading its own host
        // field. orderHost and tradeHost differ in every set, so moving an address from one helper
        // to the other changes its host.
        ORDER_CREATE_CHECK_URL = orderUrl("/new/app/order/create/check");
        BUILD_CONTEXT_URL = orderUrl("/new/app/buildContext");
        ORDINARY_SYNC_BID_DATA_URL = goAltUrl("/purchase/ordinary/syncbiddata");
        APP_API_LIST_URL = sHostUrl("/appApi/list");
        PAY_INFO_URL = orderUrl("/new/app/pay/payInfo");
        FINANCE_PAY_INFO_URL = orderUrl("/new/app/finance/payInfo");
        FINANCE_CONFIRM_CREDIT_PAY_URL = orderUrl("/new/app/finance/confirmAndCreditPay");
        FINANCE_SEND_PAY_CHECK_CODE_URL = orderUrl("/new/app/finance/sendPayCheckCode");
        SAVE_ORDER_URL = orderUrl("/new/app/saveOrder");
        CREDIT_QUICK_CREATE_ORDER_URL = orderUrl("/new/app/credit/quickCreate/saveOrder");
        ORDER_SHOW_TYPE_URL = tradeUrl("/new/app/order/showType");
        GET_PROMOTION_URL = goUrl("/promotion/app/getPromotion");
        SELLER_AUTH_PROMOTION_URL = goUrl("/promotion/app/getSellerAuthPromotion");
        PROMOTION_CLOSE_URL = goUrl("/promotion/app/promotion/close");
        DELIVERY_SEND_CHECK_CODE_URL = orderUrl("/new/app/order/delivery/sendCheckCode");
        LOCK_ORDER_URL = tradeUrl("/new/app/orderManage/lockOrder");
        FILL_INVOICE_URL = tradeUrl("/new/app/invoice/getFillInvoice");
        CREDIT_FILL_INVOICE_URL = tradeUrl("/new/app/credit/invoice/getFillInvoice");
        MODIFY_TO_PUBLIC_URL = goAltUrl("/hrdapi/app/modify2Public");
        UPDATE_CD_NAME_URL = authUrl("/steelhub/app-api/new/auth/updateCDName");
        CONFIRM_INVOICE_URL = tradeUrl("/new/app/invoice/confirmInvoice");
        CREDIT_CONFIRM_INVOICE_URL = tradeUrl("/new/app/credit/invoice/confirmInvoice");
        QUERY_DELIVERY_INFO_URL = tradeUrl("/new/app/queryDeliveryInfo");
        GET_DELIVERY_INFO_URL = orderUrl("/new/app/getDeliveryInfo");
        CONFIRM_RECEIVE_URL = tradeUrl("/new/app/order/delivery/confirmReceive");
        RECEIVE_CREDIT_SALE_ORDER_URL = orderUrl("/new/app/order/delivery/receiveCreditSaleOrder");
        INVOICE_IMAGE_UPLOAD_URL = tradeUrl("/new/app/invoice/imageUpload");
        EQUITY_VIEW_URL = goUrl("/hrdapi/app/equity/view");
        MY_MEMBER_JR_INDEX_URL = authUrl("/steelhub/app-api/new/auth/myMemberJRindex");
        MY_MEMBER_INDEX_URL = authUrl("/steelhub/app-api/new/auth/myMemberIndex");
        PARTNER_BUYER_NEXT_URL = authUrl("/steelhub/app-api/new/auth/partnerBuyerNext");
        PARTNER_BUYER_URL = authUrl("/steelhub/app-api/new/auth/partnerBuyer");
        MY_MEMBER_IDENTITY_URL = authUrl("/steelhub/app-api/new/auth/myMemberIdentity");
        EQUITY_TASK_OBTAINED_LIST_URL = goAltUrl("/hrdapi/app/equity/task/obtained/list");
        EQUITY_TASK_COUNT_URL = goAltUrl("/hrdapi/app/equity/task/count");
        EQUITY_TASK_READ_NEW_TYPE_URL = goAltUrl("/hrdapi/app/equity/task/read/new/type");
        EQUITY_TASK_LIST_URL = goAltUrl("/hrdapi/app/equity/task/list");
        EQUITY_TASK_EXIST_NEW_TYPE_URL = goAltUrl("/hrdapi/app/equity/task/exist/new/type");
        EQUITY_TASK_OBTAIN_URL = goAltUrl("/hrdapi/app/equity/task/obtain");
        ALLOW_AUTO_PUBLIC_URL = goUrl("/demand/entrance/allow/auto/public");
        // productUrl's fixed test host is the same as productHost in both the test and production
        // sets. Only a pre build gives this address a different host.
        ALL_CATEGORY_URL = productUrl("/shape/queryAllCategory");
        // Built by the same helper from the same path as APP_API_LIST_URL, so both fields hold
        // equal strings after initialization.
        APP_API_LIST_ALT_URL = sHostUrl("/appApi/list");
        // sHostAltUrl joins mHost in every build type, switching to the fixed test host that
        // sHostUrl also uses only when a non-release build's path passes isAllowedPath. These
        // addresses therefore never use sHost.
        PRODUCT_GET_URL = sHostAltUrl("/productapi/get");
        PRODUCT_USER_GET_URL = sHostAltUrl("/productapi/user/get");
        SEND_VOICE_CHECK_CODE_URL = tradeUrl("/new/app/orderManager/sendVoiceCheckCode");
        BUYER_SUPPLIER_LIST_URL = goAltUrl("/hrdapi/app/buyer/supplier/list");
        BUYER_SUPPLIER_LIST_NEW_URL = goAltUrl("/hrdapi/app/buyer/supplier/list/new");
        EXPIRE_RECEIVE_ADD_URL = chatUrl("/app/expire/receive/add");
        BUYER_SUPPLIER_DETAIL_URL = goAltUrl("/hrdapi/app/buyer/supplier/detail");
        BUYER_SUPPLIER_REMOVE_URL = goAltUrl("/hrdapi/app/buyer/supplier/remove");
        BUYER_SUPPLIER_SAVE_URL = goAltUrl("/hrdapi/app/buyer/supplier/save");
        BUYER_DEMAND_REMARKS_URL = goAltUrl("/hrdapi/app/buyer/demand/remarks");
        INVITE_PREFERENCE_MEMBER_QUERY_URL = goUrl("/hrdapi/app/invite/preference/member/query");
        INVITE_PREFERENCE_CHANGE_URL = goAltUrl("/hrdapi/app/invite/preference/change");
        INVITE_PREFERENCE_DEMAND_QUERY_URL = goAltUrl("/hrdapi/app/invite/preference/demand/query");
        VIRTUAL_AXB_PHONE_URL = goAltUrl("/hrdapi/app/virtual/axb/phone");
        INVITE_PREFERENCE_REJECT_URL = goAltUrl("/hrdapi/app/invite/preference/reject");
        INVITE_PREFERENCE_COMPANY_QUERY_URL = goAltUrl("/hrdapi/app/invite/preference/member/query/company");
        DEMAND_EDIT_SAVE_URL = goAltUrl("/hrdapi/app/demand/edit/save");
        ADDRESS_BOOK_SUPPLIER_INFO_URL = goAltUrl("/hrdapi/app/buyer/supplier/addressBook/supplierInfo");
        ASSIST_PRODUCT_MATERIAL_URL = goAltUrl("/hrdapi/demand/assist/productname/material");
        MY_BUYER_CARD_URL = authUrl("/steelhub/app-api/new/auth/myBuyerCard");
        BUYER_CARD_URL = goAltUrl("/hrdapi/app/buyer/card");
        // Example: with environment "pre", financeUrl("/app/finance/seller/index") skips the
        // isAllowedPath check and returns the pre set's financeHost plus the path. With "dev", an
        // accepted path goes to the fixed finance test host instead of the test set's financeHost.
        FINANCE_SELLER_INDEX_URL = financeUrl("/app/finance/seller/index");
        FINANCE_BUYER_INDEX_URL = financeUrl("/app/finance/buyer/index/new");
        FINANCE_CHECK_APPLY_TYPE_URL = financeUrl("/app/finance/apply/checkApplyType");
        FINANCE_IDCARD_UPLOAD_URL = financeUrl("/app/finance/idcard-upload");
        FINANCE_SEND_CAPTCHA_URL = financeUrl("/app/finance/send-captcha");
        FINANCE_BUYER_SUBMIT_URL = financeUrl("/app/finance/buyer-submit");
        FINANCE_SELLER_SUBMIT_URL = financeUrl("/app/finance/seller-submit");
        FINANCE_FAST_SEND_CAPTCHA_URL = financeUrl("/app/finance/fast/send-captcha");
        FINANCE_LICENCE_UPLOAD_URL = financeUrl("/app/finance/licence-upload");
        FINANCE_FILE_UPLOAD_URL = financeUrl("/app/finance/file-upload");
        FINANCE_FAST_BUYER_INIT_URL = financeUrl("/app/finance/fast/buyer-init");
        FINANCE_FAST_BUYER_SAVE_URL = financeUrl("/app/finance/fast/buyer-save");
        DIAMOND_QUERY_URL = goAltUrl("/hrdapi/app/diamond/query");
        LETTER_UPLOAD_URL = authUrl("/steelhub/app-api/new/auth/letter/upload");
        LETTER_SUBMIT_URL = authUrl("/steelhub/app-api/new/auth/letter/submit");
        LETTER_INFO_URL = authUrl("/steelhub/app-api/new/auth/letter/info");
        PARTNER_BUY_ORDER_URL = paidangUrl("/partnerapi/app/buy/order");
        INVITE_PREFERENCE_REGION_QUERY_URL = goAltUrl("/hrdapi/app/invite/preference/member/query/region");
        INVITE_PREFERENCE_REJECT_GIVE_UP_URL = goAltUrl("/hrdapi/app/invite/preference/reject/give/up");
        MESSAGE_TRIGGER_URL = chatUrl("/app/message/trigger");
        DEMAND_CONTACT_ADD_URL = goAltUrl("/hrdapi/demand/contact/add");
        INVITE_PREFERENCE_ALLOW_URL = goAltUrl("/hrdapi/app/invite/preference/allow/invite");
        BUYER_AUTH_QUERY_PROCESS_URL = authUrl("/app/buyer/auth/queryProcess");
        BUYER_AUTH_QUERY_QCC_URL = authUrl("/app/buyer/auth/queryQCCInfo");
        CNAPS_INFO_URL = authUrl("/steelhub/app-api/widget/bav/cnapsinfo");
        BUYER_AUTH_APPLY_URL = authUrl("/app/buyer/auth/apply");
        BUYER_AUTH_VERIFY_TRANS_FUND_URL = authUrl("/app/buyer/auth/verifyTransFund");
        BUYER_AUTH_REAUTH_URL = authUrl("/app/buyer/auth/reAuth");
        BUYER_AUTH_FLOW_RESET_URL = authUrl("/app/buyer/auth/currentFlowReset");
        SPEED_BUYER_IDENTITY_CHECK_URL = financeUrl("/app/finance/apply/speed/buyer/identityCheck");
        SPEED_BUYER_SUBMIT_URL = financeUrl("/app/finance/apply/speed/buyer/submit");
        FAST_REJECT_URL = financeUrl("/app/finance/apply/fastReject");
        UPGRADE_QUICK_RENDER_DATA_URL = financeUrl("/app/finance/upgrade/quick/getRenderData");
        UPGRADE_QUICK_LEGAL_INFO_URL = financeUrl("/app/finance/upgrade/quick/submitLegalInfo");
        FILE_V2_UPLOAD_URL = financeUrl("/app/finance/file-v2/upload");
        UPGRADE_TAX_SUBMIT_URL = financeUrl("/app/finance/upgrade/tax/submit");
        UPGRADE_PROCESS_DATA_URL = financeUrl("/app/finance/upgrade/processdata");
        UPGRADE_TAX_DETAIL_URL = financeUrl("/app/finance/upgrade/tax/detail");
        UPGRADE_INVESTIGATE_APPLY_URL = financeUrl("/app/finance/upgrade/investigate/apply");
        UPGRADE_QUICK_SUBMIT_URL = financeUrl("/app/finance/upgrade/quick/submit");
        AUTH_QUERY_PROCESS_URL = authUrl("/app/auth/queryProcess");
        // The URL ends in an open loginKey parameter, so a key appended to it becomes that
        // parameter's value. The .jpg suffix sits before the query and is part of the path checked
        // by isAllowedPath.
        LETTER_DOWNLOAD_URL = authUrl("/steelhub/app-api/new/auth/letter/download.jpg?loginKey=");
        DEMAND_MATCH_COMPLAIN_URL = goAltUrl("/hrdapi/app/demandMatch/query/complain");
        SPEED_SELLER_SUBMIT_URL = financeUrl("/app/finance/apply/speed/seller/submit");
        INVESTIGATE_ADD_UPGRADE_URL = financeUrl("/app/finance/upgrade/investigate/addUpgrade");
        PURCHASE_QUOTATION_VIEW_URL = goAltUrl("/hrdapi/app/quotation/purchase/view");
        PURCHASE_QUOTATION_PAY_INFO_URL = goAltUrl("/hrdapi/app/quotation/purchase/payinfo");
        PURCHASE_QUOTATION_UPDATE_PAY_INFO_URL = goAltUrl("/hrdapi/app/quotation/purchase/update/payinfo");
        SELLER_AUDIT_BY_NAME_URL = authUrl("/steelhub/app-api/new/auth/querySellerAuditByName");
        ABTEST_DPBL_URL = goAltUrl("/hrdapi/app/abtest/dpbl");
        ABTEST_DPWV_URL = goAltUrl("/hrdapi/app/abtest/dpwv");
        BUYER_DEMAND_EQUITY_BANNER_URL = goAltUrl("/hrdapi/app/buyer/demand/equity/banner");
        DEMAND_SEND_SMS_URL = goAltUrl("/hrdapi/app/demand/sendsms");
        SEND_MESSAGE_TO_HRD_USER_URL = chatUrl("/app/message/sendMessageToHrdUser");
        BUYER_DEMAND_WELFARE_URL = goAltUrl("/hrdapi/app/buyer/demand/welfare");
        BUYER_HOMEPAGE_QUICK_ENTRY_URL = goAltUrl("/hrdapi/app/buyer/homepage/quick/entry");
        HP_CATEGORY_LIST_URL = hpUrl("/app/hpapi/category/list");
        HP_STEEL_MARKET_RECOMMEND_URL = hpUrl("/app/hpapi/steel/market/recommend");
        HP_HOT_WORDS_URL = hpUrl("/app/hpapi/search/hotwords");
        HP_BUYER_PRODUCT_RECOMMEND_URL = hpUrl("/app/hpapi/buyer/product/recommend/new");
        VIRTUAL_AXB_PHONE_COMMON_URL = goAltUrl("/hrdapi/app/virtual/axb/phone/common");
        CUSTOMER_HERE_URL = chatUrl("/web/message/customerhere");
        EVALUATE_QUERY_URL = goAltUrl("/hrdapi/app/evaluate/query");
        EVALUATE_REASON_URL = goAltUrl("/hrdapi/app/evaluate/reason");
        EVALUATE_SAVE_URL = goAltUrl("/hrdapi/app/evaluate/save");
        ANALYZER_KEYWORD_URL = goAltUrl("/hrdapi/app/buyer/analyzer/keyword");
        DAY_SEND_ONE_URL = chatUrl("/app/message/daySendOne");
        // commonwebUrl is public, so this same construction is also available to callers at run
        // time, where it uses the host and environment values current at that call.
        AXN_GET_URL = commonwebUrl("/commonapp/axn/get");
        FOLLOW_BUYER_SAVE_URL = goAltUrl("/hrdapi/app/follow/buyer/save");
        FOLLOW_BUYER_CANCEL_ALERT_URL = goAltUrl("/hrdapi/app/follow/buyer/cancel/alert");
        FOLLOW_BUYER_CANCEL_URL = goAltUrl("/hrdapi/app/follow/buyer/cancel");
        SELLER_NEWS_URL = sHostAltUrl("/evaluate/seller/news");
        STEEL_RECORDS_URL = goAltUrl("/hrdapi/app/steel/records");
        STEEL_CHANNEL_SHAPE_URL = memberUrl("/app/steel/channel/shape");
        MESSAGE_REPORT_URL = chatUrl("/app/message/report");
        OPTION_GET_URL = goAltUrl("/app/option/get");
        // Built by the same helper from the same path as OPTION_GET_URL, so the two fields hold
        // equal strings after initialization.
        OPTION_GET_ALT_URL = goAltUrl("/app/option/get");
        INVITE_PREFERENCE_GP_GIVE_UP_URL = goAltUrl("/hrdapi/app/invite/preference/gp/give/up");
        // This is the last assignment in the block. The fields declared after the block are
        // initialized only after this line runs, in their textual order.
        QUOTE_FILE_UPLOAD_URL = goUrl("/hrdapi/app/quote/file/upload");
    }

    /**
     * Creating an instance adds no state, because every member is static. The first use of the
     * class, through this constructor or otherwise, runs the static initialization once.
     */
    public ApiEndpoints() {
    }

    /**
     * This method is public and can be called again after initialization. A later call overwrites
     * the host fields from the current environment value, which changes what the helpers return
     * from then on but leaves every assigned URL field as it was. A value other than the four
     * handled strings installs no set, so the hosts keep whatever they held.
     */
    public static void selectEnvironment() {
        // The string literal is the receiver of equals, so a null environment is compared without
        // a NullPointerException and falls through to no host set. "dev" and "test-in" share the
        // test hosts.
        if (!"dev".equals(environment) && !"test-in".equals(environment)) {
            if ("pre".equals(environment)) {
                usePreHosts();
            } else if ("official".equals(environment)) {
                useProductionHosts();
            }
        } else {
            useTestHosts();
        }

    }

    /**
     * Assigns the same 21 host fields as the pre and production methods, so switching sets leaves
     * no host from the previous one behind; appHost and environment are not touched. In this set,
     * appLoginBase carries a path prefix that differs from the one the other two sets attach.
     */
    private static void useTestHosts() {
        messageHost = "https://message-comm.steelhub.example";
        chatHost = "https://chat-comm.steelhub.example";
        loginHost = "http://login3.steelhub.example";
        publicLoginHost = "https://login-comm.steelhub.example";
        appLoginBase = "http://login3.steelhub.example/applogin";
        goHost = "https://go-test.steelhub.example";
        host56 = "https://56-dev.steelhub.example";
        memberHost = "https://member-comm.steelhub.example";
        authHost = "https://auth-comm.steelhub.example";
        goHostAlt = "https://go-test.steelhub.example";
        sellerHost = "http://seller-test.steelhub.example";
        orderHost = "https://order-comm.steelhub.example";
        tradeHost = "http://trade-comm.steelhub.example";
        payHost = "https://pay-alipay.steelhub.example";
        productHost = "https://product.steelhub.example";
        sHost = "https://s-pre.steelhub.example";
        mHost = "https://m-test.steelhub.example";
        financeHost = "https://finance-test.steelhub.example";
        paidangHost = "https://paidang-comm.steelhub.example";
        hpHost = "https://hp-test.steelhub.example";
        commonwebHost = "https://commonweb-test.steelhub.example";
    }

    /**
     * Here loginHost and publicLoginHost hold the same host, and appLoginBase is that host with a
     * login path already attached, so buildAppLoginUrl only appends the remaining path.
     */
    private static void useProductionHosts() {
        messageHost = "https://message.steelhub.example";
        chatHost = "https://chat.steelhub.example";
        host56 = "https://56.steelhub.example";
        loginHost = "https://login.steelhub.example";
        publicLoginHost = "https://login.steelhub.example";
        appLoginBase = "https://login.steelhub.example/apploginorregister";
        goHost = "https://go.steelhub.example";
        memberHost = "https://member.steelhub.example";
        authHost = "https://auth.steelhub.example";
        goHostAlt = "https://go.steelhub.example";
        sellerHost = "https://seller.steelhub.example";
        orderHost = "https://order.steelhub.example";
        tradeHost = "https://trade.steelhub.example";
        payHost = "https://pay.steelhub.example";
        productHost = "https://product.steelhub.example";
        sHost = "https://s.steelhub.example";
        mHost = "https://m.steelhub.example";
        financeHost = "https://finance.steelhub.example";
        paidangHost = "https://paidang.steelhub.example";
        hpHost = "https://hp.steelhub.example";
        commonwebHost = "https://commonweb.steelhub.example";
    }

    /**
     * Mirrors the production set with pre hosts, except that sHost is the same host the test set
     * assigns to it.
     */
    private static void usePreHosts() {
        messageHost = "https://message-pre.steelhub.example";
        chatHost = "https://chat-pre.steelhub.example";
        loginHost = "https://login-pre.steelhub.example";
        publicLoginHost = "https://login-pre.steelhub.example";
        host56 = "https://56-pre.steelhub.example";
        appLoginBase = "https://login-pre.steelhub.example/apploginorregister";
        goHost = "https://go-pre.steelhub.example";
        memberHost = "https://member-pre.steelhub.example";
        authHost = "https://auth-pre.steelhub.example";
        goHostAlt = "https://go-pre.steelhub.example";
        sellerHost = "https://seller-pre.steelhub.example";
        orderHost = "https://order-pre.steelhub.example";
        tradeHost = "https://trade-pre.steelhub.example";
        payHost = "https://pay-pre.steelhub.example";
        productHost = "https://product-pre.steelhub.example";
        sHost = "https://s-pre.steelhub.example";
        mHost = "https://m-pre.steelhub.example";
        financeHost = "https://finance-pre.steelhub.example";
        paidangHost = "https://paidang-pre.steelhub.example";
        hpHost = "https://hp-pre.steelhub.example";
        commonwebHost = "https://commonweb-pre.steelhub.example";
    }

    /**
     * Each per-service helper like this one pairs a host field with a fixed test host and defers
     * to buildUrl. In official and pre builds, the fixed test host is never used.
     */
    private static String authUrl(String path) {
        return buildUrl(authHost, "https://auth-test.steelhub.example", path);
    }

    private static String chatUrl(String path) {
        return buildUrl(chatHost, "https://chat-test.steelhub.example", path);
    }

    private static String goUrl(String path) {
        return buildUrl(goHost, "https://go-test.steelhub.example", path);
    }

    private static String financeUrl(String path) {
        return buildUrl(financeHost, "https://finance-test.steelhub.example", path);
    }

    /**
     * Joins publicLoginHost, not loginHost. loginApiUrl below uses loginHost with the same fixed
     * test host, so the two differ only in test builds.
     */
    private static String loginUrl(String path) {
        return buildUrl(publicLoginHost, "https://login-test.steelhub.example", path);
    }

    /**
     * Makes the same decision as buildUrl, but the base is appLoginBase, which already contains a
     * path prefix. Example: in a "dev" build, an accepted path is appended to the fixed test login
     * prefix, while a rejected path is appended to the test set's appLoginBase, whose prefix
     * differs; in "official" or "pre", the path always follows appLoginBase.
     */
    private static String buildAppLoginUrl(String path) {
        if (!"official".equals(environment) && !"pre".equals(environment)) {
            return UrlConfig.isAllowedPath(path) ? "https://login-test.steelhub.example/apploginorregister" + path : appLoginBase + path;
        } else {
            return appLoginBase + path;
        }
    }

    private static String loginApiUrl(String path) {
        return buildUrl(loginHost, "https://login-test.steelhub.example", path);
    }

    private static String memberUrl(String path) {
        return buildUrl(memberHost, "https://member-test.steelhub.example", path);
    }

    /**
     * The fixed test host here is the same one useTestHosts gives messageHost, so in a test build
     * these addresses come out identical whether or not the path passes isAllowedPath.
     */
    private static String messageUrl(String path) {
        return buildUrl(messageHost, "https://message-comm.steelhub.example", path);
    }

    private static String orderUrl(String path) {
        return buildUrl(orderHost, "https://order-test.steelhub.example", path);
    }

    /**
     * As with messageUrl, the fixed test host matches the test set's paidangHost, so only pre and
     * production produce a different host here.
     */
    private static String paidangUrl(String path) {
        return buildUrl(paidangHost, "https://paidang-comm.steelhub.example", path);
    }

    private static String payUrl(String path) {
        return buildUrl(payHost, "https://pay-alipay.steelhub.example", path);
    }

    private static String productUrl(String path) {
        return buildUrl(productHost, "https://product.steelhub.example", path);
    }

    /**
     * Unlike its neighbours, this helper has no environment check and no test-host alternative;
     * the installed host56 is joined to the path as it is.
     */
    private static String host56Url(String path) {
        return host56 + path;
    }

    /**
     * The fixed test host equals the sHost of both the test and pre sets, so only production
     * addresses built here use a different host.
     */
    private static String sHostUrl(String path) {
        return buildUrl(sHost, "https://s-pre.steelhub.example", path);
    }

    /**
     * The fixed test host equals the test set's sellerHost, so in a test build the isAllowedPath
     * result does not change this host.
     */
    private static String sellerUrl(String path) {
        return buildUrl(sellerHost, "http://seller-test.steelhub.example", path);
    }

    private static String tradeUrl(String path) {
        return buildUrl(tradeHost, "https://trade-test.steelhub.example", path);
    }

    // Outside official and pre builds, paths accepted by UrlConfig are sent to the given test host.
    @NonNull
    private static String buildUrl(String host, String testHost, String path) {
        // Only the exact strings "official" and "pre" skip the check; "dev", "test-in" and any
        // other value ask UrlConfig.isAllowedPath. Example: with "test-in",
        // authUrl("/app/auth/queryProcess") returns the fixed auth test host plus the path when
        // the path is accepted, otherwise the test set's authHost plus the path.
        if (!"official".equals(environment) && !"pre".equals(environment)) {
            return UrlConfig.isAllowedPath(path) ? testHost + path : host + path;
        } else {
            return host + path;
        }
    }

    /**
     * This helper is public and reads environment and commonwebHost at each call, so callers get
     * an address for the current settings rather than those in place at initialization.
     */
    public static String commonwebUrl(String path) {
        return buildUrl(commonwebHost, "https://commonweb-test.steelhub.example", path);
    }

    /**
     * A public counterpart to the private helpers: it reads hpHost and environment at call time,
     * so a later change to either shows up in addresses built afterwards.
     */
    public static String hpUrl(String path) {
        return buildUrl(hpHost, "https://hp-test.steelhub.example", path);
    }

    /**
     * Joins mHost, not sHost, while using the same fixed test host as sHostUrl. Choosing between
     * the two helpers gives different production hosts for one path.
     */
    public static String sHostAltUrl(String path) {
        return buildUrl(mHost, "https://s-pre.steelhub.example", path);
    }

    /**
     * The public counterpart of goUrl, reading goHostAlt. Its result follows any later change to
     * goHostAlt or environment.
     */
    public static String goAltUrl(String path) {
        return buildUrl(goHostAlt, "https://go-test.steelhub.example", path);
    }

    /*
     * Names other screens call endpoints by. They are declared after the static block, so the
     * values above are already set when these are read.
     */
    public static final String APPLY_SEPARATE_INFO_URL = APPLY_INFO_URL;
    /**
     * BUYER_BANNER_URL and SELLER_BANNER_URL copy the two numbered banner addresses built by
     * goUrl, the first under the buyer name and the second under the seller name.
     */
    public static final String BUYER_BANNER_URL = BANNER_1_URL;
    public static final String SELLER_BANNER_URL = BANNER_2_URL;
    public static final String CHAT_REPORT = MESSAGE_REPORT_URL;
    public static final String CHECK_AUTH_SUBMIT_URL = LETTER_INFO_URL;
    public static final String DAY_SEND_ONE = DAY_SEND_ONE_URL;
    public static final String EVALUATE_QUERY = EVALUATE_QUERY_URL;
    public static final String FRIEND_APPLY_URL = FRIEND_ADD_URL;
    public static final String HRD_MESSAGE_TRIGGER = MESSAGE_TRIGGER_URL;
    public static final String MSG_KEY_WORDS = KNOWLEDGE_KEYWORDS_URL;
    public static final String MSG_QUESTION = KNOWLEDGE_QUESTION_LIST_URL;
    public static final String SAVE_IDENTITY_URL = INDUSTRY_SHAPE_SAVE_URL;
    public static final String SEND_DING = DING_SEND_URL;
    public static final String SEND_SMART_MSG = SEND_MESSAGE_TO_HRD_USER_URL;
    public static final String SHOP_INFO = USER_SHOP_URL;
    public static final String SWITCH_URL = DEMAND_SECURITY_SWITCH_URL;
    /**
     * USER_INFO_URL copies the profile address built by messageUrl, not the chat user address held
     * in USER_GET_URL.
     */
    public static final String USER_INFO_URL = GET_PROFILE_URL;
    public static final String TRADE_ORDER_INVOICE = FILL_INVOICE_URL;
    public static final String CREDIT_ORDER_INVOICE = CREDIT_FILL_INVOICE_URL;
    public static final String TRADE_RECEIVE_INVOICE = CONFIRM_INVOICE_URL;
    public static final String CREDIT_RECEIVE_INVOICE = CREDIT_CONFIRM_INVOICE_URL;
    public static final String TRADE_ORDER_RECEIVE = CONFIRM_RECEIVE_URL;
    /**
     * From here on, values are built by helper calls during field initialization rather than
     * copied. They still need environment and the host fields to be set, which holds because these
     * initializers run after the static block.
     */
    public static final String TRADE_ORDER_DELIVER = tradeUrl("/new/app/order/delivery/send");
    public static final String CREDIT_ORDER_DELIVER = orderUrl("/new/app/order/delivery/sendCreditSaleOrder");
    public static final String CLICK_PROMOTION_URL = goUrl("/promotion/app/promotion/click");
    public static final String COMPANY_ACCOUNT_CHECK_URL = authUrl("/steelhub/app-api/new/auth/companyAccountCheck");
    public static final String SOURCING_COMPANY_LIST = goAltUrl("/hrdapi/app/sourcing/company/list");
    public static final String SUPPLEMENT_RECOMMEND_URL = goUrl("/hrdapi/app/demand/supplement/recommend");
    public static final String VOICE_PUSH_ORDER_URL = goUrl("/hrdapi/app/voice/pushOrder");
}
