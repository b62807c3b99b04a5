/*
 * Supplies the app's internal cache directory, which initFresco uses as the parent folder of
 * Fresco's main disk cache.
 */
package com.melbeza.steel.image.cache;

import android.content.Context;

import com.facebook.common.internal.Supplier;

import java.io.File;

final class CacheDirSupplier implements Supplier<File> {

    final Context context;

    CacheDirSupplier(Context context) {
        this.context = context;
    }

    @Override
    public File get() {
        return context.getCacheDir();
    }
}
