/*
 * Upload slot that inflates an image, an add button, a close icon and a loading indicator, and
 * lets callers switch between them. Showing an image hides the add button, and the loading
 * animation runs only while the progress view is visible. The uploading state is read back from
 * that visibility. The business flag is only stored for callers and does not change the display.
 */
package com.melbeza.steel.im.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

/**
 * 上传图片区域view
 */

public class UploadImageView extends RelativeLayout {
    SimpleDraweeView imageView;
    TextView addButton;
    private View uploadingProgress;
    private AnimationDrawable loadingDrawable;
    private ImageView closeView;
    int defaultAddIcon;
    private boolean businessFlag;

    private View.OnClickListener clickListener;

    public UploadImageView(Context context) {
        this(context, null);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflation attaches to this view, so the children are found with findViewById on this.
        LayoutInflater.from(context).inflate(R.layout.upload_image_view, this);
        imageView = (SimpleDraweeView) findViewById(R.id.image_view);
        addButton = (TextView) findViewById(R.id.btn_add);
        uploadingProgress = findViewById(R.id.uploading_progress);
        ImageView loadIv = (ImageView) uploadingProgress.findViewById(R.id.loading_image);
        // The cast requires the loading image's drawable to be an animation-list; it is kept so
        // start and stop can drive it.
        loadingDrawable = (AnimationDrawable) loadIv.getDrawable();
        closeView = (ImageView) findViewById(R.id.close);

        TypedArray a =context.obtainStyledAttributes(attrs, R.styleable.UploadImageView, defStyleAttr, 0);

        // Index 0 is the first attribute in the UploadImageView styleable, used as the add
        // button's label.
        addButton.setText(a.getText(0));

        // Recycling returns the TypedArray for reuse, so it must not be read afterwards.
        a.recycle();
    }

    public void setAddButtonVisible(boolean isVisible) {
        addButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 添加按钮点击事件
     * */
    public void setAddClickListener(OnClickListener clickListener){
        addButton.setOnClickListener(clickListener);
    }

    public void setAddText(String text) {
        // An empty or null label keeps the current text but shrinks the text size and icon padding
        // to 0.
        if (!TextUtils.isEmpty(text))
            addButton.setText(text);
         else {
            addButton.setTextSize(0);
            addButton.setCompoundDrawablePadding(0);
        }
    }

    public void setBusinessFlag (boolean isBusiness) {
        businessFlag = isBusiness;
    }

    public void setCloseVisible(boolean closeVisible) {
        if (closeVisible) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }

    public void setDefaultAddUrl(int iconRes) {
        defaultAddIcon = iconRes;
        // The icon goes in the top compound slot, so it sits above the label.
        this.addButton.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    public void setImageURI(Uri uri) {
        this.imageView.setImageURI(uri);
        setAddButtonVisible(false);
    }

    public void setRemoveListener(OnClickListener onClickListener) {
        // The listener is wrapped in AddButtonClickListener together with this view before it is
        // set on the close icon.
        this.closeView.setOnClickListener(new AddButtonClickListener(this,onClickListener));
    }

    public void setUploadingProgressVisible(boolean progressVisible) {
        uploadingProgress.setVisibility(progressVisible ? VISIBLE : GONE);

        if (progressVisible) {
            loadingDrawable.start();
        } else {
            loadingDrawable.stop();
        }
    }

    public boolean isUploading() {
        return uploadingProgress.getVisibility() == VISIBLE;
    }

    public void clearImage() {
        // Resource 0 clears the image but does not show the add button again.
        this.imageView.setImageResource(0);
    }

    public boolean isBusinessFlag() {
        return businessFlag;
    }



}
