/*
 * Forwards each line from OkHttp's HttpLoggingInterceptor to the OkHttp platform logger at a fixed
 * level, with no throwable attached.
 */
package com.melbeza.steel.libutils.net;

import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

class HttpLogger implements HttpLoggingInterceptor.Logger {
    final ServiceFactory owner;

    HttpLogger(ServiceFactory owner) {
        this.owner = owner;
    }

    @Override
    public void log(String msg) {
        Platform.get().log(5, msg, null);
    }
}
