/*
 * Callbacks marking a download's start, its progress as a percentage and its finish.
 */
package com.melbeza.steel.libutils.utils;

public interface DownloadListener {
    void onStart();
    void onProgress(int percent);
    void onFinish();
}
