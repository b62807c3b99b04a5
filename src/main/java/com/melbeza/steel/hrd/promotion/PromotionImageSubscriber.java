/*
 * Receives the decoded promotion image from the Fresco pipeline. Once a result arrives, it posts a
 * PromotionViewBinder to the main thread to build the promotion views. Its fields carry what the
 * binder and its click listeners later read: target group, model, context, rounded hierarchy and
 * image request.
 */
package com.melbeza.steel.hrd.promotion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

final class PromotionImageSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {

    final ViewGroup group;
    final PromotionModel model;
    final Context context;
    final GenericDraweeHierarchy hierarchy;
    final ImageRequest request;

    PromotionImageSubscriber(ViewGroup group, PromotionModel model, Context context, GenericDraweeHierarchy hierarchy, ImageRequest request) {
        this.group = group;
        this.model = model;
        this.context = context;
        this.hierarchy = hierarchy;
        this.request = request;
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
        // On failure no binder is posted, so the promotion never appears.
        dataSource.getFailureCause();
    }

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        dataSource.isFinished();
        CloseableReference<CloseableImage> imageReference = dataSource.getResult();
        if (imageReference != null) {
            try {
                new Handler(Looper.getMainLooper()).post(new PromotionViewBinder(PromotionImageSubscriber.this));
            } finally {
                // The decoded image is released right after posting. The binder doesn't use it;
                // its drawee views load the picture themselves from the same request.
                imageReference.close();
            }
        }
    }
}
