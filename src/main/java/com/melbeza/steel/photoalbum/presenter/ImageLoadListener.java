/*
 * Mirrors the outcome of a Fresco image request into AvatarPresenter.imageLoaded, which
 * AvatarChoiceListener reads when saving the avatar. Only the final image sets it to true and only
 * a failure sets it to false; submit and release leave it unchanged.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class ImageLoadListener extends BaseControllerListener<ImageInfo> {
    final AvatarPresenter presenter;

    ImageLoadListener(AvatarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        presenter.imageLoaded = false;
    }

    @Override
    public void onRelease(String id) {
        super.onRelease(id);
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        super.onSubmit(id, callerContext);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        presenter.imageLoaded = true;
    }
}
