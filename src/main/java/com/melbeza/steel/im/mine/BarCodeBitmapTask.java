/*
 * Encodes a string into a square bitmap of the given size on a background thread, then shows it in
 * MyBarCodeActivity's QR image view on the main thread.
 */
package com.melbeza.steel.im.mine;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.zxing.WriterException;

import lib.barcode.core.encoding.BarCodeEncoder;

class BarCodeBitmapTask extends AsyncTask<Void, Void, Bitmap> {
    final MyBarCodeActivity activity;
    final String content;
    final int size;

    BarCodeBitmapTask(MyBarCodeActivity activity, String content, int size) {
        this.activity = activity;
        this.content = content;
        this.size = size;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            return BarCodeEncoder.encode(content, size);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            activity.qrCodeView.setImageBitmap(bitmap);
        }
    }
}
