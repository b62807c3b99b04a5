/*
 * Forwards each decoded camera result from CaptureManager to the activity, with no barcode bitmap.
 */
package com.melbeza.steel.im.qrcode;

import com.google.zxing.Result;

import lib.barcode.camera.CaptureManager;

class ScanResultCallback implements CaptureManager.ResultCallback {
    final ScanQRCodeActivity activity;

    ScanResultCallback(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Result result) {
        activity.onScanResult(result, null);
    }
}
