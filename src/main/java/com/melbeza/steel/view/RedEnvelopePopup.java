/*
 * Shows a transparent popup holding a drawee image that rocks back and forth. The constructor
 * builds the content and starts the rotation animation. showAtAnchor places the popup near the
 * bottom-right corner and, if setImageUri was called first, loads the image through Fresco with a
 * RedEnvelopeLoadListener that can dismiss or reshow it. dismiss stops the animation, and the next
 * showAtAnchor starts it again.
 */
package com.melbeza.steel.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.DeviceInfo;
import com.melbeza.steel.libutils.utils.SystemUtils;

public class RedEnvelopePopup extends PopupWindow {
    private SimpleDraweeView image;

    private Context          context;

    private String           imageUri;

    private ObjectAnimator   animator;

    public RedEnvelopePopup(Context context) {
        // Width and height use the same value, so the popup is square.
        super(SystemUtils.pxToDp(62), SystemUtils.pxToDp(62));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_redenvelope, null);
        image = (SimpleDraweeView)contentView.findViewById(R.id.image);
        setContentView(contentView);

        // Rotates the image between -4 and 4 degrees around its pivot, 500 ms per sweep.
        animator = ObjectAnimator.ofFloat(image, "rotation", -4.0f, 4.0f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(500);
        // INFINITE repeats without end, and REVERSE swings back each time, so one full back-and-forth
        // takes 1000 ms.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    private void loadImage(View anchorView) {
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // Passing the current controller lets Fresco reuse it rather than building a new one when
        // possible.
        controllerBuilder.setOldController(image.getController());
        ControllerListener imageLoadListener = new RedEnvelopeLoadListener(this, anchorView);
        controllerBuilder.setControllerListener(imageLoadListener);
        controllerBuilder.setUri(imageUri);
        AbstractDraweeController controller = controllerBuilder.build();
        image.setController(controller);
    }

    public void setImageUri(String uri) {
        this.imageUri = uri;
    }

    public void setImageBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    public void setOnImageClickListener(View.OnClickListener l) {
        image.setOnClickListener(l);
    }

    public void showAtAnchor(View anchorView) {
        // Does nothing while already showing, so repeated calls neither reposition the popup nor
        // restart the image load.
        if (!isShowing()) {
            int tabBarHeight = context.getResources().getDimensionPixelSize(R.dimen.tab_bar_height);

            // With BOTTOM|RIGHT gravity, x and y are offsets from the right and bottom edges. For
            // example, a 100 px tab bar and a 48 px navigation bar put the popup 8 px from the
            // right and 156 px from the bottom.
            showAtLocation(anchorView, Gravity.BOTTOM | Gravity.RIGHT, 8, tabBarHeight + 8
                    + DeviceInfo.getNavigationBarHeight(context));
            if (imageUri != null) {
                loadImage(anchorView);
            }
            // Already running after construction; after dismiss cancels it, isStarted is false and
            // the animation is restarted here.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    public void dismiss() {
        // Stops the endless animation whenever the popup closes, including the dismiss triggered
        // by RedEnvelopeLoadListener after a failed load.
        animator.cancel();
        super.dismiss();
    }
}
