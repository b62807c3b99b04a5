/*
 * Handles the bar code screen's popup menu. Index 1 saves the QR code and index 2 opens the
 * scanner, each after a tracking event; any other index, including 0, does nothing.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;

import com.melbeza.steel.im.qrcode.ScanQRCodeActivity;
import com.melbeza.steel.im.tracking.PopupMenu;
import com.melbeza.steel.im.tracking.UmengTracker;

class MyBarCodeOptionListener implements PopupMenu.IndexSelectListener {
    final MyBarCodeActivity activity;

    MyBarCodeOptionListener(MyBarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        switch (index) {
            case 1:
                UmengTracker.trackSaveQrCode();
                activity.saveQrCode();
                break;

            case 2:
                UmengTracker.trackScanQrCode();
                Intent intent = new Intent(activity, ScanQRCodeActivity.class);
                activity.startActivity(intent);
                break;

            default:
                break;
        }
    }
}
