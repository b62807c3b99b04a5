/*
 * Horizontal strip of up to three attachment slots fed from the DemandDataManager returned by
 * getInstance. setImageInfos rebuilds the row from an image list. An empty list shows one blank
 * slot plus an upload text. A non-empty list shows one AttachImageView per image, plus a trailing
 * blank slot while fewer than three are held. The blank slot and the upload text both open a
 * capture-or-album dialog.
 */
package com.melbeza.steel.hrd.demand.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandDataManager;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.libutils.utils.SystemUtils;

import java.util.List;

public class AttachImageScrollView extends HorizontalScrollView {

    private LinearLayout container;
    /**
     * Upload text clicks go through this listener, and its dialog options read dataManager from
     * this view.
     */
    private View.OnClickListener captureClickListener = new AttachPanelClickListener(this);
    DemandDataManager dataManager;

    public AttachImageScrollView(Context context) {
        super(context);
    }

    /**
     * Builds the single LinearLayout child that slots and the upload text are added to;
     * setImageInfos works on that container.
     */
    private void init() {
        dataManager = DemandDataManager.getInstance(getContext());
        container = new LinearLayout(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
        addDefaultViews();
    }

    /**
     * Each slot is a fresh AttachImageView, given equal width and height through
     * SystemUtils.pxToDp and aligned to the top of the row.
     */
    private AttachImageView getAttachView() {
        AttachImageView attachView = new AttachImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SystemUtils.pxToDp(0x3c),
                SystemUtils.pxToDp(0x3c));
        params.gravity = Gravity.TOP;
        attachView.setLayoutParams(params);
        return attachView;
    }

    private TextView getCaptureTextTv() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(14.0F);
        textView.setTextColor(getResources().getColor(R.color.assist_color));
        textView.setText(getResources().getString(R.string.upload_image));
        ((LinearLayout.LayoutParams) textView.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        textView.setOnClickListener(captureClickListener);
        return textView;
    }

    private void addDefaultViews() {
        container.addView(getAttachView());
        container.addView(getCaptureTextTv());
    }

    /**
     * Runs init, so the container and default views exist before setImageInfos is called.
     */
    public AttachImageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setImageInfos(List<DemandOrderForm.ImageInfoBean> imageInfoBeans) {
        // Clears all slots first, so repeated calls never stack views.
        container.removeAllViews();
        if (imageInfoBeans.size() == 0) {
            addDefaultViews();
        } else {
            for (DemandOrderForm.ImageInfoBean imageInfo : imageInfoBeans) {
                AttachImageView attachView = getAttachView();
                container.addView(attachView);
                attachView.setImageInfo(imageInfo);
            }
            // Two images give two filled slots plus one blank slot; three or more images give no
            // blank slot.
            if (imageInfoBeans.size() < 3) {
                AttachImageView attachView = getAttachView();
                container.addView(attachView);
            }
        }
    }

    public AttachImageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public AttachImageScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
