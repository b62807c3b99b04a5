/*
 * Follows each Fresco load started by an attached image slot and moves the slot between loading,
 * shown and failed states. Clicks are off while loading or shown, and the delete icon appears only
 * once an image is set. A failed load drops its image from the manager's list.
 */
package com.melbeza.steel.hrd.demand.view;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.melbeza.steel.R;

class AttachImageListener extends BaseControllerListener<ImageInfo> {
    final AttachImageView owner;

    AttachImageListener(AttachImageView owner) {
        this.owner = owner;
    }


    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        owner.deleteIcon.setVisibility(View.GONE);
        // Restoring the click lets the failed slot be tapped again to open the picker.
        owner.draweeView.setOnClickListener(owner);
        if (owner.imageInfo != null) {
            // Only a slot that holds an image info has one to remove; the shortened list is then
            // handed back to the manager through setImages.
            owner.dataManager.getData().getImageInfoBeans().remove(owner.imageInfo);
            owner.dataManager.setImages(owner.dataManager.getData().getImageInfoBeans());
        }
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        super.onSubmit(id, callerContext);
        owner.draweeView.getHierarchy()
                .setPlaceholderImage(R.mipmap.default_image);
        owner.draweeView.setOnClickListener(null);
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        owner.deleteIcon.setVisibility(View.VISIBLE);
        owner.draweeView.setOnClickListener(null);
    }
}
