/*
 * Holds string constants naming account rights and member types; it is a plain class with no
 * methods and no Android base class.
 */
package com.melbeza.steel.order;

public class OrderRightActivity {
    public static final String ACCOUNT_AUTH = "ACCOUNT_AUTH";
    public static final String STEEL_PARTNER = "STEEL_PARTNER";
    public static final String BRAND_PARTNER = "BRAND_PARTNER";//品牌会员
    public static final String ACCOUNT_AUTH_EXPIRE = "ACCOUNT_AUTH_EXPIRE";//账户验证过期
    public static final String PURCHASE_AUTH = "PURCHASE_AUTH";//采购权限账户
    public static final String EMPTY = "EMPTY";//空的
    public static final String SELLER = "SELLER";//卖家

}
