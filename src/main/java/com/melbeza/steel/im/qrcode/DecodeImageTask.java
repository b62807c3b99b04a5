/*
 * Decodes a QR code from an album image off the main thread and hands the text back to the scan
 * activity. The activity creates this task in decodeImage, stores it in decodeTask and shows
 * progressDialog. onPostExecute clears both, then either routes the text through handleScanResult
 * or shows a failure toast and re-shows the camera preview.
 */
package com.melbeza.steel.im.qrcode;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

import lib.barcode.decode.qrcode.QrCodeDecoder;

import java.io.IOException;

class DecodeImageTask extends AsyncTask<Void, Void, String> {
    final ScanQRCodeActivity activity;
    final Uri imageUri;

    DecodeImageTask(ScanQRCodeActivity activity, Uri imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Checked before and after loading the bitmap, so a task cancelled by onPause skips the
        // costly steps.
        if (isCancelled())
            return null;

        Bitmap imageBitmap = null;
        try {
            imageBitmap = MediaStore.Images.Media.getBitmap(
                    activity.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable image yields null, which onPostExecute reports as a failed scan.
            return null;
        }

        if (isCancelled())
            return null;

        return QrCodeDecoder.decode(imageBitmap);
    }

    @Override
    protected void onPostExecute(String resultStr) {
        // A null decodeTask means onPause already cancelled this task and dismissed the dialog, so
        // the late result is dropped.
        if (activity.decodeTask == null)
            return;

        activity.decodeTask = null;
        DialogUtils.dismissDialog(activity.progressDialog);
        activity.progressDialog = null;
        if (resultStr != null) {
            activity.handleScanResult(resultStr);
        } else {
            ToastUtils.showToastOnce(activity, activity.getString(R.string.scan_qrcode_failure));
            activity.previewView.setVisibility(View.VISIBLE);
        }
    }
}
