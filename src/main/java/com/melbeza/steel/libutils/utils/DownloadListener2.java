/*
 * Callback for a download's progress, its success with arbitrary results, or an error code and
 * message.
 */
package com.melbeza.steel.libutils.utils;

public interface DownloadListener2 {
    void onProgress(int progress);

    void onSuccess(Object... params);

    void onError(int errorCode, String msg);
}
