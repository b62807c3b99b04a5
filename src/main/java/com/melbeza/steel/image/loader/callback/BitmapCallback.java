/*
 * Receives the outcome of a view-less bitmap load, keyed by source Uri.
 */
package com.melbeza.steel.image.loader.callback;

import android.net.Uri;

public interface BitmapCallback<T> {

    void onCancel(Uri uri);

    void onSuccess(Uri uri, T result);

    void onError(Uri uri, Throwable throwable);
}
