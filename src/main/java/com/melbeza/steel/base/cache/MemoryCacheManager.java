package com.melbeza.steel.base.cache;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Frees the in-memory caches when the system runs low on memory while the app is in the
 * background. The decoded-image caches of the image pipeline are the large ones.
 */
public class MemoryCacheManager {

    private static final MemoryCacheManager INSTANCE = new MemoryCacheManager();

    private MemoryCacheManager() {
    }

    public static MemoryCacheManager getInstance() {
        return INSTANCE;
    }

    public void trimMemory() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
