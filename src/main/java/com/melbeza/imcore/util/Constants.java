/*
 * Shared IM constants: the cache path for compressed chat images, system account ids chosen by
 * release type, a notification account id, and push notification channel settings.
 */
package com.melbeza.imcore.util;

import android.text.TextUtils;

import com.melbeza.steel.libutils.business.UrlConfig;

public class Constants {
    //聊天压缩图存储路径
    public static final String CompressImageSavedDir = "/melbeza/message/cache/imageCompress";

    /**
     * The static initialiser reads UrlConfig.releaseType once, at class load. An empty value
     * counts as official, so only exactly "dev" picks the first id; the grab-helper id below
     * follows the same rule.
     */
    public static String SYSTEM_CUSTOMER_VISIT_ID = "dev".equals(TextUtils.isEmpty(UrlConfig.releaseType)?"official":UrlConfig.releaseType)?"4lcr395h":"4ldpctp3";//系统预约回访通知
    public static String SYSTEM_GRAB_HELPER_ID = "dev".equals(TextUtils.isEmpty(UrlConfig.releaseType)?"official":UrlConfig.releaseType)?"4l7lnf7t":"4lfvuliz";//系统抢单通知
    private static final String DEV_SYSTEM_CUSTOMER_VISIT_ID = "4lcr395h";
    private static final String DEV_SYSTEM_GRAB_HELPER_ID = "4l7lnf7t";
    private static final String OFFICE_SYSTEM_CUSTOMER_VISIT_ID = "4ldpctp3";
    private static final String OFFICE_GRAB_HELPER_ID = "4lfvuliz";

    public static String SYSTEM_NOTIFICATION = "xitongtz";


    // for push
    public static final String MELBEZA_PUSH_CHANNEL_ID = "com.melbeza.push_channel";
    public static final String MELBEZA_PUSH_CHANNEL_NAME = "消息通知";
    public static final String MELBEZA_PUSH_CHANNEL_DESC = "钢叮im通知消息";
}
