package com.melbeza.steel.libutils.data;

/**
 * 本地存储使用的键
 */
public class AppConstants {
    private static final String LOCAL_HOME_PAGE_STATUS_PREFIX = "localHomePageStatus_";

    /** 每个用户的首页角色（买家 / 卖家）键 */
    public static String localHomePageStatusKey(String userId) {
        return LOCAL_HOME_PAGE_STATUS_PREFIX + userId;
    }
}
