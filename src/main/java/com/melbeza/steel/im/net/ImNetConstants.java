package com.melbeza.steel.im.net;

/**
 * Endpoint names the grab-order screens of im.order use; the values are those of ApiEndpoints.
 */
public class ImNetConstants {
    public static final String GRAB_ORDER_DETAIL_URL = ApiEndpoints.DEMAND_MATCH_DETAIL_PREFIX_URL;
    public static final String COMMIT_HRD_ORDER = ApiEndpoints.DEMAND_QUOTATION_SUBMIT_URL;
    public static final String CHANGE_HRD_ORDER = ApiEndpoints.DEMAND_QUOTATION_RESUBMIT_URL;
    public static final String GET_CANT_ORDER_REASON = ApiEndpoints.DEMAND_QUOTATION_REASON_LIST_URL;
    public static final String COMMIT_CANT_ORDER_REASON = ApiEndpoints.DEMAND_QUOTATION_SAVE_REASON_URL;
    public static final String HISTORY_ORDER = ApiEndpoints.DEMAND_QUOTATION_FLOWING_URL;
    public static final String INVITED_ORDER_LIST = ApiEndpoints.goAltUrl("/hrdapi/app/invited/order/list");
    public static final String INVITED_ORDER_LIST_URL = INVITED_ORDER_LIST;
}
