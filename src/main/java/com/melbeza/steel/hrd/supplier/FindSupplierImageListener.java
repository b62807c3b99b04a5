/*
 * Fresco controller listener that clears the activity's initialized flag once the final image is
 * set, after the base listener has run.
 */
package com.melbeza.steel.hrd.supplier;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

import javax.annotation.Nullable;

class FindSupplierImageListener extends BaseControllerListener<Object> {
    final FindSupplierActivity activity;

    FindSupplierImageListener(FindSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {
        super.onFinalImageSet(id, imageInfo, anim);
        // FindSupplierScrollListener swaps the demand GIF for the static icon only while
        // initialized is true, so clearing it here stops that swap.
        activity.initialized = false;
    }
}
