/*
 * Builds one OkHttpClient eagerly when the class loads and hands that same instance to every
 * caller. ServiceFactory.BackendInterceptor is added only when ServiceFactory.backendUrl() returns
 * non-null; otherwise the client has no interceptors.
 */
package com.melbeza.steel.libutils.net;

import okhttp3.OkHttpClient;

/**
 * 全局共享的 OkHttpClient
 */
public class HttpClientHolder {
    private static final OkHttpClient httpClient = build();

    private static OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        okhttp3.HttpUrl backend = ServiceFactory.backendUrl();
        if (backend != null) {
            builder.addInterceptor(new ServiceFactory.BackendInterceptor(backend));
        }
        return builder.build();
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }
}
