/*
 * Background job for one download. It writes the response body to its own file and decodes that
 * file once it exists and is non-empty. It then posts the bitmap to the listener through
 * MainHandler and deletes the file.
 */
package com.melbeza.steel.libutils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

class DownloadTask implements Runnable {

    final Response response;
    final String filePath;
    final DownloadCallback callback;

    DownloadTask(DownloadCallback callback, Response response, String filePath) {
        this.callback = callback;
        this.response = response;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        InputStream inputStream = ((ResponseBody) response.body()).byteStream();
        FileUtils.saveStream(inputStream, filePath);
        File file = new File(filePath);
        // An empty or missing file produces no callback at all, and a failed decode still delivers
        // null to onSuccess.
        if (file.exists() && file.length() > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (callback.listener != null) {
                MainHandler.getInstance().post(new BitmapDelivery(this, bitmap));
            }
        }
        // Each download has its own file, which is no longer needed once decoded.
        file.delete();
    }
}
