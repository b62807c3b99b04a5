package com.melbeza.steel.order.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melbeza.steel.R;

/**
 * A tap on a slot's image: a filled slot is previewed; the empty add slot offers the camera or
 * the album, which may fill the free slots of the row.
 */
class AttachImageClickListener implements View.OnClickListener {
    final AttachImageView view;

    AttachImageClickListener(AttachImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(view.imageUrl)) {
            if (view.attachedImageListener != null) {
                view.attachedImageListener.onPreview(view.imageUrl);
            }
            return;
        }
        if (!(view.getParent() instanceof InvoiceContainerLL)) {
            return;
        }
        final InvoiceContainerLL container = (InvoiceContainerLL) view.getParent();
        if (container.invoiceListener == null) {
            return;
        }
        String[] items = {v.getContext().getString(R.string.capture_image), v.getContext().getString(R.string.select_from_album)};
        new AlertDialog.Builder(v.getContext()).setItems(items, (dialog, which) -> {
            if (which == 0) {
                container.invoiceListener.onAddClicked();
            } else {
                container.invoiceListener.onImageItemClicked(5 - container.imageUrls.size());
            }
        }).show();
    }
}
