/*
 * Records a tracking event, then starts ScanQRCodeActivity from the add-contact activity each time
 * the entry is tapped. It is started as a plain new activity with no extras.
 */
package com.melbeza.steel.im.contact;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.qrcode.ScanQRCodeActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class ScanQrClickListener implements View.OnClickListener {
    final AddContactActivity activity;

    ScanQrClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackScanQr();
        Intent it = new Intent(activity, ScanQRCodeActivity.class);
        activity.startActivity(it);
    }
}
