/*
 * Gathers app-wide string keys, URLs, storage paths and labels as static fields, several of them
 * computed when the class first loads. Three environment keys are each chosen from a dev or
 * release token by UrlConfig.releaseType and then copied into ENV_VALUES by a static block, so
 * declaration order matters. The storage paths read external storage at load time and RES_BASE_URL
 * needs the application instance, so the first access to any field runs all of that work.
 */
package com.melbeza.steel.im.tracking;

import android.os.Environment;
import android.text.TextUtils;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.business.UrlConfig;

import java.util.ArrayList;
import java.util.List;

public class AppConstants {

    public static final String EXTRA_ORDER_NAME = "order_name";

    public static final String EXTRA_ORDER_PHONE = "order_phone";

    public static final String EXTRA_ORDER_LINK = "order_link";

    public static final String EXTRA_SUCCESS_INFO = "success_info";

    public final static String WECHAT_PACKAGE = "com.tencent.mm";
    public final static String QQ_PACKAGE = "com.tencent.mobileqq";
    public final static String IM_PACKAGE = "com.melbeza.im";

    public static final String EXTRA_DATA = "extra_data";

    public static final List<String> ENV_VALUES = new ArrayList<>();

    public static final String ENV_TOKEN_DEFAULT = "YOUR_RELEASE_APP_KEY_3";
    public static final String ENV_TOKEN_CHANNEL = "YOUR_CHANNEL_APP_KEY";
    public static final String ENV_TOKEN_EXTRA = "YOUR_EXTRA_APP_KEY";

    private static final String ENV_TOKEN_DEV_1 = "YOUR_DEV_APP_KEY_1";
    private static final String ENV_TOKEN_RELEASE_1 = "YOUR_RELEASE_APP_KEY_1";

    private static final String ENV_TOKEN_DEV_2 = "YOUR_DEV_APP_KEY_2";
    private static final String ENV_TOKEN_RELEASE_2 = "YOUR_RELEASE_APP_KEY_2";

    private static final String ENV_TOKEN_DEV_3 = "YOUR_DEV_APP_KEY_3";
    private static final String ENV_TOKEN_RELEASE_3 = "YOUR_RELEASE_APP_KEY_3";

    /**
     * An empty or null releaseType is treated as "official", so only the exact value "dev" selects
     * the dev token; for example "dev" gives ENV_TOKEN_DEV_1, while "" or "test" gives
     * ENV_TOKEN_RELEASE_1. The next two keys follow the same rule.
     */
    public static String ENV_KEY_1 = "dev".equals(TextUtils.isEmpty(UrlConfig.releaseType)? "official" : UrlConfig.releaseType) ? ENV_TOKEN_DEV_1 : ENV_TOKEN_RELEASE_1;
    public static String ENV_KEY_2 = "dev".equals(TextUtils.isEmpty(UrlConfig.releaseType)? "official" : UrlConfig.releaseType) ? ENV_TOKEN_DEV_2 : ENV_TOKEN_RELEASE_2;
    public static String ENV_KEY_3 = "dev".equals(TextUtils.isEmpty(UrlConfig.releaseType) ? "official" : UrlConfig.releaseType) ? ENV_TOKEN_DEV_3 : ENV_TOKEN_RELEASE_3;

    static {

        // Runs after the three ENV_KEY fields are initialized, since static initializers run in
        // source order; the list keeps the values read here, so later reassigning a non-final
        // ENV_KEY field does not change ENV_VALUES.
        ENV_VALUES.add(ENV_KEY_1);
        ENV_VALUES.add(ENV_KEY_2);
        ENV_VALUES.add(ENV_KEY_3);
    }
    public static final String PRE_APP_URL = "https://preapp.tradeapp.example";
    public static final String APP_URL = "https://app.tradeapp.example";

    /**
     * Starts as the production URL, not PRE_APP_URL, and being non-final it can be reassigned at
     * runtime.
     */
    public static String APP_HOST = APP_URL;
    /**
     * Set from getMessageHost during class initialization; that method returns the same literal as
     * MESSAGE_URL and MESSAGE_URL_ALT, not PRE_MESSAGE_URL.
     */
    public static String MESSAGE_HOST = getMessageHost();

    public static final String EXTRA_ORDER_TYPE = "order_type_extra";

    public static final String ORDER_CHANNEL_KEY  = "orderChannel";

    public static final String TYPE_1 = "1";

    public static final String TYPE_2 = "2";

    public static final String CODE_1 = "1";

    public static final String CODE_3 = "3";

    public static final String CODE_5 = "5";

    public static final String MEMBER_ID_KEY  = "memberId";

    public static final String DEMAND_ID_KEY = "demandId";

    public static final String ORDER_LIST_KEY = "order_list";

    public static final String ORDER_DETAIL_KEY = "order_detail";

    public static final String ROLE_KEY  = "role";

    public static final String ORDER_ID_KEY  = "orderId";

    public static final String PRODUCT_DETAIL_KEY  = "product_detail";

    public static final String DETAIL_IDS_KEY  = "detailIds";

    public static final String INFO_KEY  = "info";

    public static final String MATCH_ID_KEY  = "matchId";

    public static final String DCS_PROXY_URL  = "http://dcsapi.com?k=YOUR_API_KEY&url=";

    public static final String AMOUNT_TYPE_KEY  = "amount_type";

    public static final String DATA_KEY  = "data";
    public static final String EXTRA_COMPANY_NAME = "company_name";

    public static final String VENDOR_HUAWEI = "HUAWEI";

    public static final String PRE_MESSAGE_URL = "https://premessage.tradeapp.example";
    public static String getMessageHost() {
        return "http://message.tradeapp.example" ;
    }
    public static final String MESSAGE_URL = "http://message.tradeapp.example";
    public static final String MESSAGE_URL_ALT = "http://message.tradeapp.example";

    public static final String HELP_PAGE_URL = "https://www.tradeapp.example/mobile1489737627288.shtml";
    /**
     * Both directories are resolved against external storage once, at class load, and end with a
     * slash; the two cache paths below are relative, with no external prefix, and only CACHE_PATH
     * ends with a slash.
     */
    public static final String ORDER_INVOICE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/melbeza/orderinvoice/";
    public static final String DEMAND_ORDER_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/melbeza/demandorder/";
    public static final String PAGES_CACHE_PATH = "/melbeza/cache/pages";
    public static final String CACHE_PATH = "/melbeza/cache/";
    public static final int SIZE_LIMIT = 500000;
    /**
     * Needs MelbezaBaseApplication.instance set before this class first loads, or class
     * initialization throws.
     */
    public static String RES_BASE_URL = "res://" + MelbezaBaseApplication.instance.getPackageName() + "/";

    // 订单操作文案
    public static final String LABEL_INVITE_SUPPLIERS = "邀请供应商";
    public static final String LABEL_EDIT_INQUIRY = "修改询价单";
    public static final String LABEL_SHARE = "分享";
    public static final String LABEL_REORDER = "再发一单";
    public static final String LABEL_CANCEL_INQUIRY = "取消询价单";
    public static final String LABEL_CLOSE_QUOTE = "截止报价";
}
