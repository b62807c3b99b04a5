package com.melbeza.steel.im.tracking;

/**
 * Preference keys that the home, category and invoice screens build per member.
 */
public class AppKeys {

    public static String getBuyerHomeCategoryKey() {
        return "buyer_home_category";
    }

    public static String getBuyerHomeNetCategoryKey() {
        return "buyer_home_net_category";
    }

    public static String getCompleteCategoryKey(String userId) {
        return userId + "_complete_category";
    }

    public static String getInvoiceTipKey(String userId) {
        return userId + "_invoice_tip";
    }
}
