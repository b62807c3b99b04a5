/*
 * Adapts Fresco controller events to a LoadCallback, logging failures and final images through
 * ImageLogger and then passing them to the delegate, while every other event keeps
 * BaseControllerListener's empty behaviour.
 */
package com.melbeza.steel.image.display;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.melbeza.steel.image.loader.callback.LoadCallback;
import com.melbeza.steel.image.log.ImageLogger;

public class ForwardingImageListener extends BaseControllerListener<ImageInfo> {

    private LoadCallback<ImageInfo> delegate;

    /**
     * Instances come only from wrap, and a null callback is allowed, which makes the listener
     * forward nothing.
     */
    private ForwardingImageListener(LoadCallback<ImageInfo> delegate) {
        this.delegate = delegate;
    }

    public static ForwardingImageListener wrap(LoadCallback<ImageInfo> callback) {
        return new ForwardingImageListener(callback);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        if (delegate == null) {
            return;
        }
        ImageLogger.getInstance().log(throwable.getLocalizedMessage());
        delegate.onFailure(throwable);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // A final image without ImageInfo is ignored, so onSuccess always receives a non-null
        // value, after its size has been logged.
        if (delegate != null && imageInfo != null) {
            ImageLogger.getInstance().log("Bitmap:[height=" + imageInfo.getHeight() + ",width=" + imageInfo.getWidth() + "]");
            delegate.onSuccess(imageInfo);
        }
    }
}
