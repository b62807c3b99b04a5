package com.melbeza.steel.hrd.my_inquire.util;

import android.text.TextUtils;

/**
 * 旧版详情页的询价单标题：形态/品名 数量单位
 */
public class InquireTitleHelper {

    public static String buildTitle(String shape, String productName, String amount, String unit) {
        StringBuilder title = new StringBuilder();
        if (!TextUtils.isEmpty(shape)) {
            title.append(shape).append("/");
        }
        if (!TextUtils.isEmpty(productName)) {
            title.append(productName);
        }
        title.append(" ").append(amount).append(unit == null ? "" : unit);
        return title.toString();
    }
}
