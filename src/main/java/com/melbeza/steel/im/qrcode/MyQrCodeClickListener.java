/*
 * Opens the user's own code page from the scanner, with a flag extra telling that page it was
 * launched from the scan screen.
 */
package com.melbeza.steel.im.qrcode;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.mine.MyBarCodeActivity;

class MyQrCodeClickListener implements View.OnClickListener {
    final ScanQRCodeActivity activity;

    MyQrCodeClickListener(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MyBarCodeActivity.class);
        intent.putExtra("from_scan_qrcode", true);
        activity.startActivity(intent);
    }
}
