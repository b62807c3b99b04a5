/*
 * Permission outcome handler for a PageCache. A grant loads the pages on the LOW_IO pool through
 * PageLoadRunnable, while a denial reads them straight from the accessor on the calling thread.
 */
package com.melbeza.steel.libutils.utils;

import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.c.ThreadTypes;

class PermissionCallback implements PermissionHelper.ActionCallback {
    final PageCache cache;

    PermissionCallback(PageCache pageCache) {
        this.cache = pageCache;
    }

    @Override
    public void onGranted() {
        // The load runs off the calling thread, so pages stay unchanged until PageLoadRunnable
        // finishes.
        TaskExecutor.getInstance().executeWithType(
                new PageLoadRunnable(this),
                ThreadTypes.PoolType.LOW_IO);
    }

    @Override
    public void onDenied() {
        cache.pages = cache.accessor.read();
    }
}
