package com.melbeza.steel.order.widget;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Once a slot's image is shown, the delete icon appears in edit mode and the listener is told.
 */
class AttachImageLoadListener extends BaseControllerListener<ImageInfo> {
    final AttachImageView view;

    AttachImageLoadListener(AttachImageView view) {
        this.view = view;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        view.deleteIcon.setVisibility(view.editMode ? View.VISIBLE : View.GONE);
        if (view.attachedImageListener != null) {
            view.attachedImageListener.onImageLoaded();
        }
    }
}
