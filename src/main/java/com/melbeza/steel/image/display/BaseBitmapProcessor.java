/*
 * Template for in-place Fresco postprocessors: the default processing runs first, then the
 * subclass's processBitmap edits the same bitmap, and every subclass shares one fixed name.
 */
package com.melbeza.steel.image.display;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

public abstract class BaseBitmapProcessor extends BasePostprocessor {

    @Override
    public void process(Bitmap bitmap) {
        super.process(bitmap);
        processBitmap(bitmap);
    }

    @Override
    public String getName() {
        return "BaseProcessorSupplier";
    }

    public abstract void processBitmap(Bitmap bitmap);

}
