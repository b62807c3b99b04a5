package com.melbeza.steel.libutils.net;

import okhttp3.OkHttpClient;

/**
 * 全局共享的 OkHttpClient
 */
public class HttpClientHolder {
    private static final OkHttpClient httpClient = new OkHttpClient.Builder().build();

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }
}
