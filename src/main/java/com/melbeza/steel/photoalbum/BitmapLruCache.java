/*
 * Bitmap map keyed by string that drops its eldest entry once it holds more than 120. Whether
 * "eldest" means least recently inserted or least recently accessed depends on the accessOrder
 * flag the caller passes.
 */
package com.melbeza.steel.photoalbum;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A simple LRU cache of {@link android.graphics.Bitmap}s.
 */
class BitmapLruCache extends LinkedHashMap<String, Bitmap> {

    private static final long serialVersionUID = 7147209588009264741L;
    final BasePhotoAlbumActivity activity;

    /* package */BitmapLruCache(BasePhotoAlbumActivity activity, int initialCapacity, float loadFactor,
            boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        this.activity = activity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {

        // LinkedHashMap calls this after each insertion. The 121st put evicts one entry, recycling
        // its bitmap first unless it is null or already recycled.
        if (size() > 120) {
            if (eldest != null && eldest.getValue() != null && !eldest.getValue().isRecycled()) {
                eldest.getValue().recycle();
            }
            return true;
        }
        return false;
    }
}
