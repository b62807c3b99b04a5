package com.melbeza.steel.im.net;

/**
 * Endpoint names used by the demand, inquiry and message-setting screens; the values are those of
 * ApiEndpoints.
 */
public class ImNetActions {
    public static final String AUTO_REPLY_PATH = ApiEndpoints.UPDATE_AUTO_REPLY_URL;
    public static final String CONFIG_PATH = ApiEndpoints.CONFIG_SAVE_URL;
    public static final String HRD_COMPANY_NAME = ApiEndpoints.COMPANY_URL;
    public static final String HRD_OSS_TOKEN = ApiEndpoints.OSS_TOKEN_URL;
    public static final String COMMIT_DEMAND_ORDER = ApiEndpoints.SELLER_ENTRANCE_SAVE_URL;
    public static final String STOP_QUOTE_PRICE_URL = ApiEndpoints.SUPPLIER_PROCESSING_QUOTE_URL;
    public static final String DEMAND_DETAIL_URL = ApiEndpoints.BUYER_DEMAND_DETAIL_URL;
    public static final String DEMAND_INFO_URL = ApiEndpoints.DEMAND_API_DETAIL_URL;
    public static final String DEMAND_SUPPLIER_URL = ApiEndpoints.BUYER_SUPPLIER_LIST_URL;
    public static final String ORDER_BILL_ONLINE_URL = ApiEndpoints.goAltUrl("/hrdapi/app/order/bill/online");
}
