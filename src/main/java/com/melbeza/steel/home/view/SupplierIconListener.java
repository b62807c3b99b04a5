/*
 * A Fresco controller listener that SupplierIconView attaches to each icon load. Every override
 * only forwards to BaseControllerListener, and the owning view is kept in a field.
 */
package com.melbeza.steel.home.view;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class SupplierIconListener extends BaseControllerListener<ImageInfo> {

    /**
     * Set to the SupplierIconView whose setUrl created this listener.
     */
    final SupplierIconView listView;

    SupplierIconListener(SupplierIconView _listView) {
        listView = _listView;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        super.onSubmit(id, callerContext);
    }

    /**
     * Runs once the final image is set. By the annotations, imageInfo and animatable may both be
     * null.
     */
    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
    }
}
