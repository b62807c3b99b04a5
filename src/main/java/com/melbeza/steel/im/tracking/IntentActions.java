/*
 * Declares intent action and extra name strings as interface constants. Intent actions match by
 * exact string, and some here use the form "action.NAME" while others use "action_name", so copy
 * values exactly.
 */
package com.melbeza.steel.im.tracking;

public interface IntentActions {
    String ACTION_DEMAND_COMMITTED = "melbeza.intent.action.DEMAND_COMMITTED";
    String ACTION_CONCERNED_CATEGORY_CHANGED = "melbeza.intent.action.CONCERNED_CATEGORY_CHANGED";
    String ACTION_ORDERED_SUCCESS = "melbeza.intent.action.ORDERED_SUCCESS";

    /**
     * These use an underscore after action and lower-case words, unlike the three above.
     */
    String ACTION_BUYER_CANCEL_QUOTE = "melbeza.intent.action_buyer_cancle_quote";
    String ACTION_SELLER_GIVE_UP_ORDER = "melbeza.intent.action_seller_give_up_order";
    String ACTION_BUYER_END_QUOTE = "melbeza.intent.action_buyer_end_quote";
    String ACTION_CREDIT_PAY = "melbeza.intent.action_credit_pay";
    String ACTION_PRICE_INDEX = "melbeza.intent.action_price_index";
    String ACTION_REFRESH_PAGE = "melbeza.intent.action_refresh_page";
    String ACTION_IDENTITY_CHANGED = "melbeza.intent.action.IDENTITY_CHANGED";
    /**
     * An extra key, not an action, declared beside ACTION_IDENTITY_CHANGED; EXTRA_SUPPLIER_COUNT
     * likewise sits beside its action.
     */
    String EXTRA_IDENTITY = "melbeza.intent.extra.IDENTITY";

    String ACTION_SUPPLIER_COUNT_RECEIVED = "melbeza.intent.action.SUPPLIER_COUNT_RECEIVED";
    String EXTRA_SUPPLIER_COUNT = "melbeza.intent.extra.SUPPLIER_COUNT";

    String ACTION_SUPPLIER_CHANGE_RECEIVER = "melbeza.intent.action.supplier_change_receiver";

    String ACTION_ORDER_SERVICE_PASS = "melbeza.intent.action.order_service_pass";

    String ACTION_SHOW_NEW_YEAR = "melbeza.intent.action.show_new_year";

    String ACTION_REFRESH_HOME_TAB = "melbeza.intent.action.refresh_home_tab";
}
