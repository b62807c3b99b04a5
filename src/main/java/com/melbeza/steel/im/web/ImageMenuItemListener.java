package com.melbeza.steel.im.web;

import com.melbeza.steel.R;
import com.melbeza.steel.im.qrcode.ScanQRCodeActivity;
import com.melbeza.steel.im.tracking.PopupMenu;

/**
 * Image menu: "save image" saves it to the gallery, "recognize QR code" opens what the code holds.
 */
class ImageMenuItemListener implements PopupMenu.MenuItemListener {
    final WebViewActivity activity;
    final String imageUrl;
    final WebViewActivity.ImageMenuTask task;

    ImageMenuItemListener(WebViewActivity activity, String imageUrl, WebViewActivity.ImageMenuTask task) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.task = task;
    }

    @Override
    public void onItemClick(PopupMenu.MenuItem item) {
        if (item.itemId == R.string.save_image) {
            activity.saveImage(imageUrl);
        } else if (item.itemId == R.string.recognize_qrcode && task.qrcodeText != null) {
            ScanQRCodeActivity.openScanResult(activity, task.qrcodeText);
        }
    }
}
