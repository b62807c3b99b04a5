package com.melbeza.steel.libutils.utils;

/**
 * 与 GsonUtils 相同
 */
public class JsonHelper {

    public static com.google.gson.Gson getGson() {
        return GsonUtils.getPlainGson();
    }
}
