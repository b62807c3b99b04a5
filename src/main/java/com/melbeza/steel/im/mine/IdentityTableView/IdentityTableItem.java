/*
 * Holds one row or cell of the identity table: a row type, a title, an optional subtitle, up to
 * two drawable ids, and an action code plus tracking code that IdentityItemClickListener reads
 * when the row is tapped.
 */
package com.melbeza.steel.im.mine.IdentityTableView;

public class IdentityTableItem {

    //行样式
    public static final int ROW_TYPE_NONE = 0;
    public static final int ROW_TYPE_TITLE = 1;
    public static final int ROW_TYPE_TEXT = 2;

    public static final int ACTION_BUY_STEEL_PARTNER = 11;//购买钢铁拍档
    public static final int ACTION_VIEW_STEEL_PARTNER_PROGRESS = 12;//查看钢铁拍档进度

    public static final int ACTION_BUY_BRAND_PARTNER = 21;//购买品牌拍档
    public static final int ACTION_VIEW_BRAND_PARTNER_PROGRESS = 22;//查看品牌拍档进度
    public static final int ACTION_RENEW = 15;   //续费

    public static final int ACTION_CODE_101 = 101;
    public static final int ACTION_CODE_102 = 102;

    public static final int ACTION_CERTIFY_BUYER = 201; //买家认证
    public static final int ACTION_VIEW_BUYER_CERTIFY_PROGRESS  = 202; //查看买家认证进度


    public static final int ACTION_APPLY_DEPTH_BUYER = 301; //申请赊购
    public static final int ACTION_VIEW_DEPTH_BUYER_PROGRESS  = 302; //查看申请赊购进度

    /**
     * Fields are package-private so the listener and view in this package read them directly; the
     * builders also pass row types 3 and 4 as bare literals besides the named constants.
     */
    int type;       //行类型
    String title;   //标题
    int actionCode; //行点击事件码
    String trackingCode;    //统计跟踪码

    int iconRes;   //图标
    int secondIconRes;
    String subtitle; //副标题

    /**
     * Fields a constructor leaves unset keep Java defaults: actionCode, iconRes and secondIconRes
     * 0, subtitle and trackingCode null.
     */
    public IdentityTableItem(int type, String title) {
        this.type = type;
        this.title = title;
        this.iconRes = 0;
    }

    public IdentityTableItem(int type, String title, int iconRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
    }

    public IdentityTableItem(int type, String title, int iconRes, int secondIconRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
        this.secondIconRes = secondIconRes;
    }

    public IdentityTableItem(int type, String title, String subtitle) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Only this constructor sets actionCode and trackingCode, so it is the one the builders use
     * for clickable rows.
     */
    public IdentityTableItem(int type, String title, String subtitle, int actionCode, String trackingCode) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.actionCode = actionCode;
        this.trackingCode = trackingCode;
    }
}
