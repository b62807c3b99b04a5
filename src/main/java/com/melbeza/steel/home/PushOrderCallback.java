/*
 * Applies the push-order response to the loader's image. A non-empty image URL is loaded through
 * Fresco with https enforced and animations autoplaying, and the image's parent is shown. A null
 * model, an empty URL or a failure hides that parent. A non-empty target URL also wires a
 * PushOrderClickListener on the image.
 */
package com.melbeza.steel.home;

import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.melbeza.steel.home.model.PushOrderModel;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.UrlUtils;

/**
 * Shows or hides the push-order image based on the backend response.
 */
class PushOrderCallback extends ResultCallback<BaseModelIM<PushOrderModel>, PushOrderModel> {
    /** The owning loader. */
    final PushOrderLoader owner;

    PushOrderCallback(PushOrderLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(PushOrderModel model) {
        if (model != null) {
            // Visibility is toggled on the parent rather than the image, so the whole container
            // appears or collapses.
            if (!TextUtils.isEmpty(model.getUrl())) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(UrlUtils.ensureHttps(model.getUrl()))
                        .setAutoPlayAnimations(true)
                        .build();
                owner.imageView.setController(controller);
                ((View) owner.imageView.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) owner.imageView.getParent()).setVisibility(View.GONE);
            }

            // Checked separately from the image URL; when empty, no listener is set here, so any
            // listener the image already had stays.
            if (!TextUtils.isEmpty(model.getTargetUrl())) {
                owner.imageView.setOnClickListener(new PushOrderClickListener(this, model));
            }
        } else {
            ((View) owner.imageView.getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String errMsg, PushOrderModel data) {
        ((View) owner.imageView.getParent()).setVisibility(View.GONE);
    }
}
