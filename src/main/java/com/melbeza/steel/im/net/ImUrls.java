package com.melbeza.steel.im.net;

/**
 * Endpoint names used by the nickname and order-filter screens; the values are those of
 * ApiEndpoints.
 */
public class ImUrls {
    public static final String SET_NICKNAME = ApiEndpoints.UPDATE_NICKNAME_URL;
    public static final String DEMAND_CONTACT_ADD = ApiEndpoints.DEMAND_CONTACT_ADD_URL;
    public static final String FILTER_ORDER_LIST = ApiEndpoints.goAltUrl("/hrdapi/app/seller/order/filter");
}
