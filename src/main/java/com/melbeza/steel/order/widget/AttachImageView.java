/*
 * Shows one attached image as a Fresco drawee with a delete icon, and routes clicks by view id.
 * Clicks on the drawee go to the internal clickListener, and clicks on the delete or preview ids
 * go to attachedImageListener with the current imageUrl. setImageUrl turns the stored string into
 * a Uri and swaps in a new drawee controller. The child views are looked up only in
 * onFinishInflate, so the view must come from a layout that contains them before setImageUrl or
 * setImageSize is called.
 */
package com.melbeza.steel.order.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

import java.io.File;

public class AttachImageView extends FrameLayout implements View.OnClickListener {

    SimpleDraweeView imageView;
    ImageView deleteIcon;

    boolean editMode;

    String imageUrl;

    AttachedImageListener attachedImageListener;

    /**
     * Built once per instance with this view. Only drawee clicks are handed to it; delete and
     * preview clicks bypass it.
     */
    private View.OnClickListener clickListener = new AttachImageClickListener(this);

    public AttachImageView(@NonNull Context context) {
        super(context);
    }

    public AttachImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AttachImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onClick(View v) {
        // If attachedImageListener is null, delete and preview clicks do nothing, but drawee
        // clicks still reach clickListener.
        if (v.getId() == R.id.draweeview) {
            clickListener.onClick(v);
        } else if (v.getId() == R.id.icon_delete) {
            if (attachedImageListener != null) {
                attachedImageListener.onDelete(imageUrl);
            }
        } else if (v.getId() == R.id.preview_view) {
            if (attachedImageListener != null) {
                attachedImageListener.onPreview(imageUrl);
            }
        }
    }

    /**
     * imageView and deleteIcon stay null until this runs, and both setImageUrl and setImageSize
     * dereference imageView.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = (SimpleDraweeView) findViewById(R.id.draweeview);
        imageView.setOnClickListener(this);
        deleteIcon = (ImageView) findViewById(R.id.icon_delete);
        deleteIcon.setOnClickListener(this);
    }

    public void setAttachedImageListener(AttachedImageListener listener) {
        this.attachedImageListener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Http and https strings are parsed as they are. Other non-empty strings are parsed, and kept
     * if they carry a scheme such as content. A null or empty string loads a null Uri. For
     * example, "/sdcard/a.jpg" has no scheme, so it becomes a file Uri for that path.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        Uri uri;
        if (URLUtil.isHttpUrl(imageUrl) || URLUtil.isHttpsUrl(imageUrl)) {
            uri = Uri.parse(imageUrl);
        } else {
            if (!TextUtils.isEmpty(imageUrl)) {
                uri = Uri.parse(imageUrl);
                if (TextUtils.isEmpty(uri.getScheme())) {
                    uri = Uri.fromFile(new File(imageUrl));
                }
            } else {
                uri = null;
            }
        }
        // Passing the current controller lets Fresco reuse it instead of building a new one for
        // each URL change.
        PipelineDraweeControllerBuilder controller =
                Fresco.newDraweeControllerBuilder()
                        .setOldController(imageView.getController());
        AbstractDraweeController ctrl = controller
                .setControllerListener(new AttachImageLoadListener(this)).setUri(uri)
                .build();
        imageView.setController(ctrl);
    }

    /**
     * The existing layout params are changed in place, so the new size shows only on the next
     * layout pass.
     */
    public void setImageSize(int invoiceImageWidth, int invoiceImageHeight) {
        imageView.getLayoutParams().width = invoiceImageWidth;
        imageView.getLayoutParams().height = invoiceImageHeight;
    }

    public interface AttachedImageListener {
        void onImageLoaded();
        void onPreview(String imageUrl);
        void onImageCleared();
        void onDelete(String imageUrl);

    }
}
