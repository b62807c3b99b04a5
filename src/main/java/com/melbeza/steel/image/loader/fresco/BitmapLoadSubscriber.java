/*
 * Bridges a Fresco decoded-image data source to a BitmapCallback. fetchBitmap subscribes it on the
 * UI-thread executor, so cancellation and failure reach the callback directly on that thread. A
 * successful bitmap is instead copied and passed to a BitmapCopyTask on the loader's worker, which
 * posts onSuccess back to the main thread.
 */
package com.melbeza.steel.image.loader.fresco;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.melbeza.steel.image.log.ImageLogger;
import com.melbeza.steel.image.loader.callback.BitmapCallback;

class BitmapLoadSubscriber extends BaseBitmapDataSubscriber {

    final BitmapCallback callback;
    final Uri uri;
    final FrescoImageLoader loader;

    BitmapLoadSubscriber(FrescoImageLoader loader, BitmapCallback callback, Uri uri) {
        this.loader = loader;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
        super.onCancellation(dataSource);
        // With no callback nothing is logged or reported; only the super call above still runs.
        if (null == callback) return;
        ImageLogger.getInstance().log("onCancel");
        callback.onCancel(uri);
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
        if (null == callback) return;
        // The throwable reported to onError stays null when no data source is given.
        Throwable throwable = null;
        if (dataSource != null) {
            throwable = dataSource.getFailureCause();
        }
        ImageLogger.getInstance().log(throwable);
        callback.onError(uri, throwable);
    }

    @Override
    public void onNewResultImpl(@Nullable Bitmap bitmap) {
        if (null == callback) return;
        // A null or recycled bitmap is dropped without calling onError, so the callback hears
        // nothing for that result.
        if (bitmap != null && !bitmap.isRecycled()) {
            ImageLogger.getInstance().log("Bitmap:[height=" + bitmap.getHeight() + ",width=" + bitmap.getWidth() + "]");
            // The pipeline releases its bitmap once this method returns, so take a copy while it is valid.
            Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
            Bitmap copy = bitmap.copy(config, bitmap.isMutable());
            if (copy != null) {
                loader.submit(new BitmapCopyTask(BitmapLoadSubscriber.this, copy));
            }
        }
    }

}
