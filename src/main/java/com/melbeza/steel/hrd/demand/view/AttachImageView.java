/*
 * One attachment slot: a Fresco image with a delete icon. setImageInfo picks a local, thumbnail or
 * file-type icon source. setImageUrl turns that source into a Uri and starts a load, and the
 * load's AttachImageListener switches the slot's state. Tapping a blank or failed image opens the
 * capture-or-album dialog. Tapping delete removes this slot's image info from the data manager's
 * list and hands the list back through setImages.
 */
package com.melbeza.steel.hrd.demand.view;

import android.content.Context;
import android.net.Uri;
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
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandDataManager;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.tracking.FilePreviewIcons;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.photoalbum.util.PhotoFileUtils;

import java.io.File;

public class AttachImageView extends FrameLayout implements View.OnClickListener {
    private View.OnClickListener clickHandler = new AttachClickListener(this);
    SimpleDraweeView draweeView;
    ImageView deleteIcon;
    DemandDataManager dataManager;
    /**
     * Image shown in this slot; it stays null for a blank slot, and AttachImageListener checks for
     * that before removing anything.
     */
    DemandOrderForm.ImageInfoBean imageInfo;

    @Override
    public void onClick(View view) {
        // Both child views use this view as their click listener, so the view id decides whether
        // to open the dialog or delete.
        if (view.getId() == R.id.draweeview) {
            clickHandler.onClick(view);
        } else if (view.getId() == R.id.icon_delete) {
            dataManager.getData().getImageInfoBeans()
                    .remove(imageInfo);
            dataManager.setImages(dataManager.getData()
                    .getImageInfoBeans());
        }
    }

    public void setImageInfo(DemandOrderForm.ImageInfoBean imageInfo) {
        this.imageInfo = imageInfo;
        String imageUrl;
        // Source order: a non-empty local path first, then a thumbnail URL for image file types,
        // otherwise a preview icon resource chosen by file type.
        if (!TextUtils.isEmpty(imageInfo.getLocalUrl())) {
            imageUrl = imageInfo.getLocalUrl();
        } else if (PhotoFileUtils.isImageType(imageInfo.getFileType())) {
            imageUrl = UrlUtils.toThumbnailUrl(imageInfo.getFilePath());
        } else {
            int resId = FilePreviewIcons.getThumbPreviewIcon(getContext(), imageInfo.getFileType());
            // The icon's resource id is appended to RES_BASE_URL to form a URL the loader can use.
            imageUrl = AppConstants.RES_BASE_URL + resId;
        }
        setImageUrl(imageUrl);
    }

    public void setImageUrl(String url) {
        Uri uri = null;
        // http and https URLs are parsed as they are, and other non-empty strings keep their
        // scheme if they have one.
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            uri = Uri.parse(url);
        } else if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
            // A string with no scheme, such as a plain storage path, is wrapped with Uri.fromFile;
            // an empty or null url leaves uri null.
            if (TextUtils.isEmpty(uri.getScheme())) {
                uri = Uri.fromFile(new File(url));
            }
        }
        // Passing the old controller lets Fresco reuse it, and each load gets a new
        // AttachImageListener bound to this slot.
        AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setOldController(draweeView.getController())
                        .setControllerListener(new AttachImageListener(this)).setUri(uri).build();
        draweeView.setController(controller);
    }

    private void init() {
        dataManager = DemandDataManager.getInstance(getContext());
        // The layout must supply the draweeview and icon_delete ids that onClick switches on.
        inflate(getContext(), R.layout.view_doattacheditem, this);
        draweeView = (SimpleDraweeView) this.findViewById(R.id.draweeview);
        draweeView.setOnClickListener(this);
        deleteIcon = (ImageView) this.findViewById(R.id.icon_delete);
        deleteIcon.setOnClickListener(this);
    }

    public AttachImageView(@NonNull Context context) {
        super(context);
        init();
    }

    public AttachImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttachImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = 21)
    public AttachImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
