/*
 * Runs on the loader's worker thread. It copies a bitmap, keeping its config and mutability, and
 * hands the copy to FrescoImageLoader.deliverResult, which posts it to the main thread.
 */
package com.melbeza.steel.image.loader.fresco;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

class BitmapCopyTask implements Callable<Bitmap> {

    final Bitmap bitmap;
    final BitmapLoadSubscriber subscriber;

    BitmapCopyTask(BitmapLoadSubscriber subscriber, Bitmap bitmap) {
        this.subscriber = subscriber;
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap call() throws Exception {
        Bitmap copy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
        if (copy != null && !copy.isRecycled()) {
            subscriber.loader.deliverResult(copy, subscriber.uri, subscriber.callback);
        }
        return copy;
    }
}
