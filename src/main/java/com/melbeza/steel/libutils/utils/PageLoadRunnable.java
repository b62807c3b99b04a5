/*
 * Background task that fills a PageCache's pages from its cache file and keeps the cache's
 * accessor in step. Pages read from the file are written to the accessor; if the file yields
 * nothing, the accessor is read instead. PermissionCallback.onGranted schedules it.
 */
package com.melbeza.steel.libutils.utils;

import android.text.TextUtils;

class PageLoadRunnable implements Runnable {
    final PermissionCallback callback;

    PageLoadRunnable(PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(SystemUtils.getExternalStoragePath())) {
            return;
        }

        try {
            // Example: a file holding pages sets pages and then copies them to the accessor; a
            // read that returns null leaves pages null, so they are taken from the accessor.
            callback.cache.pages =
                        FileUtils.readObject(
                            callback.cache.buildCachePath());
            if (callback.cache.accessor != null) {
                if (callback.cache.pages != null) {
                    callback.cache.accessor.write(callback.cache.pages);
                } else {
                    callback.cache.pages = callback.cache.accessor.read();
                }
            }
        } catch (Exception e) {
            // Any failure, including a file read error, falls back to the accessor's data.
            e.printStackTrace();
            callback.cache.pages = callback.cache.accessor.read();
        }
    }
}
