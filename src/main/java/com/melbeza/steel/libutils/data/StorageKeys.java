package com.melbeza.steel.libutils.data;

/**
 * 本地存储的键，与 AppConstants 相同
 */
public class StorageKeys {

    public static String localHomePageStatusKey(String userId) {
        return AppConstants.localHomePageStatusKey(userId);
    }
}
