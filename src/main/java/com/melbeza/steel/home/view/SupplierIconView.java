/*
 * A frame layout that wraps a Fresco SimpleDraweeView and loads supplier icons into it by URL.
 * onFinishInflate finds the child view by id. Each setUrl call then builds a new controller that
 * reuses the previous one, attaches a fresh SupplierIconListener and points it at the URL. Because
 * of this order, setUrl needs the view to have been inflated from a layout containing
 * R.id.supplier_icon.
 */
package com.melbeza.steel.home.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

public class SupplierIconView extends FrameLayout {
    /**
     * Assigned only in onFinishInflate, which runs only when the view is inflated from XML.
     */
    private SimpleDraweeView supplierIcon;

    public SupplierIconView(@NonNull Context context) {
        super(context);
    }

    public SupplierIconView(@NonNull Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SupplierIconView(@NonNull Context context,
                            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs API 21, because the four-argument FrameLayout constructor exists only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SupplierIconView(@NonNull Context context,
                            @Nullable AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks up the child only after inflation has finished, so the child already exists.
        supplierIcon = findViewById(R.id.supplier_icon);
    }

    public void setUrl(String supplierIconUrl) {
        // A null or empty URL is ignored, and the image already shown stays.
        if (!TextUtils.isEmpty(supplierIconUrl)) {
            PipelineDraweeControllerBuilder builder =
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(supplierIcon
                                    .getController());
            AbstractDraweeController controller =
                    builder.setControllerListener(new SupplierIconListener(this))
                            .setUri(supplierIconUrl)
                            .build();
            // Setting the controller starts the load into the drawee view.
            supplierIcon.setController(controller);
        }
    }

}
