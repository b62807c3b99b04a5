/*
 * Starts picking an image from the album when the title bar's right text is tapped.
 */
package com.melbeza.steel.im.qrcode;

import com.melbeza.steel.libutils.view.Titlebar;

class TitleRightClickListener implements Titlebar.OnRightClickListener {
    final ScanQRCodeActivity activity;

    TitleRightClickListener(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        activity.pickImageFromAlbum();
    }
}
