/*
 * Shows the remarks part of a demand order: the remark text plus a grid of attachment thumbnails.
 * bindRemarks fills it from a text and an image list, choosing what to hide by whether each part
 * is empty and whether editing is allowed. loadImage turns each attachment into a URI for its
 * SimpleDraweeView. setPresenter must come before any click, because taps on the remarks entry or
 * its text go to presenter.handleSubmit while the view is editable. setInEditable should come
 * before bindRemarks, since bindRemarks reads the flag.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demandv2.DemandOrderContract;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.libutils.utils.SystemUtils;
import com.melbeza.steel.photoalbum.util.PhotoFileUtils;

import java.io.File;
import java.util.List;

public class DemandOrderMainRemarksView extends LinearLayout implements View.OnClickListener, EditableView {
    DemandOrderContract.DemandOrderPresenterContract presenter;

    private View moreRemarks;
    private TextView moreRemarksText;
    private FlexboxLayout attachImgContainer;
    /**
     * Starts out editable; bindRemarks and onClick read this flag.
     */
    private boolean inEditable = true;

    public DemandOrderMainRemarksView(Context context) {
        super(context);
    }

    /**
     * Each thumbnail gets its own view, which falls back to the default image when loading fails.
     */
    private SimpleDraweeView getImageView() {
        SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        imageView.getHierarchy().setFailureImage(R.mipmap.default_image);
        return imageView;
    }

    @Override
    public void onClick(View v) {
        // In read-only mode taps are ignored and the presenter is not called.
        if(!inEditable){
            return;
        }
        presenter.handleSubmit();
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        moreRemarks = findViewById(R.id.more_remarks);
        // The entry and its text both use this view as their click listener, so a tap on either
        // one goes through onClick.
        moreRemarks.setOnClickListener(this);
        moreRemarksText = (TextView) findViewById(R.id.more_remarks_text);
        moreRemarksText.setOnClickListener(this);

        attachImgContainer = (FlexboxLayout) findViewById(R.id.remark_attach_img_container);
    }

    @Override
    public void setInEditable(boolean inEditable) {
        this.inEditable = inEditable;
    }

    public void setPresenter(DemandOrderContract.DemandOrderPresenterContract presenter) {
        this.presenter = presenter;

    }


    public DemandOrderMainRemarksView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindRemarks(String remarks, List<DemandOrderForm.ImageInfoBean> images) {
        setVisibility(VISIBLE);
        // In read-only mode the entry for adding remarks is hidden straight away.
        if(!inEditable){
            moreRemarks.setVisibility(GONE);
        }
        // With nothing to show, a read-only view hides the whole section, while an editable one
        // keeps the section and its entry but hides the empty text and the image grid. The two
        // blocks below set these same parts again.
        if (TextUtils.isEmpty(remarks) && (images == null || images.size() == 0)) {
            if(!inEditable){
                setVisibility(GONE);
            }else{
                moreRemarksText.setVisibility(GONE);
                attachImgContainer.setVisibility(GONE);
            }

        }

        if (!TextUtils.isEmpty(remarks)) {
            moreRemarksText.setVisibility(VISIBLE);
            moreRemarksText.setText(remarks);
        } else {
            moreRemarksText.setVisibility(View.GONE);
        }

        if (images != null && images.size() > 0) {
            attachImgContainer.setVisibility(View.VISIBLE);
            // Old thumbnails are removed first, so binding the same three images twice still
            // leaves three.
            attachImgContainer.removeAllViews();
            for (DemandOrderForm.ImageInfoBean i : images) {
                final SimpleDraweeView imageView = getImageView();
                // Each cell's size and its right and bottom gaps come from SystemUtils.pxToDp,
                // called with 80 and 12.
                FlexboxLayout.LayoutParams imgParams = new FlexboxLayout.LayoutParams(SystemUtils.pxToDp(80), SystemUtils.pxToDp(80));
                imgParams.rightMargin = SystemUtils.pxToDp(12);
                imgParams.bottomMargin = SystemUtils.pxToDp(12);
                attachImgContainer.addView(imageView, imgParams);
                loadImage(imageView, i);
                imageView.setOnClickListener(new MainRemarksClickListener(this));
            }
        } else {
            attachImgContainer.removeAllViews();
            attachImgContainer.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DemandOrderMainRemarksView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DemandOrderMainRemarksView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void loadImage(SimpleDraweeView imageView, DemandOrderForm.ImageInfoBean imageInfo) {
        // The local URL is tried first. If it is empty, a non-image file gets a preview icon URL
        // made from AppConstants.RES_BASE_URL plus the icon resource id, and an image gets a
        // thumbnail URL built from its file path.
        String url = imageInfo.getLocalUrl();
        if (TextUtils.isEmpty(url)) {
            if (!PhotoFileUtils.isImage(imageInfo.getFileType())) {
                //文件
                int filePreviewRes = FilePreviewIcons.getThumbPreviewIcon(getContext(), imageInfo.getFileType());
                url = AppConstants.RES_BASE_URL + filePreviewRes;
            } else {
                url = UrlUtils.toThumbnailUrl(imageInfo.getFilePath());
            }

        }
        Uri uri = null;
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            uri = Uri.parse(url);
        } else if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
            if (TextUtils.isEmpty(uri.getScheme())) {
                uri = Uri.fromFile(new File(url));
            }
        }
        imageView.setImageURI(uri);
    }
}
