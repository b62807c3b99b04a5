/*
 * Links the red-envelope popup's visibility to the outcome of its Fresco image load. A failed load
 * dismisses the popup if it is showing. When the final image is set, the popup is shown if it is
 * not already showing. Both references are fixed at construction.
 */
package com.melbeza.steel.view;

import android.graphics.drawable.Animatable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class RedEnvelopeLoadListener extends BaseControllerListener<ImageInfo> {
    final RedEnvelopePopup popup;

    final View anchorView;

    RedEnvelopeLoadListener(RedEnvelopePopup container, View anchorView) {
        this.popup = container;
        this.anchorView = anchorView;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        if (this.popup.isShowing()) {
            this.popup.dismiss();
        }
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        if (!this.popup.isShowing()) {
            // This branch runs only if the popup was dismissed after showAtAnchor showed it. It
            // then reappears at offset (0, 0) with no gravity, not at showAtAnchor's bottom-right
            // position.
            this.popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
