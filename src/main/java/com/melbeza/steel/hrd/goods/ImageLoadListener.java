/*
 * On onFinalImageSet it runs the base method and then sets the fragment's imageLoading to false.
 * Failure and intermediate-image events leave the flag as it is.
 */
package com.melbeza.steel.hrd.goods;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

import javax.annotation.Nullable;

// Clears the loading flag once the final image is set
class ImageLoadListener extends BaseControllerListener<Object> {
    final SearchGoodsListFragment fragment;

    ImageLoadListener(SearchGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinalImageSet(String id,
                                @Nullable Object imageInfo, @Nullable Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        fragment.imageLoading = false;
    }
}
