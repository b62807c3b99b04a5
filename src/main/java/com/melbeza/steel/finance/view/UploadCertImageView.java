/*
 * Upload slot for a license image that inflates its own layout and shows either the chosen image
 * or a small placeholder with an add button. An animated uploading indicator can be laid over the
 * slot. The add button's label comes from the view's styled attributes, and callers drive the
 * state through setImageURI and setUploadingProgressVisible.
 */
package com.melbeza.steel.finance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

/**
 * 营业执照图片上传组件
 */
public class UploadCertImageView extends FrameLayout {

    private SimpleDraweeView image;
    private TextView addButton;
    private View uploadingProgress;
    private AnimationDrawable loadingAnimation;

    public UploadCertImageView(Context context) {
        this(context, null);
    }

    public UploadCertImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadCertImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.upload_cert_image_view, this);

        image = (SimpleDraweeView)findViewById(R.id.image_view);
        addButton = (TextView) findViewById(R.id.btn_add);
        uploadingProgress = findViewById(R.id.uploading_progress);
        ImageView imageView = (ImageView) uploadingProgress.findViewById(R.id.loading_image);
        // The loading image's drawable must be an AnimationDrawable, or this cast fails when the
        // view is inflated.
        loadingAnimation = (AnimationDrawable)imageView.getDrawable();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UploadCertImageView, defStyleAttr, 0);
        // Index 0 is the first attribute declared in the UploadCertImageView styleable; the
        // TypedArray is recycled right after reading it.
        addButton.setText(a.getText(0));
        a.recycle();
    }

    public void setAddButtonVisible(boolean visible) {
        addButton.setVisibility(visible?VISIBLE:GONE);
    }

    public void setImageURI(Uri uri) {
        if (uri != null) {
            image.setImageURI(uri);
        } else {
            image.setActualImageResource(R.drawable.company_cert_placeholder_small);
        }

        // The add button shows exactly when there is no image, so a null uri returns the slot to
        // its empty state.
        setAddButtonVisible(uri == null);
    }

    public void setUploadingProgressVisible(boolean visible) {
        uploadingProgress.setVisibility(visible?VISIBLE:GONE);
        // Starting and stopping the frame animation together with the visibility keeps it from
        // running while hidden.
        if (visible) {
            loadingAnimation.start();
        } else {
            loadingAnimation.stop();
        }
    }
}
