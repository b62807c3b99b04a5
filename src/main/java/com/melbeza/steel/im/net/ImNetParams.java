package com.melbeza.steel.im.net;

/**
 * Endpoint names used by the demand and order-manager screens; the values are those of
 * ApiEndpoints.
 */
public class ImNetParams {
    public static final String IDENTITY_AND_SHAPE_URL = ApiEndpoints.INDUSTRY_SHAPE_URL;
    public static final String API_DEMAND_SWITCH = ApiEndpoints.DEMAND_SECURITY_SWITCH_URL;
    public static final String API_HRD_COMPANY_NAME = ApiEndpoints.COMPANY_URL;
    public static final String API_HRD_OSS_TOKEN = ApiEndpoints.OSS_TOKEN_URL;
    public static final String API_COMMIT_DEMAND_ORDER = ApiEndpoints.SELLER_ENTRANCE_SAVE_URL;
    public static final String ORDER_DETAIL_URL = ApiEndpoints.DEMAND_MATCH_DETAIL_PREFIX_URL;
    public static final String COMMIT_HRD_ORDER = ApiEndpoints.DEMAND_QUOTATION_SUBMIT_URL;
    public static final String CHANGE_HRD_ORDER = ApiEndpoints.DEMAND_QUOTATION_RESUBMIT_URL;
    public static final String HAS_ORDERED_URL = ApiEndpoints.goAltUrl("/hrdapi/app/demandMatch/hasOrdered");
    public static final String MY_ORDER_DATA_INFO_URL = ApiEndpoints.goAltUrl("/hrdapi/app/seller/order/data");

    /** H5 page on the m host. */
    public static String buildUrl(String path) {
        return ApiEndpoints.sHostAltUrl(path);
    }
}
